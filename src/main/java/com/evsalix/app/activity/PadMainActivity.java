/*
 * Hosts the tablet main screen, where a bottom RadioGroup switches five content fragments inside
 * one frame and a separate frame holds the login fragment. Login state drives the header (login
 * button or avatar) and a Timer that polls queue state every 5 seconds through UserInfoPresenter2.
 * The presenter's callbacks update the avatar, offer a client update, and either start the
 * floating service or open the start-game screen. Broadcast events reach a receiver that turns
 * most of them into numbered messages for MainHandler, which does the screen work. The receiver is
 * registered in onCreate and released in onDestroy along with the timer.
 */
package com.evsalix.app.activity;

import android.Manifest;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.PadBaseActivity;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.fragment.pad.PadGameLibFragment;
import com.evsalix.app.fragment.pad.PadHomeFragment;
import com.evsalix.app.fragment.pad.PadLoginFragment;
import com.evsalix.app.fragment.pad.PadPersonFragment;
import com.evsalix.app.fragment.pad.PadSearchFragment;
import com.evsalix.app.fragment.pad.PadStoreFragment;
import com.evsalix.app.fragment.pad.UserProtocolFragment;
import com.evsalix.app.presenter.UserInfoPresenter2;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.AppUtils;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.FloatService;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.ClientLoginListener;
import com.evsalix.app.widget.CircleImageView;
import com.evsalix.app.widget.UpdateDialogBuilder;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppConfig;
import app.common.TimeUtils;
import app.common.SpUtil;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PadMainActivity extends PadBaseActivity<UserInfoPresenter2>
        implements ClientLoginListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = PadMainActivity.class.getSimpleName();
    /**
     * Both this and refreshTask are null whenever polling is stopped; startTimer and stopTimer
     * keep them paired.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private CircleImageView avatarView;
    private Button loginButton;
    private RadioGroup tabGroup;
    private RadioButton homeTab, gameTab, searchTab, personTab, storeTab;

    /**
     * Created once in initData and reused on every tab switch, so each tab fragment keeps its
     * instance while hidden.
     */
    private PadHomeFragment homeFragment;
    private PadGameLibFragment gameLibFragment;
    private PadSearchFragment searchFragment;
    private PadPersonFragment personFragment;
    private PadStoreFragment storeFragment;

    /**
     * Shown through FragmentSwitcher in loginFrameLayout, both from the login button and after the
     * token is lost.
     */
    private PadLoginFragment  loginFragment;
    /**
     * Starts as a placeholder Fragment that is never added, so the first switchFragment call has
     * something to hide. After that it is the fragment last passed to switchFragment.
     */
    private Fragment currentFragment = new Fragment();
    private BroadcastReceiver receiver;
    /**
     * Holds the activity weakly; handleMessage drops any message whose activity reference has
     * become null.
     */
    private MainHandler handler = new MainHandler(this);
    /**
     * Permissions checked at start-up; only those not yet granted are requested.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Filled in requestPermissions; its size is stored as the refuse count.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    /**
     * Guards TOKEN_OFF so that repeated broadcasts clear the token and queue message 51 only once.
     * It is reset when message 51 finishes or on LOGIN_SUCCESS.
     */
    private boolean tokenHandling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pad);
        // initData must run before setListener, which uses the tab group, login button and login
        // fragment that initData creates.
        initData();
        registerReceivers();
        setListener();
        checkOverlayPermission();
        requestPermissions();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because login can change while another screen is on top. A
        // logged-in user gets user info, queue state, 5-second polling and a push alias set to the
        // client's uuid.
        if (isLogin()){
            presenter.loadUserInfo();
            presenter.loadQueueState();
            startTimer();
            loginButton.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            JPushInterface.setAlias(this, ApiHttpClient.getInstance().getUuid(), null);
        }else {
            loginButton.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
            stopTimer();
        }
        // The version check runs on every resume whatever the login state; onClientVersionLoaded
        // decides whether to prompt.
        presenter.loadClientVersion(AppConfig.PLATFORM_NAME);
    }

    private void startTimer() {
        // An existing timer means polling is already running, so repeated calls from onResume and
        // the handler never schedule it twice.
        if (refreshTimer != null) {
            return;
        }
        refreshTimer = new Timer();

        if (refreshTask == null) {
            // The task runs on the Timer's own background thread, not on the main thread.
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    presenter.loadQueueState();
                }
            };
        }
        if (refreshTimer != null) {
            // The first poll comes 5000 ms after start, then every 5000 ms.
            refreshTimer.schedule(refreshTask, 5000, 5000);
        }
    }

    private void stopTimer() {
        // Both objects are discarded because a cancelled Timer or TimerTask cannot be scheduled
        // again; the next startTimer builds fresh ones.
        if (null != refreshTimer) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (null != refreshTask) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Landscape is requested again on each pause, and polling stops while the screen is not in
        // the foreground.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        stopTimer();
    }

    protected void initData() {

        avatarView = findViewById(R.id.avatarImageView);
        loginButton = findViewById(R.id.loginButton);
        tabGroup = findViewById(R.id.home_tab_group);
        homeTab = findViewById(R.id.home_tab_home);
        gameTab = findViewById(R.id.home_tab_game);
        searchTab = findViewById(R.id.home_tab_search);
        personTab = findViewById(R.id.home_tab_person);
        storeTab = findViewById(R.id.home_tab_store);
        FrameLayout contentLayout = findViewById(R.id.mainContentFrameLayout);
        FrameLayout loginLayout = findViewById(R.id.loginFrameLayout);
        Drawable drawable_home = getResources().getDrawable(R.drawable.home_tab_home_selector);
        // setCompoundDrawables uses each drawable's own bounds, so every tab icon is fixed at a 21
        // dp square, converted to pixels for the screen density.
        drawable_home.setBounds( 0, 0, DensityUtil.dp2px(this, 21.0F), DensityUtil.dp2px(this, 21.0F) );
        homeTab.setCompoundDrawables(null, drawable_home, null, null);

        Drawable drawable_search = getResources().getDrawable(R.drawable.home_tab_search_selector);
        drawable_search.setBounds( 0, 0, DensityUtil.dp2px(this, 21.0F), DensityUtil.dp2px(this, 21.0F) );
        searchTab.setCompoundDrawables(null, drawable_search, null, null);

        Drawable drawable_store = getResources().getDrawable(R.drawable.home_tab_store_selector);
        drawable_store.setBounds( 0, 0, DensityUtil.dp2px(this, 21.0F), DensityUtil.dp2px(this, 21.0F) );
        storeTab.setCompoundDrawables(null, drawable_store, null, null);

        Drawable drawable_game = getResources().getDrawable(R.drawable.home_tab_game_selector);
        drawable_game.setBounds( 0, 0, DensityUtil.dp2px(this, 21.0F), DensityUtil.dp2px(this, 21.0F) );
        gameTab.setCompoundDrawables(null, drawable_game, null, null);

        Drawable drawable_person = getResources().getDrawable(R.drawable.home_tab_person_selector);
        drawable_person.setBounds( 0, 0, DensityUtil.dp2px(this, 21.0F), DensityUtil.dp2px(this, 21.0F) );
        personTab.setCompoundDrawables(null, drawable_person, null, null);

        // All five tab fragments are created now, but only the home one is added. switchFragment
        // adds each of the others the first time its tab is chosen and only shows it afterwards.
        homeFragment = new PadHomeFragment();
        gameLibFragment = new PadGameLibFragment();
        searchFragment = new PadSearchFragment();
        personFragment = new PadPersonFragment();
        storeFragment = new PadStoreFragment();
        // switchFragment returns an uncommitted transaction, so it has to be committed here.
        switchFragment(homeFragment).commit();
        loginFragment = new PadLoginFragment();
        UserProtocolFragment protocolFragment = new UserProtocolFragment();

        if (handler == null) {
            handler = new MainHandler(this);
        }
    }

    /**
     * 校验是否拥有悬浮窗权限
     */
    private void checkOverlayPermission() {
        // The overlay permission is a runtime setting only from API 23 on; older versions skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // 电视模式下不跳转
                UiModeManager mUiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
                // The settings screen is not opened in television UI mode. Otherwise its result
                // comes back to onActivityResult with code 1002.
                if (mUiModeManager != null
                        && mUiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1002);
                }
            }
        }
    }

    private void registerReceivers() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Objects.equals tolerates an intent with a null action.
                if (Objects.equals(intent.getAction(), "LOGIN_SUCCESS")) {
                    tokenHandling = false;
                    ToastUtil.show(context, "登录成功");
                    // The actions map to handler messages: 17 for login, 34 for logout, 51 for
                    // token off, 68 for person refresh and 85 for the protocol. REFRESH_USERINFO
                    // and SHOW_FLOAT are handled here directly.
                    handler.sendEmptyMessage(17);
                }else if (Objects.equals(intent.getAction(), "LOGOUT_SUCCESS")){
                    handler.sendEmptyMessage(34);
                }else if (Objects.equals(intent.getAction(), "TOKEN_OFF")){
                    if (!tokenHandling){
                        tokenHandling = true;
                        // The token is cleared here, before message 51 updates the header and
                        // fragments.
                        ApiHttpClient.getInstance().setToken("");
                        handler.sendEmptyMessage(51);
                    }

                }else if (Objects.equals(intent.getAction(), "REFRESH_USERINFO")){
                    presenter.loadUserInfo();
                }else if (Objects.equals(intent.getAction(), "SHOW_FLOAT")){
                    // Nothing happens while GWEApplication.isFloatShow is true. Otherwise the
                    // service starts when overlays are allowed (always below API 23) and
                    // AppUtils.canShowFloat agrees. On API 23 and later a missing overlay
                    // permission only produces a toast.
                    if (!GWEApplication.isFloatShow){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.canDrawOverlays(PadMainActivity.this)) {
                                if (AppUtils.canShowFloat(PadMainActivity.this)) {
                                    Intent service = new Intent(PadMainActivity.this, FloatService.class);
                                    startService(service);
                                }
                            } else {
                                ToastUtil.show(context, "您当前悬浮窗权限尚未开启");
                            }
                        }else {
                            if (AppUtils.canShowFloat(PadMainActivity.this)) {
                                Intent service = new Intent(PadMainActivity.this, FloatService.class);
                                startService(service);
                            }
                        }
                    }
                }else if (Objects.equals(intent.getAction(), "REFRESH_PERSON")){
                    //刷新个人中心
                    handler.sendEmptyMessage(68);
                }else if (Objects.equals(intent.getAction(), "OPEN_PROTOCOL")){
                    handler.sendEmptyMessage(85);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("LOGIN_SUCCESS");
        filter.addAction("LOGOUT_SUCCESS");
        filter.addAction("TOKEN_OFF");
        filter.addAction("REFRESH_USERINFO");
        filter.addAction("SHOW_FLOAT");
        filter.addAction("OPEN_PROTOCOL");
        filter.addAction("REFRESH_PERSON");
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void setListener() {
        tabGroup.setOnCheckedChangeListener(this);
        // The login fragment goes into its own frame, separate from the tab content frame.
        loginButton.setOnClickListener(v-> FragmentSwitcher.showFragment(this, loginFragment, R.id.loginFrameLayout));
    }

    /**
     * 6.0动态获取权限
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission: permissions) {
                if (ContextCompat.checkSelfPermission(this, permission)!= PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permission);
                }
            }

            // With two of the three permissions missing, only those two are requested under code
            // 1001 and 2 is stored. A later start with everything granted lowers a stored 2 to 1,
            // and once it reaches 0 it stays 0.
            if (!pendingPermissions.isEmpty()) {
                String[] permissions = pendingPermissions.toArray(new String[pendingPermissions.size()]);
                ActivityCompat.requestPermissions(PadMainActivity.this, permissions, 1001);
                AppPrefs.saveRefuseCount(pendingPermissions.size());
            }else {
                if (AppPrefs.getRefuseCount() > 0){
                    AppPrefs.saveRefuseCount(AppPrefs.getRefuseCount() - 1);
                }else {
                    AppPrefs.saveRefuseCount(0);
                }
            }
        }
    }

    @Override
    protected UserInfoPresenter2 createPresenter() {
        return new UserInfoPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * 根据按下的底部tab切换Fragment
     */
    private FragmentTransaction switchFragment(Fragment showFragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment not yet added is added with its simple class name as tag, and MainHandler
        // later finds the person, store and search fragments by that tag. An added fragment is
        // simply shown while the current one is hidden.
        if (!showFragment.isAdded()){
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.mainContentFrameLayout, showFragment, showFragment.getClass().getSimpleName());
        }else {
            transaction.hide(currentFragment).show(showFragment);

        }
        // Updated before the commit, so the next call hides the right fragment even if this
        // transaction is still pending.
        currentFragment = showFragment;
        return transaction;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The search tab is the only one that does not hide the soft keyboard first.
        switch (checkedId){
            case R.id.home_tab_home:
                //如果此时软键盘打开就关闭软键盘
                hideKeyboard(homeTab);
                switchFragment(homeFragment).commit();
                break;
            case R.id.home_tab_search:
                switchFragment(searchFragment).commit();
                break;
            case R.id.home_tab_store:
                //如果此时软键盘打开就关闭软键盘
                hideKeyboard(storeTab);
                switchFragment(storeFragment).commit();
                break;
            case R.id.home_tab_game:
                //如果此时软键盘打开就关闭软键盘
                hideKeyboard(gameTab);
                switchFragment(gameLibFragment).commit();
                break;
            case R.id.home_tab_person:
                //如果此时软键盘打开就关闭软键盘
                hideKeyboard(personTab);
                switchFragment(personFragment).commit();
                break;
        }
    }

    private void hideKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The tab button's window token identifies this window to the input method service;
            // flag 0 adds no extra hide conditions.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onClientUserLoaded(int code, String message, UserInfo data) {
        // Code 0 means success: the login button is swapped for the avatar, which Glide loads from
        // the photo URL. Any other code only shows the server message.
        if (code == 0) {
            loginButton.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getPhotoUrl()).into(avatarView);
        } else {
            ToastUtil.show(activity, message);
        }
    }

    @Override
    public void onClientMessage(String data) {

    }

    @Override
    public void onClientVersionLoaded(int code, ClientVersionInfo data) {
        if (code == 0) {
            if (null == data) {
                return;
            }
            String installationUrl = data.getInstallationUrl();
            boolean forceUpdate = data.isMandatoryUpdate();

            // clientVersion must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            int serverVersion = Integer.valueOf(data.getClientVersion());
            // 服务端版本号大于 72 时提示更新
            if(72 < serverVersion && SpUtil.getBoolean("update", false)) {
                UpdateDialogBuilder builder = new UpdateDialogBuilder(this);
                // The mandatory flag goes to the dialog builder, and the dialog's listener opens
                // the installation URL.
                builder.setForceUpdate(forceUpdate);
                builder.setListener(() -> {
                    AppUtils.openInstallationUrl(this, installationUrl);
                });
                UpdateDialogBuilder.UpdateDialog dialogfile = builder.create();
                dialogfile.show();
                SpUtil.putBoolean("update", false);
            }
        }
    }

    @Override
    public void onClientQueueState(int code, QueueStateResponse data) {
        // Reached on every 5-second poll as well as on resume and after login.
        if (code == 0 && data != null) {
            // A null instance key starts the float service under the same checks as SHOW_FLOAT,
            // but without the toast. Any key hides the float by broadcast and opens
            // PadStartGameActivity.
            if (data.getCustomerOrderVM().getInstanceKey() == null){
                if (!GWEApplication.isFloatShow){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(PadMainActivity.this)) {
                            if (AppUtils.canShowFloat(PadMainActivity.this)) {
                                Intent service = new Intent(PadMainActivity.this, FloatService.class);
                                startService(service);
                            }
                        }
                    }else {
                        if (AppUtils.canShowFloat(PadMainActivity.this)) {
                            Intent service = new Intent(PadMainActivity.this, FloatService.class);
                            startService(service);
                        }
                    }
                }

            }else {
                Intent intent = new Intent("HIDE_FLOAT");
                sendBroadcast(intent);
                ActivityNavigator.open(this, PadStartGameActivity.class, null);
            }
        }
    }

    @Override
    public void onTokenInvalid() {
        // An exit report stamped with the current time is sent first. Then the token is cleared
        // and message 51 refreshes the screens and shows login; this path does not consult
        // tokenHandling.
        ExitClientInfo exitClientInfo = new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getTime());
        PYGameSDK.getInstance(this).reportExitClient(exitClientInfo);
        // isLogin is checked before the token is cleared below, so the toast appears only for a
        // session that was active.
        if (isLogin()){
            //如果当前已经登录
            ToastUtil.show(this, "账号已失效");
        }
        ApiHttpClient.getInstance().setToken("");
        handler.sendEmptyMessage(51);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for code 1001 from requestPermissions are examined; denied permissions are
        // logged and not requested again here.
        if (requestCode == 1001) {
            for (int i = 0;i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, permissions[i] + " 权限被用户禁止！");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "come in");

        // The result is forwarded to the fragment tagged "PadLoginFragment", when it exists, so it
        // also sees results delivered to this activity.
        Fragment profileFragment = getSupportFragmentManager()
                .findFragmentByTag("PadLoginFragment");
        if (profileFragment != null) {
            profileFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1002 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed; other keys go to default handling. Back pops the top
        // back-stack entry by name, or with an empty stack moves the task to the back instead of
        // finishing.
        int keyNumber = event.getKeyCode();

        if(keyNumber == KeyEvent.KEYCODE_BACK)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();
            if(count > 0){
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
                String name = entry.getName();
                FragmentSwitcher.popFragment(this, name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }else {
                this.moveTaskToBack(true);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Does the screen work for the numbered messages. It reads the activity through weakReference
     * and skips the message when the activity is gone.
     */
    private static class MainHandler extends WeakHandler<PadMainActivity> {
        MainHandler(PadMainActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PadMainActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 17:
                        //登录成功后刷新个人中心数据
                        activity.presenter.loadUserInfo();
                        activity.startTimer();
                        Fragment fragment = activity.getSupportFragmentManager()
                                .findFragmentByTag(PadPersonFragment.class.getSimpleName());
                        if (fragment != null) {
                            // The person fragment's onResume is called directly, if that fragment
                            // has been added, so it reruns its resume logic with the new login
                            // state.
                            fragment.onResume();
                        }
                        break;

                    case 68:
                        Fragment personFragment = activity.getSupportFragmentManager()
                                .findFragmentByTag(PadPersonFragment.class.getSimpleName());
                        if (personFragment != null) {
                            personFragment.onResume();
                        }
                        break;

                    case 34:
                        // The header is first reset to the logged-out look, then corrected from
                        // isLogin. A logged-in user gets loading and polling restarted; otherwise
                        // polling stops.
                        activity.loginButton.setVisibility(View.VISIBLE);
                        activity.avatarView.setVisibility(View.GONE);
                        if (activity.isLogin()) {
                            activity.presenter.loadUserInfo();
                            activity.presenter.loadQueueState();
                            activity.startTimer();
                            activity.loginButton.setVisibility(View.GONE);
                            activity.avatarView.setVisibility(View.VISIBLE);
                        } else {
                            activity.loginButton.setVisibility(View.VISIBLE);
                            activity.avatarView.setVisibility(View.GONE);
                            activity.stopTimer();
                        }
                        break;

                    case 51:
                        // Other receivers are told first through the PAD_TOKEN_INVALID broadcast.
                        // The header and polling then follow isLogin, as in message 34.
                        Intent intent = new Intent("PAD_TOKEN_INVALID");
                        activity.sendBroadcast(intent);
                        //处理token失效
                        if (activity.isLogin()) {
                            activity.presenter.loadUserInfo();
                            activity.presenter.loadQueueState();
                            activity.startTimer();
                            activity.loginButton.setVisibility(View.GONE);
                            activity.avatarView.setVisibility(View.VISIBLE);
                        } else {
                            activity.loginButton.setVisibility(View.VISIBLE);
                            activity.avatarView.setVisibility(View.GONE);
                            activity.stopTimer();
                        }
                        // Wrapped so that a failure while showing the login fragment does not skip
                        // the fragment refreshes or the tokenHandling reset below.
                        try {
                            FragmentSwitcher.showFragment(activity, activity.loginFragment, R.id.loginFrameLayout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        Fragment personFragment1 = fragmentManager
                                .findFragmentByTag(PadPersonFragment.class.getSimpleName());
                        Fragment storeFragment = fragmentManager
                                .findFragmentByTag(PadStoreFragment.class.getSimpleName());
                        Fragment searchFragment = fragmentManager
                                .findFragmentByTag(PadSearchFragment.class.getSimpleName());
                        // Each fragment found by its tag has its onResume rerun, and fragments
                        // never added are skipped. The settings fragment is looked up by a literal
                        // tag.
                        Fragment setFragment = fragmentManager
                                .findFragmentByTag("PadSettingsFragment");
                        //刷新相关界面
                        if (personFragment1 != null) {
                            personFragment1.onResume();
                        }
                        if (storeFragment != null) {
                            storeFragment.onResume();
                        }
                        if (searchFragment != null) {
                            searchFragment.onResume();
                        }
                        if (setFragment != null) {
                            setFragment.onResume();
                        }
                        // Cleared last, so another TOKEN_OFF is acted on only after this handling
                        // has finished.
                        activity.tokenHandling = false;
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
