/*
 * Edits a user's avatar, name and gender. initData reads a UserInfo passed under the extra
 * "personInfo" and fills the avatar (via Glide), the name field and the gender label. It also
 * builds a COS service whose requests are signed locally by CosSignatureProvider. A name entered
 * with the IME Go action, or a gender picked in the dialog, goes straight to
 * ProfileEditPresenter.updateProfile and is copied into userInfo. An avatar picked with
 * PictureSelector comes back through onActivityResult and is uploaded on a background thread; the
 * path part of the returned URL is then sent to the presenter. onItemAction ends the loading state
 * and toasts the given message.
 */
package com.evsalix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.presenter.ProfileEditPresenter;
import com.evsalix.app.util.CosSignatureProvider;
import com.evsalix.app.view.ItemActionListener;
import com.evsalix.app.widget.GenderDialogBuilder;
import com.evsalix.gamelib.bean.UserInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

import app.common.AppConfig;
import app.common.ToastUtil;

import java.util.List;
import java.util.UUID;

public class EditInfoActivity extends BaseActivity<ProfileEditPresenter> implements ItemActionListener, View.OnClickListener {

    private ImageButton sexButton;
    private TextView sexText;
    private RelativeLayout sexLayout;
    private ImageView avatarImage;
    private EditText nameEdit;

