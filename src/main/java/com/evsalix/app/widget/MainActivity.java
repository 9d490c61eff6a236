/*
 * Keeps its state in the five tab fragments, currentFragment and one broadcast receiver. It reacts
 * to MainPresenter through the HomeDataListener callbacks below, most of which act only when
 * resultCode is 0. A tab change builds a hide-and-add or hide-and-show transaction in
 * switchFragment. Broadcast actions tie it to other screens: it listens for SHOW_FLOAT and
 * TO_PERSON and sends HIDE_FLOAT and ACTIVITY_DIALOG. The region delay probe runs on its own
 * thread and writes its result to preferences, not to the views.
 */
package com.evsalix.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.RunGameActivity;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.bean.RecallInfo;
import com.evsalix.app.fragment.FindFragment;
import com.evsalix.app.fragment.GameLibFragment;
import com.evsalix.app.fragment.GamesFragment;
import com.evsalix.app.fragment.HomeFragment;
import com.evsalix.app.fragment.PersonalFragment;
import com.evsalix.app.presenter.MainPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.AppUtils;
import com.evsalix.app.util.FloatService;
import com.evsalix.app.view.HomeDataListener;
import com.evsalix.gamelib.bean.RegionDomainListInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.google.gson.Gson;

import app.common.AppConfig;
import app.common.SpUtil;
import app.common.ToastUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Objects;

/**
 * Phone main screen. Five tab fragments share one container; the 游戏 tab is shown first. At start
 * it checks the client version, stores the region domain list with the measured delay to each and,
 * when logged in, offers the recall activity or else shows the announcements. Queue state and the
 * unread count are checked on every resume while logged in.
 */
