/*
 * Shows one help answer passed in as a serialized question bean: the question and answer text,
 * plus an optional image and an optional video. For a video, a worker thread extracts a cover
 * frame into videoFrame and signals FrameHandler with message 1, which draws the frame if the
 * activity can still be reached. Tapping play opens the video URL in the picture library's player.
 * The ask row opens an external chat deep link for logged-in users, or the login screen otherwise.
 */
package com.evsalix.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.HelpInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.luck.picture.lib.PictureSelector;

import app.common.AppConfig;
import app.common.WeakHandler;

import java.io.File;
import java.util.HashMap;

public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = QuestionDetailActivity.class.getSimpleName();

    private ImageView backButton;
    private TextView titleText3;
    private TextView questionText;
    private TextView answerText;
    private ImageView answerImage;
    private ConstraintLayout askLayout;
    private ImageView videoCover;
    private ImageView playButton;

    /**
     * Set only when the answer has a video; taps on play do nothing while it is null.
     */
    private String videoUrl;

    /**
     * Written by the frame-extraction thread and read by FrameHandler when message 1 arrives.
     */
    private Bitmap videoFrame;
    private FrameHandler frameHandler = new FrameHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        initData();
        setListener();
    }

    protected void initData() {
        backButton = findViewById(R.id.back_btn3);
        titleText3 = findViewById(R.id.title_text3);
        ImageView arrowImage2 = findViewById(R.id.arrow_image2);
        questionText = findViewById(R.id.question_text);
        answerText = findViewById(R.id.answer_text);
        answerImage = findViewById(R.id.answer_image);
        askLayout = findViewById(R.id.ask_layout);
        videoCover = findViewById(R.id.video_cover);
        playButton = findViewById(R.id.play_button);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final HelpInfo.QuestionListBean info = (HelpInfo.QuestionListBean) bundle.getSerializable("the_answer");
            if (info != null) {
                questionText.setText(info.getQuestion());
                answerText.setText(info.getAnswer());

                // Glide downloads the image to a file and the view is given that file's URI; a
                // null or empty URL hides the image view.
                if (info.getAnswerImgUrl() != null && !info.getAnswerImgUrl().equals("")) {
                    answerImage.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .download(info.getAnswerImgUrl())
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource,
                                        @Nullable Transition<? super File> transition) {
                                    Uri uri = Uri.fromFile(resource);
                                    answerImage.setImageURI(uri);
                                }
                            });
                } else {
                    answerImage.setVisibility(View.GONE);
                }

                if (info.getAnswerVideoUrl() != null && !info.getAnswerVideoUrl().equals("")) {
                    videoCover.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    PictureSelector.create(this).themeStyle(R.style.picture_WeChat_style);
                    // Extraction runs off the main thread. It reads the video from its URL with an
                    // empty header map, then signals frameHandler instead of touching the view
                    // from this thread.
                    new Thread(() -> {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(info.getAnswerVideoUrl(), new HashMap<String, String>());
                            videoFrame = mmr.getFrameAtTime();
                            frameHandler.sendEmptyMessage(1);
                        } catch (RuntimeException e) {
                            // No frame available; the cover stays empty.
                        } finally {
                            try {
                                // release runs whether extraction succeeded or not; errors from
                                // release itself are ignored.
                                mmr.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }).start();

                    // Set as soon as the thread starts, whether or not a frame is ever found.
                    videoUrl = info.getAnswerVideoUrl();
                } else {
                    videoCover.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }

                // 埋点
                AnalysysAgent.pageView(this, info.getQuestion());
            }

            // The title comes from the extras whether or not the question bean was present.
            titleText3.setText(bundle.getString("questionTitle", ""));
        }
    }

    private void setListener() {
        backButton.setOnClickListener(this);
        askLayout.setOnClickListener(this);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn3:
                if (!FastClickGuard.isFastDoubleClick(view.getId())) {
                    finish();
                }
                break;
            case R.id.ask_layout:
                if (!FastClickGuard.isFastDoubleClick(view.getId())) {
                    // Logged-in users are sent to the service chat; others go to login, and this
                    // screen stays open.
                    if (isLogin()) {
                        openQqService(AppConfig.SIGNING_KEY);
                    } else {
                        ActivityNavigator.startActivity(this, LoginActivity.class);
                    }
                }
                break;
            case R.id.play_button:
                if (videoUrl != null) {
                    // Hands the URL to the picture library's external video player.
                    PictureSelector.create(this).externalPictureVideo(videoUrl);
                }
                break;
        }
    }

    /**
     * 拉起手Q客户端
     *
     * @param params 调起Q客户端的签名参数字串
     */
    public boolean openQqService(String params) {
        Intent intent = new Intent();
        // params is appended as it is to the end of the already encoded link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + params));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Delivers the extracted frame to the cover; getTarget can return null, and then the message
     * is dropped.
     */
    private static class FrameHandler extends WeakHandler<QuestionDetailActivity> {
        FrameHandler(QuestionDetailActivity host) {
            super(host);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QuestionDetailActivity activity = getTarget();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // Message 1 means the worker has run; a null frame leaves the cover empty.
                case 1:
                    if (activity.videoFrame != null) {
                        activity.videoCover.setImageBitmap(activity.videoFrame);
                    }
                    break;
            }
        }
    }
}