    private CosXmlService cosService;  // COS存储服务，用于上传
    /**
     * Built in initData and replaced by a new thread for each avatar upload; onDestroy interrupts
     * whichever one is current.
     */
    private Thread uploadThread;
    /**
     * Shared with the upload thread: it is assigned in onActivityResult before the thread that
     * reads it is started.
     */
    private PutObjectRequest putRequest;
    /**
     * Null when the activity was started without the "personInfo" extra; the name and upload paths
     * then skip the presenter update.
     */
    private UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        initTitleRes(R.string.title_edit_info, 1);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting a thread that was never started, such as the one built in initData when no
        // image was picked, has no effect.
        uploadThread.interrupt();
    }

    protected void initData() {
        avatarImage = findViewById(R.id.avatar_image);
        nameEdit = findViewById(R.id.nameEdit);
        sexButton = findViewById(R.id.sex_button);
        sexText = findViewById(R.id.sex_text);
        sexLayout = findViewById(R.id.sex_layout);
        nameEdit.clearFocus();

        // Gives uploadThread a non-null value, so onDestroy can call interrupt on it even if no
        // upload ever happened.
        uploadThread = new Thread(uploadTask);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userInfo = (UserInfo) bundle.getSerializable("personInfo");
            if (userInfo != null) {
                Glide.with(this).load(userInfo.getPhotoUrl()).into(avatarImage);
                nameEdit.setText(userInfo.getName());
                // Sex codes 0, 1 and 2 map to the three labels; any other value leaves the label
                // as the layout set it.
                switch (userInfo.getSex()) {
                    case 0:
                        sexText.setText("保密");
                        break;
                    case 1:
                        sexText.setText("男");
                        break;
                    case 2:
                        sexText.setText("女");
                        break;
                }
            }
        }
        // App id and region select the COS endpoint the service talks to; setDebuggable turns on
        // the library's debug output.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(AppConfig.COS_APP_ID, AppConfig.COS_REGION)
                .setDebuggable(true)
                .builder();
        // 使用CosSignatureProvider本地合成签名
        CosSignatureProvider provider = new CosSignatureProvider(AppConfig.COS_SECRET_ID, AppConfig.COS_SECRET_KEY, AppConfig.TOKEN_EXPIRE_SECONDS);
        cosService = new CosXmlService(getApplicationContext(), serviceConfig, provider);
    }

    private void setListener() {
        avatarImage.setOnClickListener(this);
        sexButton.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        // Only IME_ACTION_GO with a non-empty name sends an update; returning false lets the
        // editor's default handling of the action go ahead.
        nameEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (!"".equals(v.getText().toString())) {
                    if (userInfo != null) {
                        // Sends the current photo URL and sex along with the new name, so each
                        // update carries the whole profile. Storing the name into userInfo right
                        // after means later gender or avatar updates send the new name.
                        presenter.updateProfile(userInfo.getPhotoUrl(), v.getText().toString(), userInfo.getSex());
                        userInfo.setName(v.getText().toString());
                        showLoading(false);
                    }
                }
            }
            return false;
        });
    }

    @Override
    protected ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_button:
                GenderDialogBuilder builder;
                builder = new GenderDialogBuilder(this);
                // The sex button and the sex row open the same dialog and apply the pick the same
                // way: they send the current photo and name with the new sex, then update the
                // label.
                builder.setOnSelectListener(sex -> {
                    presenter.updateProfile(userInfo.getPhotoUrl(), userInfo.getName(), sex);
                    userInfo.setSex(sex);
                    switch (sex) {
                        case 0:
                            sexText.setText("保密");
                            break;
                        case 1:
                            sexText.setText("男");
                            break;
                        case 2:
                            sexText.setText("女");
                            break;
                    }
                });
                builder.create().show();
                break;
            case R.id.sex_layout:
                builder = new GenderDialogBuilder(this);
                builder.setOnSelectListener(sex -> {
                    presenter.updateProfile(userInfo.getPhotoUrl(), userInfo.getName(), sex);
                    userInfo.setSex(sex);
                    switch (sex) {
                        case 0:
                            sexText.setText("保密");
                            break;
                        case 1:
                            sexText.setText("男");
                            break;
                        case 2:
                            sexText.setText("女");
                            break;
                    }
                });
                builder.create().show();
                break;
            case R.id.avatar_image:
                // Opens a single-image picker with the camera allowed and a square crop with
                // compression; request code 188 is the one onActivityResult checks for.
                PictureSelector.create(EditInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .isCamera(true)
                        .enableCrop(true)
                        .imageFormat(".jpeg")
                        .withAspectRatio(1, 1)
                        .compress(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .minimumCompressSize(100)
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)  // 裁剪是否可放大缩小图片
                        .forResult(188);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, leaves the avatar and profile as
        // they were.
        if (resultCode == RESULT_OK) {
            String imagePath;
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode means only the first entry is used; the compressed
                    // file is preferred, and the cropped file is used otherwise.
                    if (selectList.get(0).isCompressed()) {
                        avatarImage.setImageURI(Uri.parse(selectList.get(0).getCompressPath()));
                        imagePath = selectList.get(0).getCompressPath(); //图片压缩过
                    } else {
                        avatarImage.setImageURI(Uri.parse(selectList.get(0).getCutPath()));
                        imagePath = selectList.get(0).getCutPath(); //图片没有经过压缩
                    }
                    // UUID.toString always contains hyphens, so the branch always runs and the
                    // object name becomes a second random UUID with them stripped: 36 characters
                    // become 32 hex digits.
                    String cosName = UUID.randomUUID().toString();
                    if (cosName.contains("-")) {
                        cosName = UUID.randomUUID().toString().replace("-", "");
                    }
                    // The object key puts every avatar under the header/ prefix, for example
                    // header/ followed by the 32 hex digits.
                    String cosPath = "header/" + cosName;

                    if (cosService != null) {
                        // 存储桶的命名格式为 BucketName-Appid
                        String bucketName = "image-" + AppConfig.COS_APP_ID;
                        // Arguments are the bucket, the object key and the local file path to
                        // upload.
                        putRequest = new PutObjectRequest(bucketName, cosPath, imagePath);
                        // 上传时强制签名
                        putRequest.setSign(AppConfig.TOKEN_EXPIRE_SECONDS, null, null);
                        // 设置上传进度回调
                        putRequest.setProgressListener((complete, target) -> {
                            // The percentage is computed in double: for example 512 bytes done of
                            // 2048 gives 25.0, which is logged as 25.
                            float progress = (float) (complete * 100.0 / target);
                            Log.w("TEST", "progress =" + (long) progress + "%");
                        });
                        // putObject blocks until the upload finishes, so it runs on its own thread
                        // instead of the main thread.
                        uploadThread = new Thread(() -> {
                            try {
                                PutObjectResult putObjectResult = cosService.putObject(putRequest);
                                Log.w("TEST", "success: " + putObjectResult.accessUrl
                                        + "headers:" + putObjectResult.headers.toString()
                                        + "httpMessage:" + putObjectResult.httpMessage);  //上传成功
                                if (userInfo != null) {
                                    // Keeps accessUrl from its first slash onward, for example
                                    // "host/header/abc" becomes "/header/abc". That path, not the
                                    // full URL, is what is sent and stored.
                                    presenter.updateProfile(putObjectResult.accessUrl.substring(putObjectResult.accessUrl.indexOf("/")), userInfo.getName(), userInfo.getSex());
                                    userInfo.setPhotoUrl(putObjectResult.accessUrl.substring(putObjectResult.accessUrl.indexOf("/")));
                                    // this runs on the upload thread; the dialog must be shown on the main thread
                                    runOnUiThread(() -> showLoading(false));
                                }
                            } catch (CosXmlClientException clientException) {
                                // Both failure kinds are logged, then onUploadFailed restores the
                                // previous avatar and tells the user.
                                Log.w("TEST", "CosXmlClientException =" + clientException.toString());
                                onUploadFailed();
                            } catch (CosXmlServiceException serviceException) {
                                Log.w("TEST", "CosXmlServiceException =" + serviceException.toString());
                                onUploadFailed();
                            }
                        });
                        uploadThread.start();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemAction(int model, String msg) {
        // The model argument is ignored; every callback ends the loading state and shows msg.
        hideLoading();
        ToastUtil.showToast(this, msg);
    }

    /**
     * Called from the upload thread, so all view work is posted to the main thread.
     */
    private void onUploadFailed() {
        runOnUiThread(() -> {
            // The isDestroyed check keeps Glide from loading into an activity that has already
            // been torn down; the failure toast is shown either way.
            if (userInfo != null && !isDestroyed()) {
                Glide.with(this).load(userInfo.getPhotoUrl()).into(avatarImage);
            }
            ToastUtil.showToast(this, "头像上传失败");
        });
    }

    /**
     * Reads cosService and putRequest when it runs, so both must be set before a thread running it
     * starts. It updates the profile on success but does not touch the loading state or report
     * failure, unlike the thread built in onActivityResult.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            try {
                PutObjectResult putObjectResult = cosService.putObject(putRequest);
                //同步上传
                Log.w("TEST", "success: " + putObjectResult.accessUrl
                        + "headers:" + putObjectResult.headers.toString()
                        + "httpMessage:" + putObjectResult.httpMessage);  //上传成功
                if (userInfo != null) {
                    presenter.updateProfile(putObjectResult.accessUrl.substring(putObjectResult.accessUrl.indexOf("/")), userInfo.getName(), userInfo.getSex());
                    userInfo.setPhotoUrl(putObjectResult.accessUrl.substring(putObjectResult.accessUrl.indexOf("/")));
                }
            } catch (CosXmlClientException clientException) {
                Log.w("TEST", "CosXmlClientException =" + clientException.toString());
            } catch (CosXmlServiceException serviceException) {
                Log.w("TEST", "CosXmlServiceException =" + serviceException.toString());
            }
        }
    };
}
