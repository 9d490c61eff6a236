/*
 * Drives the account settings screen: it binds a set of row views, sends every click through one
 * onClick switch, and shows results that the AccountPresenter returns through the
 * ClientVersionListener callbacks. Actions that reach the network (logout, user refresh, version
 * check) show a loading indicator first, and each callback hides it before acting on its code.
 * Login state is checked again on every resume, so the password and logout controls follow sign-in
 * and sign-out done on other screens. Clearing the cache happens inside a dialog handler, and the
 * cache label is then reset by a message posted to a weakly referencing Handler.
 */
package com.evsalix.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.presenter.AccountPresenter;
import com.evsalix.app.util.AppUtils;
import com.evsalix.app.util.CacheUtils;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.ClientVersionListener;
import com.evsalix.app.widget.BuriedRelativeLayout;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.TimeUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.io.File;

/**
 * Settings screen whose presenter is created by createPresenter; the Views must be bound in
 * initData before setListener runs, or the listener calls would hit null fields.
 */
public class SettingsActivity extends BaseActivity<AccountPresenter> implements ClientVersionListener, View.OnClickListener {

    private RelativeLayout updatePasswordLayout;
    private RelativeLayout decoderLayout;
    private TextView versionText;
    private RelativeLayout clearCacheLayout;
    private TextView cacheSizeText;
    private BuriedRelativeLayout accountAideLayout;
    private RelativeLayout accountBindLayout;
    private RelativeLayout commonQuestionLayout;
    private RelativeLayout contactUsLayout;
    private RelativeLayout privacyPolicyLayout;
    private RelativeLayout protocolPolicyLayout;
    private RelativeLayout checkVersionLayout;
    /**
     * Set only by a successful onUserRefreshed; stays null until then.
     */
    private UserInfo userInfo;
    private Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initTitleRes(R.string.title_settings, 1);
        initData();
        setListener();
        // For a signed-in user the indicator is shown here, before onResume calls loadUserInfo;
        // the presenter callbacks below are what hide it.
        if (isLogin()) {
            showLoading(false);
        }
    }

    /**
     * Runs on first show and on every return to this screen, so the visibility of both controls
     * follows the current login state rather than the state seen in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin()) {
            // The resulting user data can still hide the password row in onUserRefreshed, after it
            // is made visible on the next line.
            presenter.loadUserInfo();
            updatePasswordLayout.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            updatePasswordLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every View field and fills the static labels; it must run before setListener, which
     * dereferences these fields.
     */
    protected void initData() {
        AnalysysAgent.pageView(this, "我的设置");
        updatePasswordLayout = findViewById(R.id.settings_update_pwd);
        decoderLayout = findViewById(R.id.settings_decoder);
        versionText = findViewById(R.id.versionText);
        clearCacheLayout = findViewById(R.id.settings_cache);
        cacheSizeText = findViewById(R.id.cache_size);
        accountAideLayout = findViewById(R.id.settings_account_aide);
        accountBindLayout = findViewById(R.id.settings_account_bind);
        commonQuestionLayout = findViewById(R.id.rl_question);
        contactUsLayout = findViewById(R.id.settings_contact_us);
        privacyPolicyLayout = findViewById(R.id.privacyPolicy);
        protocolPolicyLayout = findViewById(R.id.settingsServicePolicy);
        checkVersionLayout = findViewById(R.id.checkVersion);
        logoutButton = findViewById(R.id.logout_btn);
        // The version label is a fixed literal and is not read from package info or from
        // R.string.main_version, which checkVersion sends.
        versionText.setText("4.3.7.3");
        accountAideLayout.setBtnName("账号助手");
        accountAideLayout.setPageName("我的设置");
        // Cache size is measured over the app's internal cache directory only; if measuring
        // throws, the error is logged and the label keeps its layout text.
        File cacheFile = new File(getCacheDir().getPath());
        try {
            cacheSizeText.setText(CacheUtils.getCacheSize(cacheFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        updatePasswordLayout.setOnClickListener(this);
        decoderLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        accountAideLayout.setOnClickListener(this);
        accountBindLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        commonQuestionLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        protocolPolicyLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    public void onPageLoaded() {
    }

    /**
     * Every bound row shares this handler; most cases first ask FastClickGuard, with a 1000
     * interval, whether the click came too soon after the last one, and drop the click if so.
     */
    @Override
    public void onClick(View apiView) {
        // A new Bundle is made for each click, but only the two protocol cases put anything in it.
        Bundle intentBundle = new Bundle();
        switch (apiView.getId()) {
            case R.id.logout_btn:
                if (FastClickGuard.isFastDoubleClick(R.id.logout_btn, 1000))
                    return;
                new AlertDialog.Builder(SettingsActivity.this)
                        .setMessage("确定退出登录？")
                        .setPositiveButton("是", (dialogInterface, i) -> {
                            // Logout finishes asynchronously; onHintShown with code 0 performs the
                            // sign-out navigation and cleanup.
                            presenter.logout();
                            showLoading(false);
                        })
                        .setNegativeButton("否", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        })
                        .create()
                        .show();
                break;
            case R.id.rl_question:
                if (FastClickGuard.isFastDoubleClick(R.id.rl_question, 1000))
                    return;
                ActivityNavigator.startActivity(SettingsActivity.this, CommonQuestionActivity.class);
                break;
            case R.id.settings_contact_us:
                if (FastClickGuard.isFastDoubleClick(R.id.settings_contact_us, 1000))
                    return;
                ActivityNavigator.startActivity(SettingsActivity.this, ContactUsActivity.class);
                break;
            case R.id.settings_update_pwd:
                if (FastClickGuard.isFastDoubleClick(R.id.settings_update_pwd, 1000))
                    return;
                ActivityNavigator.startActivity(SettingsActivity.this, UpdatePasswordActivity.class);
                break;
            case R.id.settings_decoder:
                if (FastClickGuard.isFastDoubleClick(R.id.settings_decoder, 1000))
                    return;
                ActivityNavigator.startActivity(SettingsActivity.this, DecoderActivity.class);
                break;
            case R.id.settings_cache:
                if (FastClickGuard.isFastDoubleClick(R.id.settings_cache, 1000))
                    return;
                // The cache is cleared only after the user confirms; a repeat click inside the
                // guard window returns before any dialog is built.
                new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle("是否清除缓存")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                CacheUtils.clearAllCache(getApplicationContext());
                                // The label is not updated directly; message 1 is handled by
                                // SettingsHandler, which shows the toast and resets the size text.
                                messageHandler.sendEmptyMessage(1);
                            }
                        })
                        .setNegativeButton("取消", (DialogInterface.OnClickListener) (dialog, id) -> dialog.dismiss())
                        .create()
                        .show();
                break;
            case R.id.settings_account_aide:
                // A signed-out user is sent to LoginActivity at once, without the fast-click check
                // that applies to signed-in users.
                if (isLogin()) {
                    if (FastClickGuard.isFastDoubleClick(R.id.settings_account_aide, 1000))
                        return;
                    ActivityNavigator.startActivity(SettingsActivity.this, AccountAideActivity.class);
                } else {
                    ActivityNavigator.startActivity(SettingsActivity.this, LoginActivity.class);
                }
                break;
            case R.id.settings_account_bind:
                if (isLogin()) {
                    if (FastClickGuard.isFastDoubleClick(R.id.settings_account_bind, 1000))
                        return;
                    // Starts a user refresh whose result arrives in onUserRefreshed, which hides
                    // the indicator shown on the next line.
                    presenter.refresh();
                    showLoading(false);
                } else {
                    ActivityNavigator.startActivity(SettingsActivity.this, LoginActivity.class);
                }
                break;
            case R.id.privacyPolicy:
                if (FastClickGuard.isFastDoubleClick(R.id.privacyPolicy, 1000))
                    return;
                // Both policy rows open ProtocolActivity and differ only in the protocolType
                // value: 3 here and 2 for the service policy.
                intentBundle.putInt("protocolType", 3);
                ActivityNavigator.startActivity(SettingsActivity.this, ProtocolActivity.class, intentBundle);
                break;
            case R.id.settingsServicePolicy:
                if (FastClickGuard.isFastDoubleClick(R.id.settingsServicePolicy, 1000))
                    return;
                intentBundle.putInt("protocolType", 2);
                ActivityNavigator.startActivity(SettingsActivity.this, ProtocolActivity.class, intentBundle);
                break;
            case R.id.checkVersion:
                if (FastClickGuard.isFastDoubleClick(R.id.checkVersion, 1000))
                    return;
                // Sends the R.string.main_version resource value; the reply is handled in
                // onVersionChecked.
                presenter.checkVersion(getResources().getString(R.string.main_version));
                showLoading(false);
                break;
        }

    }


    /**
     * Only code 0 changes the UI; other codes just hide the loading indicator.
     */
    @Override
    public void onUserRefreshed(int code, String message, UserInfo userInfo) {
        hideLoading();
        switch (code) {
            case 0:
                this.userInfo = userInfo;
                // Taken together, the checks below show the password row only when both union ids
                // are null; for example, a user with a WeChat id and no QQ id falls into the first
                // else-if and the row is hidden.
                if (userInfo.getWxUnionId() == null && userInfo.getQqUnionId() == null) {
                    updatePasswordLayout.setVisibility(View.VISIBLE);
                }
                if (this.userInfo.getWxUnionId() != null && this.userInfo.getQqUnionId() == null) {
                    updatePasswordLayout.setVisibility(View.GONE);
                } else if (this.userInfo.getQqUnionId() != null && this.userInfo.getWxUnionId() == null) {
                    updatePasswordLayout.setVisibility(View.GONE);
                } else if (this.userInfo.getWxUnionId() != null && this.userInfo.getQqUnionId() != null) {
                    updatePasswordLayout.setVisibility(View.GONE);
                } else {
                    updatePasswordLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The message is shown as a toast for every code, and code 0 also signs the user out.
     */
    @Override
    public void onHintShown(int code, String message) {
        hideLoading();
        ToastUtil.showToast(SettingsActivity.this, message);
        switch (code) {
            case 0:
                // The login screen is started before finish, so the task still has a screen after
                // this one closes.
                ActivityNavigator.startActivity(SettingsActivity.this, LoginActivity.class);
                // The shared client token is set to an empty string, which drops the session from
                // later API requests.
                ApiHttpClient.getInstance().setToken("");
                ExitClientInfo exitClientInfo = new ExitClientInfo();
                exitClientInfo.setTime(TimeUtils.getCurrentTime());
                // Reports the exit time through the game SDK, using the current time from
                // TimeUtils.
                PYGameSDK.getInstance(SettingsActivity.this).reportExitClient(exitClientInfo);
                finish();
                // Broadcast under the HIDE_FLOAT action, for any receiver registered for it.
                Intent intent = new Intent("HIDE_FLOAT");
                sendBroadcast(intent);
                break;
        }
    }

    /**
     * Code 0 with a null result does nothing beyond hiding the indicator; every nonzero code shows
     * a failure toast.
     */
    @Override
    public void onVersionChecked(int code, ClientVersionInfo versionResult) {
        hideLoading();
        switch (code) {
            case 0:
                if (versionResult != null) {
                    // The local code is a fixed 72 compared with the server's version string
                    // parsed as an integer: a reply of "73" gives 72 < 73 and opens the update
                    // dialog, while "72" or "70" shows the up-to-date toast instead.
                    int currentVersionCode = 72;
                    if (currentVersionCode < Integer.valueOf(versionResult.getClientVersion())) {
                        new AlertDialog.Builder(SettingsActivity.this)
                                .setTitle("提示")
                                .setMessage("检测到当前有新版本,是否更新?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The installation URL from the server reply is handed to
                                        // AppUtils.openInstallationUrl.
                                        AppUtils.openInstallationUrl(SettingsActivity.this, versionResult.getInstallationUrl());
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        ToastUtil.showMessage(SettingsActivity.this, "已是最新版本");
                    }
                }
                break;
            default:
                ToastUtil.showToast(SettingsActivity.this, "检测版本失败");
                break;

        }
    }

    /**
     * Static so that it holds no implicit outer reference; the activity is reached through the
     * WeakHandler's weak reference, which lets the activity be collected while messages are still
     * queued.
     */
    private static class SettingsHandler extends WeakHandler<SettingsActivity> {

        public SettingsHandler(SettingsActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference is cleared once the activity has been collected, so a late message
            // returns here instead of touching destroyed views.
            SettingsActivity activity = weakReference.get();
            if (activity == null)
                return;
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast(activity, "清理缓存完成");
                    // A fixed zero size is written rather than measuring the directory again after
                    // clearing.
                    activity.cacheSizeText.setText("0.0KB");
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * A field initializer, so the handler exists from construction onward, before onCreate and
     * before any click can send message 1.
     */
    private SettingsHandler messageHandler = new SettingsHandler(SettingsActivity.this);

}