public class MainActivity extends BaseActivity<MainPresenter>
        implements HomeDataListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    private RadioButton gameTab, personTab;
    private TextView unreadText;

    private GamesFragment gamesFragment;
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private GameLibFragment gameLibFragment;
    private PersonalFragment personalFragment;
    /**
     * Starts as a bare placeholder so the first switchFragment has something to hide. After that
     * it is the tab last passed to switchFragment, which the next switch hides.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Kept so onDestroy can unregister the same instance that registerReceivers registered.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initData must run before the listener is set, because it assigns tabGroup and the other
        // views that the listener, the receiver and the callbacks use.
        initData();
        registerReceivers();
        tabGroup.setOnCheckedChangeListener(this);
        checkOverlayPermission();

        // The requests below report back through onClientVersion, onRegionDomains and
        // onRecallInfo.
        presenter.checkClientVersion(AppConfig.PLATFORM_NAME);
        presenter.loadRegionDomains();
        // 召回活动只对已登录用户查询，无召回时再查询活动公告
        if (isLogin()) {
            // The argument is 2 when the stored isPhone flag is true and 4 otherwise, including
            // when the flag was never stored.
            presenter.loadRecallInfo(SpUtil.getBoolean("isPhone", false) ? 2 : 4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin()) {
            // Runs on each return to the screen while logged in, so the queue state, unread count
            // and push alias are refreshed every time, not only at creation.
            presenter.queryQueueState();
            presenter.loadTotalCount();
            JPushInterface.setAlias(this, ApiHttpClient.getInstance().getUuid(), null);
        } else {
            // Logged out, no unread count is requested, so the badge is hidden here.
            unreadText.setVisibility(View.GONE);
        }
    }

    /**
     * VipGrowAdapter's "去游戏" comes back here with toGame=1 to show the 游戏 tab. A new instance
     * shows that tab anyway; this covers a reused one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see these extras instead of the
        // ones the activity was created with.
        setIntent(intent);
        if (intent.getIntExtra("toGame", 0) == 1) {
            // Checking the button fires onCheckedChanged, which shows the games tab; if it is
            // already checked, nothing changes.
            gameTab.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Pairs with the registration done in onCreate.
            unregisterReceiver(receiver);
        }
    }

    protected void initData() {
        tabGroup = findViewById(R.id.home_tab_group);
        gameTab = findViewById(R.id.home_tab_game);
        personTab = findViewById(R.id.home_tab_person);
        unreadText = findViewById(R.id.tv_main_unread);

        gamesFragment = new GamesFragment();
        homeFragment = new HomeFragment();
        findFragment = new FindFragment();
        gameLibFragment = new GameLibFragment();
        personalFragment = new PersonalFragment();
        // The other tabs are added on first selection.
        switchFragment(gamesFragment).commit();
    }

    /**
     * 校验是否拥有悬浮窗权限（排队悬浮窗需要）
     */
    private void checkOverlayPermission() {
        // Settings.canDrawOverlays exists only from API 23, so older versions skip the check.
        // Otherwise the system overlay settings page for this package opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1002);
        }
    }

    private void registerReceivers() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Objects.equals keeps an intent with no action from throwing here.
                if (Objects.equals(intent.getAction(), "SHOW_FLOAT")) {
                    // 离开排队页面时显示排队悬浮窗
                    if (!startFloat()) {
                        // startFloat returns false only when AppUtils.canShowFloat refuses, so the
                        // toast names the overlay permission.
                        ToastUtil.show(context, "您当前悬浮窗权限尚未开启");
                    }
                } else if (Objects.equals(intent.getAction(), "TO_PERSON")) {
                    // 召回页面领取后回到“我的”
                    personTab.setChecked(true);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW_FLOAT");
        filter.addAction("TO_PERSON");
        // Not exported, so only broadcasts from this app reach these plain string actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The registration flag argument exists only from API 33; older versions use the
            // two-argument form.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Starts FloatService unless it is already shown. Returns false when the overlay permission is
     * missing.
     */
    private boolean startFloat() {
        // A float already on screen counts as success, so no second FloatService start is made.
        if (GWEApplication.isFloatShow) {
            return true;
        }
        if (!AppUtils.canShowFloat(this)) {
            return false;
        }
        startService(new Intent(this, FloatService.class));
        return true;
    }

    /**
     * 根据按下的底部tab切换Fragment
     */
    private FragmentTransaction switchFragment(Fragment showFragment) {
        // Callers must commit the returned transaction. A fragment not yet added is added under
        // its simple class name as tag; one already added is just shown again, so each tab keeps
        // its state while hidden.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!showFragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.add(R.id.mainContentFrameLayout, showFragment, showFragment.getClass().getSimpleName());
        } else {
            transaction.hide(currentFragment).show(showFragment);
        }
        // currentFragment changes before the caller commits, so the next switch hides this
        // fragment.
        currentFragment = showFragment;
        return transaction;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The RadioGroup calls this only when the checked button changes; ids not listed leave the
        // shown fragment as it is.
        switch (checkedId) {
            case R.id.home_tab_game:
                switchFragment(gamesFragment).commit();
                break;
            case R.id.home_tab_home:
                switchFragment(homeFragment).commit();
                break;
            case R.id.home_tab_search:
                switchFragment(findFragment).commit();
                break;
            case R.id.home_tab_store:
                switchFragment(gameLibFragment).commit();
                break;
            case R.id.home_tab_person:
                switchFragment(personalFragment).commit();
                break;
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * The queue, unread and recall requests can each report an invalid token; only the first one
     * (while the token is still stored) leads to the login screen.
     */
    @Override
    public void onTokenInvalid() {
        if (isLogin()) {
            super.onTokenInvalid();
        }
    }

    /**
     * 未读消息数，显示在“我的”上
     */
    @Override
    public void onStatusCode(int resultCode, int statusCode) {
        // resultCode 0 is the success case and statusCode carries the count: 5 shows "5", 120
        // shows "99+", and 0 or less hides the badge. Other result codes leave the badge as it
        // was.
        if (resultCode == 0) {
            if (statusCode > 0) {
                unreadText.setText(statusCode <= 99 ? String.valueOf(statusCode) : "99+");
                unreadText.setVisibility(View.VISIBLE);
            } else {
                unreadText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClientVersion(int resultCode, ClientVersionInfo v) {
        if (resultCode == 0 && v != null) {
            // The URL is read before the dialog so the click listener below can capture it.
            // Integer.valueOf parses the server version string, so "73" prompts and "72" does not,
            // and only while the stored update flag is true.
            String installationUrl = v.getInstallationUrl();
            // 服务端版本号大于 72 时提示更新，"update"由启动页设置，只提示一次
            if (72 < Integer.valueOf(v.getClientVersion()) && SpUtil.getBoolean("update", false)) {
                UpdateDialogBuilder builder = new UpdateDialogBuilder(this);
                builder.setForceUpdate(v.isMandatoryUpdate());
                builder.setVersionInfo(v);
                builder.setListener(() -> AppUtils.openInstallationUrl(this, installationUrl));
                builder.create().show();
                // Clearing the flag after showing keeps later checks silent until something stores
                // true again.
                SpUtil.putBoolean("update", false);
            }
        }
    }

    /**
     * No instance key yet means still queued: the float window shows the rank. A key means the
     * game is ready: the float is closed and the start-game screen opens.
     */
    @Override
    public void onQueueState(int resultCode, QueueStateResponse v) {
        // Without a customerOrderVM nothing happens here.
        if (resultCode == 0 && v != null && v.getCustomerOrderVM() != null) {
            if (v.getCustomerOrderVM().getInstanceKey() == null) {
                // The result of startFloat is ignored on this path, so a missing overlay
                // permission shows no toast.
                startFloat();
            } else {
                sendBroadcast(new Intent("HIDE_FLOAT"));
                // HIDE_FLOAT asks the rank float to close, since RunGameActivity is opened next.
                ActivityNavigator.open(this, RunGameActivity.class, null);
            }
        }
    }

    @Override
    public void onRecallInfo(int resultCode, String msg, RecallInfo v) {
        // The recall dialog needs success, a non-null body and no earlier showing recorded by
        // AppPrefs.hasRecallShow. Any other outcome, a failed request included, falls to the
        // announcement branch.
        if (resultCode == 0 && v != null && !AppPrefs.hasRecallShow()) {
            // 关闭召回弹窗时由其广播ACTIVITY_DIALOG，游戏页再查询活动公告
            RecallDialog recallDialog = new RecallDialog(this);
            recallDialog.setRecallInfo(v);
            recallDialog.create().show();
        } else if (AppPrefs.isActivityWindowEnabled()) {
            // 没有召回弹窗：由游戏页查询并弹出活动公告
            sendBroadcast(new Intent("ACTIVITY_DIALOG"));
        }
    }

    /**
     * 在子线程测出到各区服域名的连接延迟（毫秒，不足1毫秒计1，连不上为-1），再存储区服域名列表，
     * 开始游戏时按区服id读取延迟
     */
    @Override
    public void onRegionDomains(int resultCode, List<RegionDomainListInfo> v) {
        if (resultCode == 0 && v != null) {
            // Socket connects block, and Android forbids network I/O on the main thread, so the
            // probe runs here. Domains are tried one after another, each waiting up to the 10000
            // ms timeout.
            new Thread(() -> {
                for (RegionDomainListInfo info : v) {
                    Uri uri = Uri.parse("http://" + info.getDomain());
                    try (Socket socket = new Socket()) {
                        long start = System.nanoTime();
                        socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() == -1 ? 80 : uri.getPort()), 10000);
                        // Adding 999999 ns before dividing rounds up to whole milliseconds:
                        // 1200000 ns gives 2 ms and 300000 ns gives 1 ms.
                        info.setDelay((System.nanoTime() - start + 999999) / 1000000);
                    } catch (IOException e) {
                        // Any IOException, a timeout or an unresolved host included, records -1
                        // for that domain, and the loop moves on.
                        info.setDelay(-1);
                    }
                }
                // Saved once after every domain has been probed, so the JSON holds the delays set
                // above. It goes through app.common.AppPrefs, not the imported util AppPrefs.
                app.common.AppPrefs.saveRegionDomainList(new Gson().toJson(v));
            }).start();
        }
    }

    /**
     * 活动公告由游戏页（GamesFragment）查询并弹出
     */
    @Override
    public void onActivitiesPage(int resultCode, List<ActivitiesInfo> v, int pages) {
        // Only clears the loading indicator; the list and page count are not used here.
        hideLoading();
    }
}
