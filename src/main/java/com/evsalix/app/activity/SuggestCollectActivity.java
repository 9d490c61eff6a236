/*
 * Collects a feedback text, a contact string and up to five gallery images, uploads the images to
 * COS and passes the text plus the uploaded image paths to the FeedbackPresenter2 presenter.
 * selectedMedia is built with one placeholder entry at its end, which the PictureSelectAdapter
 * shows as the add tile, so real image counts are taken as size() - 1. onCreate sets up the views,
 * the COS service and the listeners, and onResume asks the presenter for the published reply,
 * which arrives in onReplyLoaded. A submit ends in onReplyDone, and the submit button stays
 * unclickable until both text fields hold text.
 */
package com.evsalix.app.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.PictureSelectAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.ReplyInfo;
import com.evsalix.app.bean.UploadImgInfo;
import com.evsalix.app.presenter.FeedbackPresenter2;
import com.evsalix.app.util.CosSignatureProvider;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.util.PathUtil;
import com.evsalix.app.view.ReplyListener;
import com.evsalix.app.widget.BuriedButton;
import com.evsalix.app.widget.ImageEngineProvider;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import app.common.AppConfig;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SuggestCollectActivity extends BaseActivity<FeedbackPresenter2> implements ReplyListener, View.OnClickListener {
    private static final String TAG = SuggestCollectActivity.class.getSimpleName();
    private ImageView backButton;
    private EditText feedbackEdit;
    private EditText contactEdit;
    private TextView countText;
    private RecyclerView imageList;
    private TextView replyEmptyText, replyText;
    private BuriedButton submitButton;

    private PictureSelectAdapter imageAdapter;
    /**
     * Cursor bounds read in the feedback watcher's afterTextChanged; they are decremented as text
     * past the 500-character limit is trimmed.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Picked images followed by one placeholder entry whose path is placeholderUri; the same list
     * is shared with imageAdapter, and the upload loop excludes its last index.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * android.resource URI of the upload placeholder drawable; its string form marks the add tile
     * inside selectedMedia.
     */
    private Uri placeholderUri;
    /**
     * Last reply stored by onReplyLoaded; the clickable span reads it at tap time to get the web
     * address to open.
     */
    private ReplyInfo reply;
    private CosXmlService cosService;
    /**
     * Holds the most recently created upload task; every task of one submit is also kept in a
     * local list so that a failure can cancel all of them.
     */
    private COSXMLUploadTask uploadTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_collect);
        // initData must run before setListener, because the listeners use the views and
        // imageAdapter created there.
        initData();
        setListener();
        showLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reply is reloaded each time the page comes back to the foreground, and the result
        // arrives in onReplyLoaded.
        presenter.loadReply();
    }

    protected void initData() {
        AnalysysAgent.pageView(SuggestCollectActivity.this, "意见征集");
        backButton = findViewById(R.id.iv_back_suggest_collect);
        feedbackEdit = findViewById(R.id.et_feedback_suggest_collect);
        countText = findViewById(R.id.tv_word_count_suggest_collect);
        contactEdit = findViewById(R.id.et_contact_info_suggest_collect);
        imageList = findViewById(R.id.rv_image_list_suggest_collect);
        replyEmptyText = findViewById(R.id.tv_reply_shrink_suggest_collect);
        replyText = findViewById(R.id.tv_reply_expand_suggest_collect);
        submitButton = findViewById(R.id.btn_submit_suggest_collect);
        submitButton.setBtnName("提交");
        submitButton.setPageName("意见征集");
        countText.setText(R.string.default_word_count);
        Resources r = this.getResources();
        placeholderUri = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.icon_upload_placeholder)
                + '/' + r.getResourceTypeName(R.drawable.icon_upload_placeholder) + '/' + r.getResourceEntryName(R.drawable.icon_upload_placeholder));
        Log.i(TAG, placeholderUri.toString());
        LocalMedia placeholder = new LocalMedia();
        placeholder.setPath(placeholderUri.toString());
        // The placeholder goes in first, so an empty selection still shows the add tile.
        selectedMedia.add(placeholder);
        imageAdapter = new PictureSelectAdapter(this, selectedMedia);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.setAdapter(imageAdapter);


        //初始化COS服务
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.COS_REGION).isHttps(true).setDebuggable(true)
                .builder();
        // The signature provider signs COS requests using the AppConfig credentials and token
        // lifetime, and cosService uses it for every upload made in onClick.
        CosSignatureProvider cosSignatureProvider = new
                CosSignatureProvider(AppConfig.COS_SECRET_ID, AppConfig.COS_SECRET_KEY,
                AppConfig.TOKEN_EXPIRE_SECONDS);
        cosService = new CosXmlService(getApplicationContext(),
                serviceConfig, cosSignatureProvider);
    }

    private void setListener() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Copies every entry except the last (the placeholder) so the picker opens with the
        // current images preselected; for example, 3 images plus the placeholder gives size 4, and
        // indexes 0 to 2 are copied. The picked list comes back through onActivityResult with
        // request code 17.
        imageAdapter.setAddClickListener(() -> {
            if (selectedMedia != null) {
                List<LocalMedia> selected = new ArrayList<>();
                for (int i = 0; i < selectedMedia.size() - 1; i++) {
                    selected.add(selectedMedia.get(i));
                }
                PictureSelector.create(SuggestCollectActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineProvider.getInstance())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(5)
                        .imageSpanCount(4)
                        .isCamera(true)
                        .enableCrop(false)
                        .imageFormat("image/png")
                        .compress(true)
                        .isPageStrategy(false)
                        .isPreviewImage(true)
                        .selectionMedia(selected)
                        .minimumCompressSize(100)
                        .synOrAsy(false)
                        .forResult(17);
            }
        });
        // Removes by adapter position, then pushes the same list back to the adapter so the grid
        // redraws.
        imageAdapter.setRemoveClickListener(position -> {
            selectedMedia.remove(position);
            imageAdapter.setData(selectedMedia);
        });
        feedbackEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {  //解决edittext在scroll中的滑动效果
                if (view.getId() == R.id.et_feedback_suggest_collect) {
                    // When the text can scroll, the scrolling parent is told not to intercept, so
                    // a drag scrolls the text; interception is allowed again on ACTION_UP.
                    // Returning false lets the EditText still handle the touch itself.
                    if (isContentScrollable(feedbackEdit)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is cleared, not trimmed, so typing " a" as the first input leaves
                // the field empty.
                if (!s.toString().equals("") && (s.toString().startsWith(" ") || s.toString().startsWith("\n"))) { //屏蔽空格和换行符
                    s.clear();
                    feedbackEdit.setText("");
                }
                selectionStart = feedbackEdit.getSelectionStart();
                selectionEnd = feedbackEdit.getSelectionEnd();
                // Deletes the character just before the cursor until the length is 500 or less;
                // for example, 502 characters with the cursor at 502 gives delete(501, 502) and
                // then delete(500, 501), leaving 500.
                while (countChars(s.toString()) > 500) {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                }
                // Submit is enabled only when both fields hold text; the contact watcher below
                // applies the same rule from its side.
                if (!s.toString().equals("") && !contactEdit.getText().toString().equals("")) {
                    enableSubmit();
                } else {
                    disableSubmit();
                }
                // The counter shows the current length over 500, for example "120/500".
                countText.setText(String.format(Locale.getDefault(), "%d/500", s.length()));
            }
        });
        contactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("") && !feedbackEdit.getText().toString().equals("")) {
                    enableSubmit();
                } else {
                    disableSubmit();
                }
            }
        });
        // Submit starts disabled because both fields begin empty.
        disableSubmit();
    }

    /**
     * Gives the same value as cs.length(), so a character outside the Basic Multilingual Plane
     * counts as two.
     */
    private int countChars(CharSequence cs) {    // 每个字符计为一
        int count = 0;
        for (int i = 0; i < cs.length(); i++) {
            count++;
        }
        return count;
    }

    /**
     * A red background plus unclickable; the click handler still checks both fields itself.
     */
    private void disableSubmit() {
        submitButton.setBackgroundResource(R.drawable.red_btn);
        submitButton.setClickable(false);
    }

    private void enableSubmit() {
        submitButton.setBackgroundResource(R.drawable.blue_btn);
        submitButton.setClickable(true);
    }

    /**
     * Compares the text layout height with the visible height inside the compound padding. With
     * layout 600 and visible 400, the difference is 200, so scrollY 0 returns true because 0 <
     * 199. With layout 300 and visible 400, the difference is -100, so scrollY 0 returns false.
     */
    private boolean isContentScrollable(EditText contentEt) {  // 判断edittext是否可以滚动
        int scrollY = contentEt.getScrollY();//控件内容的竖直偏移量
        int scrollRange = contentEt.getLayout().getHeight(); //控件内容的高度
        int scrollExtent = contentEt.getHeight() - contentEt.getCompoundPaddingTop() - contentEt.getCompoundPaddingBottom();
        int scrollDiff = scrollRange - scrollExtent;
        if (scrollDiff == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDiff - 1) ? true : false;
    }

    @Override
    protected FeedbackPresenter2 createPresenter() {
        return new FeedbackPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_suggest_collect:
                // FastClickGuard is keyed by view id, so rapid repeat taps on back are ignored.
                if (!FastClickGuard.isFastDoubleClick(R.id.iv_back_suggest_collect)) {
                    finish();
                }
                break;
            case R.id.btn_submit_suggest_collect:
                if (FastClickGuard.isFastDoubleClick(R.id.btn_submit_suggest_collect)) {
                    return;
                }
                // These checks repeat the watcher rule and show a toast naming the empty field.
                if (feedbackEdit.getText().toString().equals("")) {
                    ToastUtil.show(this, "请填写反馈内容");
                    return;
                }
                if (contactEdit.getText().toString().equals("")) {
                    ToastUtil.show(this, "请填写您的联系方式");
                    return;
                }
                // Receives the trimmed path of each finished upload; every upload callback of this
                // submit shares this list.
                List<UploadImgInfo> images = new ArrayList<>();
                // A size above 1 means at least one real image besides the placeholder.
                if (selectedMedia.size() > 1) { //有图片时
                    TransferConfig transferConfig = new TransferConfig.Builder().build();
                    TransferManager transferManager = new TransferManager(cosService, transferConfig);
                    List<COSXMLUploadTask> uploadTasks = new ArrayList<>();
                    // Each real image gets its own upload task, and the size() - 1 bound keeps the
                    // placeholder at the last index out.
                    for (int j = 0; j < selectedMedia.size() - 1; ) {
                        String path;
                        // The compressed copy is used only when the file type can be compressed
                        // and compression has run; otherwise the original file is uploaded.
                        if (PathUtil.isCompressible(selectedMedia.get(j).getRealPath())) {
                            if (selectedMedia.get(j).isCompressed()) {
                                path = selectedMedia.get(j).getCompressPath();
                            } else {
                                path = selectedMedia.get(j).getRealPath();
                            }
                        } else {
                            path = selectedMedia.get(j).getRealPath();
                        }
                        // The object key is a hyphen-free random UUID under feedback/, in the
                        // bucket named "image-" followed by COS_APP_ID.
                        String fileName = UUID.randomUUID().toString();
                        if (fileName.contains("-")) {
                            fileName = UUID.randomUUID().toString().replace("-", "");
                        }
                        if (cosService != null) {
                            uploadTask = transferManager.upload("image-" + AppConfig.COS_APP_ID, "feedback/" + fileName, path, null);
                            uploadTasks.add(uploadTask);
                            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                    COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                                    Log.d("TEST", "Success: " + uploadTaskResult.accessUrl);  // 返回结果为成功
                                    UploadImgInfo img = new UploadImgInfo();
                                    String url = uploadTaskResult.accessUrl;
                                    // Keeps the part of accessUrl from "/feedback" on, so a URL
                                    // ending in /feedback/abc123 is stored as /feedback/abc123.
                                    img.setUrl(url.substring(url.indexOf("/feedback")));
                                    img.setType(1);
                                    // Every addition and the completeness check run on the UI
                                    // thread. The feedback is submitted once the number of uploads
                                    // equals the number of real images; for example, with 3 images
                                    // it is sent after the third success.
                                    runOnUiThread(() -> {
                                        images.add(img);
                                        if (images.size() == selectedMedia.size() - 1) {
                                            presenter.submitFeedback(feedbackEdit.getText().toString(), contactEdit.getText().toString(), images);
                                            // The loading view stays up until onReplyDone hides
                                            // it.
                                            showLoading(false);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                                    // On any failure the loading view is hidden, a toast is shown,
                                    // and every task of this submit is cancelled.
                                    runOnUiThread(() -> {
                                        hideLoading();
                                        ToastUtil.show(SuggestCollectActivity.this, "上传失败");
                                        for (COSXMLUploadTask task : uploadTasks) {
                                            task.cancel();
                                        }
                                    });
                                }
                            });
                            // Only logs state changes.
                            uploadTask.setTransferStateListener(new TransferStateListener() {
                                @Override
                                public void onStateChanged(TransferState state) {
                                    Log.d("TEST", "Task state:" + state.name());
                                }
                            });
                            j++;
                        }
                    }
                } else {
                    // With no images, the feedback is sent at once with an empty image list.
                    presenter.submitFeedback(feedbackEdit.getText().toString(), contactEdit.getText().toString(), images);
                    showLoading(false);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; 17 matches the request code passed to
        // forResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Six or more picks are rejected with a toast, and the earlier selection is
                    // kept unchanged.
                    if (images.size() >= 6) {
                        ToastUtil.show(SuggestCollectActivity.this, "最多上传五张照片");
                        return;
                    }
                    // The picker was opened with the current images preselected, so its result
                    // replaces the whole selection, and a fresh placeholder is then added at the
                    // end.
                    selectedMedia.clear();
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        if (selectedMedia.get(i).getPath().equals(placeholderUri.toString())) {
                            selectedMedia.remove(i);
                        }
                    }
                    selectedMedia.addAll(images);
                    LocalMedia place = new LocalMedia();
                    place.setPath(placeholderUri.toString());
                    selectedMedia.add(place);
                    // The adapter gets the rebuilt list so the grid shows the new images and the
                    // add tile.
                    imageAdapter.setData(selectedMedia);
                    break;
            }
        }
    }

    @Override
    public void onReplyDone(int code, String message) {
        hideLoading();
        if (code == 0) {
            finish();
            ToastUtil.show(this, "已收到您的建议，我们会认真阅读并定期在此公开回复，敬请留意");
        } else {
            ToastUtil.show(this, message);
        }
    }

    @Override
    public void onReplyLoaded(int code, String message, ReplyInfo reply) {
        hideLoading();
        if (code == 0) {
            if (reply == null || reply.toString().equals("")) {
                replyEmptyText.setVisibility(View.VISIBLE);
                replyText.setVisibility(View.GONE);
            } else {
                replyEmptyText.setVisibility(View.GONE);
                replyText.setVisibility(View.VISIBLE);
                if (reply.getName() != null) { // 设置期次
                    // Replaces the fixed label in the layout text with the reply's name.
                    String replaceTitle = replyText.getText().toString().replace("第一期", reply.getName());
                    replyText.setText(replaceTitle);
                }
                if (!replyText.getText().toString().equals("") && reply.getValue() != null) {
                    SpannableString spanString = new SpannableString(replyText.getText());
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The click reads the field, which is assigned below before any tap
                            // can happen. It opens LoadUrlActivity with the reply value as
                            // url_web, then logs an analytics click event.
                            if (SuggestCollectActivity.this.reply != null) {
                                Bundle urlBundle = new Bundle();
                                urlBundle.putString("url_web", SuggestCollectActivity.this.reply.getValue());
                                ActivityNavigator.startActivity(SuggestCollectActivity.this, LoadUrlActivity.class, urlBundle);
                                Map<String, Object> map = new HashMap<>();
                                map.put("page_name", "意见征集");
                                map.put("btn_name", "公开回复");
                                AnalysysAgent.track(SuggestCollectActivity.this, "btn_click", map);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.btn_gameplay));  // 设置可点击部分字体颜色
                            ds.setUnderlineText(true);  // 给可点击部分添加下划线
                        }
                    };
                    // The span covers the four characters from length - 14 to length - 10; for
                    // example, text of length 40 makes characters 26 to 29 clickable.
                    spanString.setSpan(clickSpan, replyText.getText().length() - 14, replyText.getText().length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyText.setText(spanString);
                    // LinkMovementMethod is needed for a ClickableSpan to receive taps.
                    replyText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            // Stored only when code is 0, so a failed load keeps the previous reply.
            this.reply = reply;
        }
    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // Closes the page after the base class has handled the invalid token.
        this.finish();
    }
}
