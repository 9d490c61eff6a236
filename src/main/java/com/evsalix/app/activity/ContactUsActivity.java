/*
 * Shows a contact screen with eight rows (five group rows plus service QQ, phone and email) and
 * reacts to taps and long presses on them. onCreate inflates the layout and sets the title.
 * initData then looks up each row layout and its text view, and setListener registers this
 * activity as click and long-click listener on every row. That order matters: setListener
 * dereferences fields that only initData fills. A tap on a group row or the service QQ row starts
 * a deep link through openQqChat; a tap on phone or email hands the row's shown text to the dialer
 * or to a mail-app chooser. A long press copies the row's shown text to the clipboard.
 */
package com.evsalix.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;

import app.common.AppConfig;
import app.common.ToastUtil;

/**
 * Serves as its own click and long-click listener, so both handlers tell the rows apart only by
 * the clicked view's id.
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Tag for the log line written after each clipboard copy.
     */
    private static final String TAG = ContactUsActivity.class.getSimpleName();

    /**
     * Tappable rows; each id below is one of the case labels in onClick and onLongClick.
     */
    private RelativeLayout qzone1Layout;
    private RelativeLayout qzone2Layout;
    private RelativeLayout qzone3Layout;
    private RelativeLayout qzone4Layout;
    private RelativeLayout qzone5Layout;
    private RelativeLayout serverQqLayout;
    private RelativeLayout serverPhoneLayout;
    private RelativeLayout serverEmailLayout;

    /**
     * Text views whose displayed text is the value that gets copied, dialed or mailed, so the
     * layout's text decides what these actions use.
     */
    private TextView qzone1Text;
    private TextView qzone2Text;
    private TextView qzone3Text;
    private TextView qzone4Text;
    private TextView qzone5Text;
    private TextView serverQqText;
    private TextView serverPhoneText;
    private TextView serverEmailText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initTitleRes(R.string.title_contact_us, 1);
        initData();
        setListener();
    }

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout;
     * before that every field would come back null.
     */
    protected void initData() {
        qzone1Layout = findViewById(R.id.qzone1_layout);
        qzone2Layout = findViewById(R.id.qzone2_layout);
        qzone3Layout = findViewById(R.id.qzone3_layout);
        qzone4Layout = findViewById(R.id.qzone4_layout);
        qzone5Layout = findViewById(R.id.qzone5_layout);
        serverQqLayout = findViewById(R.id.server_qq_layout);
        serverPhoneLayout = findViewById(R.id.server_phone_layout);
        serverEmailLayout = findViewById(R.id.server_email_layout);

        qzone1Text = findViewById(R.id.qzone_1_text);
        qzone2Text = findViewById(R.id.qzone_2_text);
        qzone3Text = findViewById(R.id.qzone_3_text);
        qzone4Text = findViewById(R.id.qzone_4_text);
        qzone5Text = findViewById(R.id.qzone_5_text);
        serverQqText = findViewById(R.id.server_qq_text);
        serverPhoneText = findViewById(R.id.server_phone_text);
        serverEmailText = findViewById(R.id.server_email_text);
    }

    /**
     * Gives every row both listeners, so each row answers a short tap and a long press.
     */
    private void setListener () {
        qzone1Layout.setOnClickListener(this);
        qzone2Layout.setOnClickListener(this);
        qzone3Layout.setOnClickListener(this);
        qzone4Layout.setOnClickListener(this);
        qzone5Layout.setOnClickListener(this);
        serverQqLayout.setOnClickListener(this);
        serverPhoneLayout.setOnClickListener(this);
        serverEmailLayout.setOnClickListener(this);

        qzone1Layout.setOnLongClickListener(this);
        qzone2Layout.setOnLongClickListener(this);
        qzone3Layout.setOnLongClickListener(this);
        qzone4Layout.setOnLongClickListener(this);
        qzone5Layout.setOnLongClickListener(this);
        serverQqLayout.setOnLongClickListener(this);
        serverPhoneLayout.setOnLongClickListener(this);
        serverEmailLayout.setOnLongClickListener(this);
    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * Ids that match no case fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qzone1_layout:
                // Group rows show a toast when openQqChat reports that no app accepted the link.
                if (!openQqChat(AppConfig.CONFIG_TOKEN_A)) {
                    ToastUtil.showToast(this, " 未安装手Q或安装的版本不支持");
                }
                break;
            case R.id.qzone2_layout:
                if (!openQqChat(AppConfig.CONFIG_TOKEN_B)) {
                    ToastUtil.showToast(this, " 未安装手Q或安装的版本不支持");
                }
                break;
            case R.id.qzone3_layout:
                if (!openQqChat(AppConfig.CONFIG_TOKEN_C)) {
                    ToastUtil.showToast(this, " 未安装手Q或安装的版本不支持");
                }
                break;
            case R.id.qzone4_layout:
                if (!openQqChat(AppConfig.CONFIG_TOKEN_D)) {
                    ToastUtil.showToast(this, " 未安装手Q或安装的版本不支持");
                }
                break;
            case R.id.qzone5_layout:
                if (!openQqChat(AppConfig.CONFIG_TOKEN_E)) {
                    ToastUtil.showToast(this, " 未安装手Q或安装的版本不支持");
                }
                break;
            case R.id.server_qq_layout:
                // The return value is ignored here, so a failure on this row is silent.
                openQqChat(AppConfig.SIGNING_KEY);
                break;
            case R.id.server_phone_layout:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // the number is whatever text the phone row currently shows.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + serverPhoneText.getText().toString()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.server_email_layout:
                // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle that
                // scheme.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + serverEmailText.getText().toString()));
                // createChooser shows the picker with this title every time, even if the user has
                // set a default mail app.
                startActivity(Intent.createChooser(emailIntent, "请选择邮件类应用"));
                break;
        }
    }

    /****************
     *
     * 发起手Q加群流程
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean openQqChat(String key ) {
        // The intent carries only data, with no action or component, so the system resolves it
        // purely by the mqqopensdkapi scheme; key is appended as-is to the end of the already
        // percent-encoded query.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws ActivityNotFoundException when no installed app handles the scheme;
        // catching Exception turns that, or any other exception from the launch, into false.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Returning true marks the long press as consumed, so no click is delivered after it.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.qzone1_layout:
                // clipboardManager and mClipData are declared in this first case and only assigned
                // in later ones, because a switch shares one scope; removing or moving this case
                // breaks compilation of the others.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the copied content is the row's
                // shown text.
                ClipData mClipData = ClipData.newPlainText("qzone1", qzone1Text.getText().toString());
                // getSystemService can return null, in which case nothing is copied and no toast
                // appears.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    // Reads back the clip just stored and logs it.
                    Log.i(TAG, clipboardManager.getPrimaryClip().toString());
                    ToastUtil.showToast(this, "已复制到剪贴板");
                }
                break;
            case R.id.qzone2_layout:
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("qzone2", qzone2Text.getText().toString());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    Log.i(TAG, clipboardManager.getPrimaryClip().toString());
                    ToastUtil.showToast(this, "已复制到剪贴板");
                }
                break;
            case R.id.qzone3_layout:
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("qzone3", qzone3Text.getText().toString());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    Log.i(TAG, clipboardManager.getPrimaryClip().toString());
                    ToastUtil.showToast(this, "已复制到剪贴板");
                }
                break;
            case R.id.qzone4_layout:
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("qzone4", qzone4Text.getText().toString());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    Log.i(TAG, clipboardManager.getPrimaryClip().toString());
                    ToastUtil.showToast(this, "已复制到剪贴板");
                }
                break;
            case R.id.qzone5_layout:
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("qzone5", qzone5Text.getText().toString());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    Log.i(TAG, clipboardManager.getPrimaryClip().toString());
                    ToastUtil.showToast(this, "已复制到剪贴板");
                }
                break;
            case R.id.server_qq_layout:
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("serverqq", serverQqText.getText().toString());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    Log.i(TAG, clipboardManager.getPrimaryClip().toString());
                    ToastUtil.showToast(this, "已复制到剪贴板");
                }
                break;
            case R.id.server_phone_layout:
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("serverphone", serverPhoneText.getText().toString());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    Log.i(TAG, clipboardManager.getPrimaryClip().toString());
                    ToastUtil.showToast(this, "已复制到剪贴板");
                }
                break;
            case R.id.server_email_layout:
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("serveremail", serverEmailText.getText().toString());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(mClipData);
                    Log.i(TAG, clipboardManager.getPrimaryClip().toString());
                    ToastUtil.showToast(this, "已复制到剪贴板");
                }
                break;

        }
        // Every long press returns true, including one on a view that matches no case.
        return true;
    }
}
