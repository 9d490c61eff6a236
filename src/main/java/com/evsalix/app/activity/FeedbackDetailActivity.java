/*
 * Shows one feedback entry passed in the intent extras under "feedback_info": its answer time,
 * answer text, optional answer image, optional answer video thumbnail, and either the question
 * block or the answer block depending on getIsAnswer. The video thumbnail is grabbed on a worker
 * thread with MediaMetadataRetriever, stored in frameBitmap, and handed back through
 * FeedbackHandler message 1, which draws it into videoImage if the activity can still be reached.
 * The last 17 characters of the contact text become a clickable span. Both that span and the
 * contact layout call openQqChat when logged in, and otherwise open LoginActivity. The play button
 * passes videoUrl to PictureSelector's external video player.
 */
package com.evsalix.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FeedbackListInfo;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.luck.picture.lib.PictureSelector;

import app.common.AppConfig;
import app.common.WeakHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * 反馈详情
 */
public class FeedbackDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = FeedbackDetailActivity.class.getSimpleName();
    private ImageView backButton;
    private TextView contactText;
    private ImageView answerImage;
    private ImageView playButton;
    private ImageView videoImage;
    private TextView answerContentText;
    private TextView timeText;
    private TextView answerText;
    private ConstraintLayout contactLayout;
    private TextView questionText;
    private ConstraintLayout questionLayout;
    private ConstraintLayout answerLayout;
    /**
     * Set only when the feedback has a non-empty answer video URL; while it is null, tapping the
     * play button does nothing.
     */
    private String videoUrl;
    /**
     * Written by the frame-grabbing worker thread and read by FeedbackHandler after message 1
     * arrives; it stays null if retrieval throws.
     */
    private Bitmap frameBitmap;

    /**
     * Holds the activity through WeakHandler, and handleMessage returns early when getTarget()
     * yields null, so a late message from the worker thread does nothing.
     */
    private FeedbackHandler handler = new FeedbackHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds views first, then fills them from the intent's FeedbackListInfo. With no extras or no
     * info object the views keep their layout defaults, but the contact span below is still built.
     */
    protected void initData() {
        backButton = findViewById(R.id.back_btn_iv);
        answerText = findViewById(R.id.answer_tv);
        questionText = findViewById(R.id.question_tv);
        contactText =  findViewById(R.id.click_connection_qq_tv);
        timeText = findViewById(R.id.time_tv);
        answerContentText = findViewById(R.id.answer_content_tv);
        answerImage = findViewById(R.id.answer_image_iv);
        videoImage = findViewById(R.id.video_image_iv);
        playButton = findViewById(R.id.play_btn_iv);
        answerLayout = findViewById(R.id.answer_layout);
        contactLayout = findViewById(R.id.click_connection_qq_layout);
        questionLayout = findViewById(R.id.question_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            FeedbackListInfo feedbackListInfo = (FeedbackListInfo) bundle.getSerializable("feedback_info");
            if (feedbackListInfo != null) {
                // Formats getAnswerTime() as year-month-day hours:minutes:seconds using the
                // device's default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                timeText.setText(sdf.format(feedbackListInfo.getAnswerTime()));
                answerContentText.setText(feedbackListInfo.getAnswerContent());
                // A null or empty URL hides the image. Otherwise Glide downloads it as a File, and
                // the view loads it by file URI once it is ready.
                if (feedbackListInfo.getAnswerUrl() != null && !feedbackListInfo.getAnswerUrl().equals("")) {
                    answerImage.setVisibility(View.VISIBLE);
                    Glide.with(this).asFile().load(feedbackListInfo.getAnswerUrl()).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            Uri uri = Uri.fromFile(resource);
                            answerImage.setImageURI(uri);
                        }
                    });
                } else {
                    answerImage.setVisibility(View.GONE);
                }
                if (feedbackListInfo.getAnswerVideoUrl() != null && !feedbackListInfo.getAnswerVideoUrl().equals("")) {
                    videoImage.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    PictureSelector.create(this)
                            .themeStyle(R.style.selector);//主题样式设置
                    // Frame extraction runs off the main thread because setDataSource on a remote
                    // URL does network I/O; the Bitmap comes back through the handler so that only
                    // handleMessage touches the view.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            try {
                                // The header-map overload treats the string as a URI. If it throws
                                // a RuntimeException, sendEmptyMessage is skipped and the
                                // thumbnail stays empty.
                                mmr.setDataSource(feedbackListInfo.getAnswerVideoUrl(), new HashMap<String, String>());
                                frameBitmap = mmr.getFrameAtTime();
                                handler.sendEmptyMessage(1);
                            } catch (RuntimeException e) {
                            } finally {
                                try {
                                    // release sits in finally so the retriever is freed whether or
                                    // not a frame was obtained; any exception from release itself
                                    // is swallowed.
                                    mmr.release();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }).start();

                    videoUrl = feedbackListInfo.getAnswerVideoUrl();
                } else {
                    videoImage.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }

                // An isAnswer value of 0 shows the question block, and any other value shows the
                // answer block. In both cases an empty content string falls back to the message
                // type name.
                if (feedbackListInfo.getIsAnswer() == 0) {
                    questionLayout.setVisibility(View.VISIBLE);
                    answerLayout.setVisibility(View.GONE);
                    if (feedbackListInfo.getContent().equals("")) {
                        questionText.setText(feedbackListInfo.getMessageTypeName());
                    } else {
                        questionText.setText(feedbackListInfo.getContent());
                    }

                } else {
                    questionLayout.setVisibility(View.GONE);
                    answerLayout.setVisibility(View.VISIBLE);
                    if (feedbackListInfo.getContent().equals("")) {
                        answerText.setText(feedbackListInfo.getMessageTypeName());
                    } else {
                        answerText.setText(feedbackListInfo.getContent());
                    }

                }
            }
        }

        contactText.setHighlightColor(activity.getResources()
                .getColor(2131100008));
        // The span runs from length minus 17 to the end of the current contact text, so that text
        // must be at least 17 characters long or setSpan throws.
        SpannableString spanString = new SpannableString(contactText.getText());
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (isLogin()) {
                    openQqChat(AppConfig.SIGNING_KEY);
                } else {
                    ActivityNavigator.startActivity(FeedbackDetailActivity.this, LoginActivity.class);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources()
                        .getColor(R.color.textColor_theme));
                ds.setUnderlineText(false);
            }
        };

        spanString.setSpan(span, contactText.getText().length() - 17,
                contactText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactText.setText(spanString);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        contactText.setMovementMethod(LinkMovementMethod
                .getInstance());
    }

    /**
     * Builds a QQ deep link URI with the given value appended as its final k parameter and fires
     * it as an implicit intent. Returns false when startActivity throws, for example when no
     * installed app handles the scheme.
     */
    public boolean openQqChat(String qq) {
        boolean result = false;
        final String qqUri = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qq;
        final Intent intent = new Intent();
        intent.setData(Uri.parse(qqUri));
        try {
            startActivity(intent);
            result = true;
        } catch (final Exception e) {
        }
        return result;
    }

    private void setListener() {
        backButton.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        // Back and contact are throttled by FastClickGuard, keyed by view id; the contact branch
        // repeats the span's login check. Play has no throttle and needs a non-null videoUrl.
        switch (v.getId()) {
            case R.id.back_btn_iv:
                if (!FastClickGuard.isFastClick(v.getId())) {
                    finish();
                }
                break;
            case R.id.click_connection_qq_layout:
                if (!FastClickGuard.isFastClick(v.getId())) {
                    if (isLogin()) {
                        openQqChat(AppConfig.SIGNING_KEY);
                    } else {
                        ActivityNavigator.startActivity(FeedbackDetailActivity.this, LoginActivity.class);
                    }

                }
                break;
            case R.id.play_btn_iv:
                if (videoUrl != null) {
                    PictureSelector.create(this)
                            .externalPictureVideo(videoUrl);
                }
                break;
            default:
        }
    }


    /**
     * Handles only message 1, which copies frameBitmap into videoImage and is skipped when the
     * bitmap is null.
     */
    private static class FeedbackHandler extends WeakHandler<FeedbackDetailActivity> {

        FeedbackHandler(FeedbackDetailActivity target) {
            super(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FeedbackDetailActivity activity = getTarget();
            if (activity == null) return;

            switch (msg.what) {
                case 1:
                    if (activity.frameBitmap != null) {
                        activity.videoImage.setImageBitmap(activity.frameBitmap);
                    }
                    break;
                default:
            }
        }
    }
}
