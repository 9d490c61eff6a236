/*
 * Collects a feedback report (a category tag, free text, a contact, an optional preferred contact
 * time, up to five images and one video) and submits it through the presenter. The presenter
 * supplies tags on every resume, and they are drawn into the flow tag view. The chosen tag, the
 * "other" tag index and the two text fields together decide whether the submit button is enabled.
 * The image and video lists each end with a placeholder entry that the grids show as the add tile,
 * and picker results replace whatever comes before it. On submit, each real media file is uploaded
 * to object storage and the returned paths are collected in a shared list. The presenter call is
 * made once the last upload succeeds, and any single failure cancels all tasks.
 */
package com.evsalix.app.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.PictureSelectAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.TagsInfo;
import com.evsalix.app.bean.UploadImgInfo;
import com.evsalix.app.presenter.FeedbackPresenter;
import com.evsalix.app.util.CosSignatureProvider;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.util.PathUtil;
import com.evsalix.app.view.TagsListener;
import com.evsalix.app.widget.BuriedButton;
import com.evsalix.app.widget.DateTimePickerDialog;
import com.evsalix.app.widget.FlowTagView;
import com.evsalix.app.widget.ImageEngineProvider;
import com.luck.picture.lib.PictureSelector;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the view for the feedback presenter: it receives tag lists and submit results through
 * TagsListener and handles clicks on back, time picker and submit itself.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements TagsListener, View.OnClickListener {

    private static final String TAG = FeedbackActivity.class.getSimpleName();

    private ImageView backButton;
    private TextView wordCountView;
    private FlowTagView tagView;
    private EditText contentEdit, contactEdit;
    private RecyclerView imageRecycler, videoRecycler;
    private BuriedButton submitButton;
    private ConstraintLayout timeLayout;
    private TextView timeView;

    private PictureSelectAdapter imageAdapter;
    private PictureSelectAdapter videoAdapter;

    /**
     * An android.resource URI for the placeholder drawable; an entry with this path marks the add
     * tile and is kept as the last element of both media lists.
     */
    private Uri placeholderUri;

    /**
     * Current image selections followed by the placeholder entry, so the real count is always
     * size() - 1.
     */
    private List<LocalMedia> imageList = new ArrayList<>();
    /**
     * Current video selection followed by the placeholder entry, laid out the same way as
     * imageList.
     */
    private List<LocalMedia> videoList = new ArrayList<>();
    /**
     * Rebuilt on each submit as images (without their placeholder) followed by videoList, whose
     * placeholder stays last and is skipped by the upload loop.
     */
    private List<LocalMedia> uploadList = new ArrayList<>();

    /**
     * Indexed by position in uploadList and written before each upload starts, so a success
     * callback can tell whether its file was a video; six slots fit five images plus one video.
     */
    private Boolean[] uploadIsVideo;

    private String[] tagNames;
    private List<TagsInfo> tagsList = new ArrayList<>();
    /**
     * Position of the tapped tag in tagsList, or -1 while no tag is chosen.
     */
    private int selectedTagIndex = -1;
    /**
     * Position of the last loaded tag whose name contains 其他; choosing it also makes the
     * description text required.
     */
    private int otherTagIndex = -1;

    private CosXmlService cosXmlService;
    /**
     * Holds only the most recently started upload; the full set for one submit is kept in a local
     * task list.
     */
    private COSXMLUploadTask uploadTask;

    /**
     * Cursor range captured in afterTextChanged and moved left while excess characters are
     * trimmed.
     */
    private int selectionStart, selectionEnd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, which looks up every view by id.
        setContentView(R.layout.activity_feedback);

        initData();
        // Listeners are attached after initData because they use the adapters and lists it
        // creates.
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so tags load on first show and are fetched again whenever the page
        // returns to the foreground.
        presenter.loadTags();
    }

    protected void initData() {
        AnalysysAgent.pageView(this, "问题反馈");
        backButton = findViewById(R.id.fbc_back);
        tagView = findViewById(R.id.feedback_tag_view);
        contentEdit = findViewById(R.id.feedback_content);
        wordCountView = findViewById(R.id.word_count_hint);
        imageRecycler = findViewById(R.id.feedback_image_recycler);
        videoRecycler = findViewById(R.id.feedback_video_recycler);
        contactEdit = findViewById(R.id.feedback_contact);
        timeLayout = findViewById(R.id.feedback_contact_time_layout);
        timeView = findViewById(R.id.good_time);
        submitButton = findViewById(R.id.feedback_submit);
        submitButton.setPageName("问题反馈");
        submitButton.setBtnName("提交");
        wordCountView.setText(R.string.word_count_hint);
        // Rejects a whole insertion when it contains < or >: returning "" drops the inserted text,
        // while null keeps it unchanged. Typing "a<b" in one paste inserts nothing at all.
        InputFilter speFilter = (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
            String speChat="[<>]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find())
                return "";
            else
                return null;
        };
        contentEdit.setFilters(new InputFilter[]{speFilter});

        Resources r = getResources();
        placeholderUri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + r.getResourcePackageName(R.drawable.placeholer) + '/' +
                        r.getResourceTypeName(R.drawable.placeholer) + '/' +
                        r.getResourceEntryName(R.drawable.placeholer) );
        Log.i(TAG, placeholderUri.toString());

        // One LocalMedia instance is added to both lists as their initial add tile.
        LocalMedia info = new LocalMedia();
        info.setPath(placeholderUri.toString());
        imageList.add(info);
        videoList.add(info);

        imageAdapter = new PictureSelectAdapter(this, imageList);
        // Both grids show three tiles per row.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecycler.setAdapter(imageAdapter);
        videoAdapter = new PictureSelectAdapter(this, videoList);
        videoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        videoRecycler.setAdapter(videoAdapter);

        // Storage client for the uploads; requests are signed by the signature provider built from
        // app config values, with a token lifetime of TOKEN_EXPIRE_SECONDS.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.COS_REGION)
                .isHttps(true)
                .setDebuggable(true)
                .builder();
        CosSignatureProvider provider = new CosSignatureProvider(AppConfig.COS_SECRET_ID, AppConfig.COS_SECRET_KEY, AppConfig.TOKEN_EXPIRE_SECONDS);
        cosXmlService = new CosXmlService(getApplicationContext(), serviceConfig, provider);
    }

    /**
     * Converts sp to pixels using the font-scaled density and rounds half up; with scaledDensity
     * 3.0, 14 sp gives 42 + 0.5 = 42.5, truncated to 42.
     */
    public int spToPx(int sp) {
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int)(sp * fontScale + 0.5f);
    }

    /**
     * Converts dp to pixels and rounds half up; with density 2.75, 30 dp gives 82.5 + 0.5 = 83.
     */
    public int dpToPx(int dp) {
        float fontScale = getResources().getDisplayMetrics().density;
        return (int)(dp * fontScale + 0.5f);
    }

    /**
     * Attaching a click listener makes a view clickable, so the closing disableSubmit call must
     * come after it for the button to start disabled.
     */
    private void setListener() {
        backButton.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        imageAdapter.setAddClickListener(() -> {
            if (imageList != null) {
                List<LocalMedia> list = new ArrayList<>();
                // Copies every entry except the trailing placeholder, so the picker opens with the
                // current images already selected.
                for (int i = 0; i < imageList.size() - 1; i++) {
                    list.add(imageList.get(i));
                }
                // Opens the image gallery with up to five picks, camera allowed, compression on
                // and preview enabled; the result comes back in onActivityResult under request
                // code 17.
                PictureSelector.create(FeedbackActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageEngineProvider.getInstance())
                        .selectionMode(2)
                        .maxSelectNum(5)
                        .imageSpanCount(4)
                        .isCamera(true)
                        .enableCrop(false)
                        .isPageStrategy(false)
                        .imageFormat("image/png")
                        .isPreviewImage(true)
                        .compress(true)
                        .selectionMedia(list)
                        .minimumCompressSize(100)
                        .synOrAsy(false)
                        .forResult(17);
            }
        });

        imageAdapter.setRemoveClickListener(position -> {
            // Positions come from the adapter, so they index the same list that is rebuilt and
            // passed back to it here.
            imageList.remove(position);
            imageAdapter.setData(imageList);
        });

        videoAdapter.setAddClickListener(() -> {
            if (videoList != null) {
                List<LocalMedia> list = new ArrayList<>();
                for (int i = 0; i < videoList.size() - 1; i++) {
                    list.add(videoList.get(i));
                }
                // Opens the video gallery with at most one pick and preselects the current video;
                // the result returns under request code 34.
                PictureSelector.create(FeedbackActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageEngine(ImageEngineProvider.getInstance())
                        .selectionMode(2)
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .isCamera(true)
                        .enableCrop(false)
                        .isPageStrategy(false)
                        .imageFormat("video/mp4")
                        .isPreviewVideo(true)
                        .withAspectRatio(1, 1)
                        .compress(true)
                        .selectionMedia(list)
                        .minimumCompressSize(100)
                        .videoQuality(1)
                        .forResult(34);
            }
        });

        videoAdapter.setRemoveClickListener(position -> {
            videoList.remove(position);
            videoAdapter.setData(videoList);
        });

        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the description box can still scroll, the parent is told not to intercept
                // touches so the drag scrolls the text instead of the page; the hold is released
                // on ACTION_UP.
                if (v.getId() == R.id.feedback_content) {
                    if (canScroll(contentEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText handle the event as usual, including cursor
                // placement and scrolling.
                return false;
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text starting with a space or newline is wiped completely, so the description
                // can never begin with blank characters.
                if (!s.toString().equals("")) {
                    if (s.toString().startsWith(" ") || s.toString().startsWith("\n")) {
                        s.clear();
                        contentEdit.setText("");
                    }
                }

                selectionStart = contentEdit.getSelectionStart();
                selectionEnd = contentEdit.getSelectionEnd();
                // Trims characters just before the cursor until 500 remain. Pasting three
                // characters at the end of a 500-character text removes the three chars before the
                // cursor, one per pass.
                while (countChars(s.toString()) > 500) {
                    s.delete(selectionStart-1, selectionEnd);
                    selectionStart -= 1;
                    selectionEnd -= 1;
                }

                // When the selected tag is the "other" tag (including both being -1), submit needs
                // description, contact and a tag. For any other tag, only contact and a tag are
                // needed.
                if (otherTagIndex == selectedTagIndex) {
                    if (s.toString().equals("") || contactEdit.getText().toString().equals("") || selectedTagIndex == -1) {
                        disableSubmit();
                    } else {
                        enableSubmit();
                    }
                } else {
                    if (!contactEdit.getText().toString().equals("") && selectedTagIndex != -1) {
                        enableSubmit();
                    } else {
                        disableSubmit();
                    }
                }
                // The counter shows the current length against the 500-character limit.
                wordCountView.setText(String.format(Locale.getDefault(), "%d/500", s.length()));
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
                // Applies the same enable rule as the description watcher, reading the description
                // from its field and the contact from this Editable.
                if (otherTagIndex == selectedTagIndex) {
                    if (s.toString().equals("") || contentEdit.getText().toString().equals("") || selectedTagIndex == -1) {
                        disableSubmit();
                    } else {
                        enableSubmit();
                    }
                } else {
                    if (!s.toString().equals("") && selectedTagIndex != -1) {
                        enableSubmit();
                    } else {
                        disableSubmit();
                    }
                }
            }
        });

        // 初始提交按钮不可用
        disableSubmit();
    }

    /**
     * Counts one per char in the sequence, giving the same value as length().
     */
    private int countChars(CharSequence c) {

        int count = 0;
        for(int i=0;i<c.length();i++)
        {
            count++;
        }
        return count;
    }

    /**
     * Grays the button and makes it unclickable, so onClick is not reached for submit.
     */
    private void disableSubmit() {
        submitButton.setBackgroundResource(R.drawable.btn_mini_shape_gary);
        submitButton.setClickable(false);
    }

    private void enableSubmit() {
        submitButton.setBackgroundResource(R.drawable.btn_mini_shape);
        submitButton.setClickable(true);
    }

    /**
     * Reports whether the text overflows the visible area and is not pinned at both ends. With a
     * layout height of 600, a visible height of 400 and scrollY 0, the difference is 200 and 0 <
     * 199 gives true. Text shorter than the box gives a negative difference and false.
     */
    private boolean canScroll(EditText contentEt) {
        int scrollY = contentEt.getScrollY();
        // Needs a laid-out EditText: getLayout supplies the full text height.
        int scrollRange = contentEt.getLayout().getHeight();
        int scrollExtent = contentEt.getHeight() - contentEt.getCompoundPaddingTop() - contentEt.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means the text fits exactly, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        // BaseActivity calls this to create the presenter used as `presenter` in this class.
        return new FeedbackPresenter();
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, leaving both lists as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Rejects the new image pick when the current video count plus the picked
                    // images reaches 7; with one video, six images are refused while five are
                    // accepted.
                    if (videoList.size() - 1 + selectList.size() >= 7) {
                        ToastUtil.show(FeedbackActivity.this, "最多上传五张照片和一个视频");
                        return;
                    }
                    // The list is emptied before the placeholder scan, so the new pick replaces
                    // the previous images completely.
                    imageList.clear();
                    if (imageList.size() >= 1) {
                        for (int i = 0; i < imageList.size(); i ++) {
                            if (imageList.get(i).getPath().equals(placeholderUri.toString())) {
                                imageList.remove(i);
                            }
                        }
                    }
                    // Picked images go first and a fresh placeholder is appended, keeping the add
                    // tile last.
                    imageList.addAll(selectList);
                    LocalMedia info = new LocalMedia();
                    info.setPath(placeholderUri.toString());
                    imageList.add(info);
                    imageAdapter.setData(imageList);
                    break;

                case 34:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    // Rejects the video pick when the current image count plus the picked videos
                    // reaches 7.
                    if (imageList.size() - 1 + selectList2.size() >= 7) {
                        ToastUtil.show(FeedbackActivity.this, "最多上传五张照片和一个视频");
                        return;
                    }
                    // The previous video is replaced by the new pick, followed by a new
                    // placeholder entry.
                    videoList.clear();
                    if (videoList.size() >= 1) {
                        for (int i = 0; i < videoList.size(); i ++) {
                            if (videoList.get(i).getPath().equals(placeholderUri.toString())) {
                                videoList.remove(i);
                            }
                        }
                    }
                    videoList.addAll(selectList2);
                    LocalMedia info2 = new LocalMedia();
                    info2.setPath(placeholderUri.toString());
                    videoList.add(info2);
                    videoAdapter.setData(videoList);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fbc_back:
                // FastClickGuard drops repeated taps on the same id in quick succession, so a
                // double tap does not finish twice or open two pickers.
                if (!FastClickGuard.isFastDoubleClick(R.id.fbc_back)) {
                    finish();
                }
                break;
            case R.id.feedback_contact_time_layout:
                if (!FastClickGuard.isFastDoubleClick(R.id.feedback_contact_time_layout)) {
                    Calendar startDate = Calendar.getInstance();
                    // The picker range runs from 1 January 1940 to the current date moved to the
                    // year 3000.
                    startDate.set(1940, Calendar.JANUARY, 1, 0, 0);
                    Calendar endDate = Calendar.getInstance();
                    endDate.set(Calendar.YEAR, 3000);

                    // The chosen time is shown as month, day, hour and minute in the device
                    // locale; the text of timeView is then sent as-is on submit.
                    SimpleDateFormat format = new SimpleDateFormat("M月dd日H时mm分", Locale.getDefault());

                    DateTimePickerDialog dialog = new DateTimePickerDialog(this);
                    // The dialog is shown first, and its type, range, initial date and listener
                    // are set afterwards.
                    dialog.show();
                    dialog.setType(4);
                    dialog.setDateRange(startDate.getTime(), endDate.getTime(), true);
                    dialog.setSelectedDate(new Date(System.currentTimeMillis()));
                    dialog.setOnDateSelectedListener(selectDate -> {
                        String selectString = format.format(selectDate);
                        timeView.setText(selectString);
                        return false;
                    });
                }
                break;
            case R.id.feedback_submit:
                // Validation runs in order and stops at the first failure: an empty description
                // with no tag, an empty description with the last tag, no tag, then an empty
                // contact.
                if (selectedTagIndex == -1) {
                    if ("".equals(contentEdit.getText().toString())) {
                        ToastUtil.show(FeedbackActivity.this, "请描述您遇到的问题");
                        return;
                    }
                    if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                        ToastUtil.show(FeedbackActivity.this, "输入内容不能为空");
                        return;
                    }
                }
                if (selectedTagIndex == tagNames.length - 1 && "".equals(contentEdit.getText().toString())) {
                    ToastUtil.show(FeedbackActivity.this, "请描述您遇到的问题");
                    return;
                }
                if (selectedTagIndex == -1){
                    ToastUtil.show(FeedbackActivity.this, "请描述您遇到的问题");
                    return;
                }
                if (contactEdit.getText().toString().equals("")) {
                    ToastUtil.show(FeedbackActivity.this,"请填写您的联系方式");
                    return;
                }
                // Slots from an earlier submit are cleared and then replaced by a fresh array.
                if (null != uploadIsVideo) {
                    for (int i = 0; i < uploadIsVideo.length; i ++) {
                        uploadIsVideo[i] = null;
                    }
                }
                uploadIsVideo = new Boolean[6];
                // A loading overlay covers the page until onTagAction or an upload failure hides
                // it.
                showLoadingCancelable(false, false);
                List<UploadImgInfo> list = new ArrayList<>();

                uploadList.clear();
                uploadList.addAll(imageList);
                // Drops the image placeholder but keeps the video placeholder as the last element.
                // With two images and one video, uploadList becomes [img1, img2, video,
                // placeholder] and indices 0 to 2 are uploaded.
                uploadList.remove(uploadList.size()-1);
                uploadList.addAll(videoList);
                // A size of 1 means only the video placeholder is left, so there is nothing to
                // upload and the else branch submits with an empty media list.
                if (uploadList.size() > 1) {
                    TransferConfig transferConfig = new TransferConfig.Builder().build();
                    TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
                    List<COSXMLUploadTask> tasks = new ArrayList<>();

                    for (int j = 0; j < uploadList.size() - 1; j ++) {
                        String srcPath;
                        // Images are uploaded from the compressed file when compression produced
                        // one; videos always use the real path.
                        if (PathUtil.isImage(uploadList.get(j).getRealPath())) {
                            if (uploadList.get(j).isCompressed())
                                srcPath = uploadList.get(j).getCompressPath();
                            else
                                srcPath = uploadList.get(j).getRealPath();
                        } else {
                            srcPath = uploadList.get(j).getRealPath();
                        }

                        // Each object gets a random key with dashes removed, so uploads from one
                        // submit never share a path.
                        String uuid = UUID.randomUUID().toString();
                        if (uuid.contains("-")) {
                            uuid = UUID.randomUUID().toString().replace("-", "");
                        }
                        if (cosXmlService != null) {
                            String cosPath;
                            String bucket;
                            // Images go to the image bucket under feedback/ with no extension.
                            // Videos go to the file bucket and keep the extension found after the
                            // last dot of the source path.
                            if (PathUtil.isImage(srcPath)) {
                                cosPath = "feedback/" + uuid ;
                                bucket = "image-" + AppConfig.COS_APP_ID;
                                uploadIsVideo[j] = false;
                            } else {
                                uploadIsVideo[j] = true;
                                cosPath = "feedback/" + uuid  + srcPath.substring(srcPath.lastIndexOf("."));
                                bucket = "file-" + AppConfig.COS_APP_ID;
                            }
                            // The loop index is copied to an effectively final variable so the
                            // callback can read its own uploadIsVideo slot.
                            int finalJ = j;
                            uploadTask = transferManager.upload(bucket, cosPath, srcPath, null);
                            tasks.add(uploadTask);
                            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                                    Log.d("TEST", "Success: " + cOSXMLUploadTaskResult.accessUrl);

                                    UploadImgInfo info = new UploadImgInfo();
                                    String url = cOSXMLUploadTaskResult.accessUrl;
                                    // Keeps the path from /feedback onward, dropping the scheme
                                    // and host from the access URL.
                                    info.setUrl(url.substring(url.indexOf("/feedback")));
                                    // Type 2 marks a video and type 1 marks an image for the
                                    // presenter.
                                    if (uploadIsVideo[finalJ]) {
                                        info.setType(2);
                                    } else {
                                        info.setType(1);
                                    }
                                    boolean complete;
                                    // Uploads finish independently, so adding to the list and
                                    // checking the count are done under one lock. The list then
                                    // follows completion order, not selection order.
                                    synchronized (list) {
                                        list.add(info);
                                        // The upload is complete when the list holds one entry per
                                        // real file; uploadList's last entry is the video
                                        // placeholder, so that is size() - 1.
                                        complete = list.size() == uploadList.size() - 1;
                                    }
                                    if (complete) {
                                        presenter.submitFeedback(Build.MODEL, "Android " + Build.VERSION.RELEASE, Build.VERSION.SDK_INT + "",
                                                tagsList.get(selectedTagIndex).getValue(),
                                                contactEdit.getText().toString(), list, contentEdit.getText().toString(), timeView.getText().toString());
                                    }
                                }

                                @Override
                                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                                    // Hides the loader and toasts on the UI thread, then cancels
                                    // every task from this submit, including ones already
                                    // finished.
                                    runOnUiThread(() -> {
                                        hideLoading();
                                        ToastUtil.show(FeedbackActivity.this, "上传失败");
                                        for (COSXMLUploadTask task : tasks) {
                                            task.cancel();
                                        }
                                    });
                                }
                            });
                            // Logs only state transitions; it does not affect the submit flow.
                            uploadTask.setTransferStateListener(new TransferStateListener() {
                                @Override
                                public void onStateChanged(TransferState state) {
                                    Log.d("TEST", "Task state:" + state.name());
                                }
                            });
                        }
                    }
                } else {
                    // With no media, the presenter is called at once with the empty list.
                    presenter.submitFeedback(Build.MODEL, "Android " + Build.VERSION.RELEASE, Build.VERSION.SDK_INT + "",
                            tagsList.get(selectedTagIndex).getValue(),
                            contactEdit.getText().toString(), list, contentEdit.getText().toString(), timeView.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTagAction(int code, String msg) {
        // Called with the submit result; the loader is hidden whatever the outcome.
        hideLoading();
        // Code 0 means the submit succeeded: a confirmation is shown and the page closes. Any
        // other code shows the server message and keeps the form so it can be sent again.
        if (code == 0) {
            ToastUtil.show(FeedbackActivity.this, "已收到您的反馈，我们会在1-3个工作日内给您回复！");
            finish();
        } else {
            ToastUtil.show(FeedbackActivity.this, msg);
        }
    }

    @Override
    public void onTagsLoaded(int code, String msg, List<TagsInfo> tagsInfoList) {
        if (code == 0) {
            if (tagsInfoList != null) {
                tagsList = tagsInfoList;
                tagNames = new String[tagsInfoList.size()];
                for (int i = 0; i < tagsInfoList.size(); i ++) {
                    tagNames[i] = tagsInfoList.get(i).getName();
                    // If several names contain 其他, the last one wins; if none does, otherTagIndex
                    // keeps its previous value.
                    if (tagsInfoList.get(i).getName().contains("其他")) {
                        otherTagIndex = i;
                    }
                }
                tagView.setTags(tagNames);
                // Text size and height are converted to pixels here, so the tag view gets
                // device-scaled sizes.
                tagView.setTagTextSize(spToPx(14));
                tagView.setTagHeight(dpToPx(30));
                tagView.setTagColors(Color.parseColor("#b0b0b0"), Color.parseColor("#b0b0b0"));
                tagView.setTagSpacing(dpToPx(7), dpToPx(10), dpToPx(8));
                tagView.setOnTagClickListener((view, position) -> {
                    // Tapping a tag re-runs the submit enable rule right away, since the chosen
                    // tag decides whether a description is required.
                    selectedTagIndex = position;
                    if (otherTagIndex == position) {
                        if (contentEdit.getText().toString().equals("") || contactEdit.getText().toString().equals("") || selectedTagIndex == -1) {
                            disableSubmit();
                        } else {
                            enableSubmit();
                        }
                    } else {
                        if (contactEdit.getText().toString().equals("") || selectedTagIndex == -1) {
                            disableSubmit();
                        } else {
                            enableSubmit();
                        }
                    }
                });
                // Applies the tags and style set above to the view.
                tagView.refresh();
            }
        } else {
            // A failed tag load leaves the previous tags in place and only shows the message.
            ToastUtil.show(FeedbackActivity.this, msg);
        }
    }

    @Override
    public void onTokenInvalid() {
        // After the base class handles the expired login, this page closes.
        super.onTokenInvalid();
        finish();
    }
}
