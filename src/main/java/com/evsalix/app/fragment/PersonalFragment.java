/*
 * Runs the personal page of the app: the profile header, VIP state, coin, points and growth
 * counts, an unread-message badge, the currently running cloud game and a horizontal list of
 * recent games. onResume either fires presenter requests or resets every view to a logged-out
 * look. RunGamePresenter2 answers through the RunStateListener callbacks, which fill the shared
 * runningList, recentGameList and userInfo that the click handlers later read. Launching a recent
 * game is a chain: the item click records selectedUuid and selectedPosition and queries the game
 * state. onStateCode then either fetches the app config directly or asks for run params, and
 * onStateRunParams opens RunGameActivity. A PersonalHandler turns SDK config results and payment
 * results into toasts or follow-up requests.
 */
package com.evsalix.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.AccountAideActivity;
import com.evsalix.app.activity.HelpActivity;
import com.evsalix.app.activity.MallActivity;
import com.evsalix.app.activity.MyPassActivity;
import com.evsalix.app.activity.NewsListActivity;
import com.evsalix.app.activity.PersonWalletActivity;
import com.evsalix.app.activity.ProtocolActivity;
import com.evsalix.app.activity.RecruitActivity;
import com.evsalix.app.activity.RunGameActivity;
import com.evsalix.app.activity.SettingsActivity;
import com.evsalix.app.activity.ShareActivity;
import com.evsalix.app.activity.StoreActivity;
import com.evsalix.app.activity.VIPCenterActivity;
import com.evsalix.app.activity.WalletActivity;
import com.evsalix.app.adapter.RecentAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.presenter.RunGamePresenter2;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.view.RunStateListener;
import com.evsalix.app.widget.BadgeView;
import com.evsalix.app.widget.BuriedConstraintLayout;
import com.evsalix.app.widget.BuriedImageView;
import com.evsalix.app.widget.BuriedTextView;
import com.evsalix.app.widget.CircleImageView;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.RecommendAreaInfo;
import com.evsalix.gamelib.bean.RegionDomainListInfo;
import com.evsalix.gamelib.bean.StopGameInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.ConfirmDialog;
import com.evsalix.gamelib.widget.CustomDialogBuilder;
import com.evsalix.gamelib.widget.DensityUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;
import app.common.ClickGuard;
import lib.common.base.util.GamePrefs;
import app.common.NetworkUtil;
import app.common.TimeUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

/**
 * One object is both the presenter's state listener and the single click handler for every view
 * wired in bindListeners, so onClick branches on the view id.
 */
public class PersonalFragment extends BaseFragment<RunGamePresenter2> implements RunStateListener, View.OnClickListener {
    private static final String TAG = PersonalFragment.class.getSimpleName();
    /**
     * Broadcast action this fragment listens for; on receipt it refetches only the user info, and
     * only while logged in.
     */
    private static final String REFRESH_PERSONAL = "REFRESH_PERSONAL";
    private RelativeLayout recruitLayout, storeLayout;
    private Activity activity;
    private BadgeView messageBadge;
    private SwipeRefreshLayout refreshLayout;
    private RecentAdapter recentAdapter;
    private RecyclerView recentRecyclerView;
    private ConstraintLayout emptyLayout, vipCardLayout, userInfoLayout, vipHeaderLayout;
    private TextView cardValidText, freeTimeText, coinCountText, pointsCountText, nicknameText;
    private BuriedConstraintLayout myPassLayout, coinLayout, pointsLayout,
            messageLayout, settingsLayout, accountAideLayout, pointsEarnLayout,
            mallLayout, helpLayout, runningGameLayout, upgradeLayout, growthLayout;
    private NestedScrollView scrollView;
    private CircleImageView avatar;
    private ImageView vipBadge, runningGameImage;
    private TextView vipExpireText, protocolText, userIdText, emptyText, loginPrompt, growthText;
    private TextView runningGameName;
    /**
     * Filled by onStateRunningPage and cleared by onStateRunningLoaded; only element 0 is ever
     * used, for the running-game card, its relaunch and its close button.
     */
    private List<RunningInfo> runningList = new ArrayList<>();
    /**
     * Backing list of recentAdapter; selectedPosition indexes into it when a recent game is
     * launched, so its contents must match what the adapter showed at click time.
     */
    private List<RunGameInfo> recentGameList = new ArrayList<>();
    private HorizontalScrollView recentScrollView;
    private BuriedImageView closeGameButton;
    private CardView runningCard;
    private PYGameSDK gameSdk;
    private UserInfo userInfo;
    /**
     * selectedUuid is written by the recent-item click and read by onStateCode and
     * onStateRunParams; orderId is read by handler message 17 to query the order status.
     */
    private String selectedUuid, orderId;
    /**
     * Adapter position of the last clicked recent game, used to read its name and serverGroup from
     * recentGameList.
     */
    private int selectedPosition;
    /**
     * Cancelled in onPause when set.
     */
    private Timer pollTimer;
    /**
     * Dismissed when a payment result arrives, whether it succeeded or failed.
     */
    private DialogInterface payDialog;
    /**
     * Its timestamp is sent to queryPayResult from onResume when a payment check is pending.
     */
    private WeiXinPayInfo payInfo;
    /**
     * Lets the "connection timeout" toast show once per run of timeouts: checkNetWorkInfo clears
     * it after toasting and a successful user-info load sets it back to true.
     */
    private boolean timeoutToastPending = true;
    /**
     * handleMessage drops any message once getReferent returns null, so queued messages do nothing
     * after the fragment is gone.
     */
    private PersonalHandler handler = new PersonalHandler(this);
    /**
     * Built in onStateCode when an instance key comes back; otherwise created or reused in
     * onStateRunParams before it is bundled for RunGameActivity.
     */
    private AppStartParam startParam;
    private BuriedTextView upgradeButton;

    /**
     * rootView is inflated only once and then reused, but initViews and bindListeners run on every
     * call so that the fields and listeners point at the current view tree and the broadcast
     * receiver is registered again.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_personal, container, false);
        }
        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The loading state is raised here, before onResume sends its requests; the presenter
        // callbacks call hideLoading when answers arrive.
        if (isLogin()) showLoading(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalysysAgent.pageView(context,"我的");
        // Logged in: show the profile and the recent list, then ask for play count, user info and
        // a refresh; the answers come back through the RunStateListener callbacks further down.
        if (isLogin()) {
            userInfoLayout.setVisibility(View.VISIBLE);
            loginPrompt.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            recentScrollView.setVisibility(View.VISIBLE);
            presenter.getPlayCount();
            presenter.getUserInfo();
            presenter.refresh();
            refreshLayout.setEnabled(true);
            // The flag is cleared before use, so a pending payment is checked on one resume only;
            // the query also needs a stored pay result of 0 and a non-null payInfo.
            if (pendingPayCheck) {
                pendingPayCheck = false;
                if (AppPrefs.getWxPayResult() == 0 && payInfo != null) {
                    presenter.queryPayResult(payInfo.getTimestamp());
                }
            } else {
                // Without a pending payment the loading state is shown again for the requests just
                // sent.
                showLoading(false);
            }
        } else {
            // Logged out: every profile field goes back to its default (zeros, default avatar,
            // non-VIP backgrounds, no badge) so nothing from an earlier session stays on screen.
            upgradeButton.setVisibility(View.GONE);
            vipHeaderLayout.setBackgroundResource(R.drawable.shape_vip_common);
            vipCardLayout.setBackgroundResource(R.drawable.shape_vip_open);
            avatar.setImageResource(R.mipmap.mrtx);
            vipBadge.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            loginPrompt.setVisibility(View.VISIBLE);
            coinCountText.setText(R.string.zero);
            pointsCountText.setText(R.string.zero);
            freeTimeText.setText(R.string.zero);
            growthText.setText(R.string.zero);
            // Pull-to-refresh is disabled here; the refresh listener also stops the spinner at
            // once if it fires while logged out.
            refreshLayout.setEnabled(false);
            runningGameLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.login_needed);
            recentScrollView.setVisibility(View.GONE);
            messageBadge.setBadgeCount(0);
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops background work while the page is not visible: the timer is cancelled and queued
        // messages with what 1 are removed.
        if (pollTimer != null) pollTimer.cancel();
        if (handler != null) handler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler and unregisters the receiver last registered in initViews, using the
        // same context it was registered with.
        if (handler != null) handler.clear();
        if (refreshReceiver != null && context != null) context.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onPageLoaded() {
    }

    /**
     * 用于获取组件实例
     */
    protected void initViews() {
        // Each Buried* view gets a button name and the page name "我的", the same page name that the
        // AnalysysAgent calls in this class send.
        vipHeaderLayout = rootView.findViewById(R.id.layout_vip_header);
        upgradeButton = rootView.findViewById(R.id.vip_button);
        upgradeButton.setBtnName("升级攻略");
        upgradeButton.setPageName("我的");

        avatar = rootView.findViewById(R.id.person_img_touxiang);
        vipBadge = rootView.findViewById(R.id.iv_vipImage);
        loginPrompt = rootView.findViewById(R.id.login_prompt);
        userInfoLayout = rootView.findViewById(R.id.layout_userinfo);
        vipExpireText = rootView.findViewById(R.id.vip_expire_personal);

        upgradeLayout = rootView.findViewById(R.id.upgrade_personal);
        upgradeLayout.setBtnName("升级");
        upgradeLayout.setPageName("我的");

        coinLayout = rootView.findViewById(R.id.person_lin_gold);
        coinLayout.setBtnName("金币");
        coinLayout.setPageName("我的");
        pointsLayout = rootView.findViewById(R.id.person_lin_integration);
        pointsLayout.setBtnName("积分");
        pointsLayout.setPageName("我的");

        growthLayout = rootView.findViewById(R.id.growth_personal);
        growthLayout.setBtnName("成长值");
        growthLayout.setPageName("我的");
        growthText = rootView.findViewById(R.id.growth_value_personal);

        mallLayout = rootView.findViewById(R.id.person_lin_member);
        mallLayout.setBtnName("商城");
        mallLayout.setPageName("我的");

        pointsEarnLayout = rootView.findViewById(R.id.person_lin_earn);
        pointsEarnLayout.setBtnName("积分获取");
        pointsEarnLayout.setPageName("我的");
        coinCountText = rootView.findViewById(R.id.person_item_gold);
        pointsCountText = rootView.findViewById(R.id.person_item_jifen);
        recruitLayout = rootView.findViewById(R.id.person_lin_invited);

        accountAideLayout = rootView.findViewById(R.id.person_lin_account);
        accountAideLayout.setBtnName("账号助手");
        accountAideLayout.setPageName("我的");
        storeLayout = rootView.findViewById(R.id.store_gotoBuyBitCoin);
        helpLayout = rootView.findViewById(R.id.person_lin_help);
        helpLayout.setBtnName("帮助与客服");
        helpLayout.setPageName("我的");
        messageLayout = rootView.findViewById(R.id.person_lin_mes);
        messageLayout.setBtnName("消息");
        messageLayout.setPageName("我的");
        settingsLayout = rootView.findViewById(R.id.person_lin_set);
        settingsLayout.setBtnName("设置");
        settingsLayout.setPageName("我的");
        myPassLayout = rootView.findViewById(R.id.person_lin_pass);
        myPassLayout.setBtnName("我的口令");
        myPassLayout.setPageName("我的");
        nicknameText = rootView.findViewById(R.id.person_item_name);
        userIdText = rootView.findViewById(R.id.user_id_text);

        scrollView = rootView.findViewById(R.id.personal_scrollView);
        TextView tv_message = rootView.findViewById(R.id.tv_xiaoxi);
        recentRecyclerView = rootView.findViewById(R.id.recent_list);
        vipCardLayout = rootView.findViewById(R.id.vip_status);
        emptyLayout = rootView.findViewById(R.id.layout_recent_empty);
        emptyText = rootView.findViewById(R.id.recent_empty);

        // Badge sits vertically centred on the message label; its count is set by onStateIntResult
        // and reset to 0 when the user is logged out.
        messageBadge = new BadgeView(getActivity());
        messageBadge.setTargetView(tv_message);
        messageBadge.setBadgeGravity(Gravity.CENTER_VERTICAL);
        messageBadge.setBadgeStyle(9, Color.parseColor("#ff0000"));

        refreshLayout = rootView.findViewById(R.id.person_swiperefresh);
        cardValidText = rootView.findViewById(R.id.card_valid_personal);
        freeTimeText = rootView.findViewById(R.id.free_hours_personal);
        protocolText = rootView.findViewById(R.id.person_tv_protocol);
        recentScrollView = rootView.findViewById(R.id.singleLineScrollView);
        runningGameLayout = rootView.findViewById(R.id.last_uploads_layout);
        runningGameLayout.setBtnName("运行游戏");
        runningGameLayout.setPageName("我的");
        runningCard = rootView.findViewById(R.id.last_uploads_card);
        runningGameImage = rootView.findViewById(R.id.last_uploads_image);
        closeGameButton = rootView.findViewById(R.id.last_uploads_close);
        closeGameButton.setBtnName("关闭游戏");
        closeGameButton.setPageName("我的");
        runningGameName = rootView.findViewById(R.id.last_uploads_name);

        // activity and context are filled in only when still null; context is used below to
        // register the receiver and in the click handlers for navigation.
        if (activity == null) activity = getActivity();
        if (context == null) context = getContext();
        recentAdapter = new RecentAdapter(getContext(), recentGameList);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // initViews runs again each time onCreateView is called on the reused rootView, so the
        // spacing decoration is added only while the list has none, otherwise the gaps would stack
        // up.
        if (recentRecyclerView.getItemDecorationCount() == 0) {
            recentRecyclerView.addItemDecoration(new LinearItemDecoration(context.getResources()
                    .getDimensionPixelSize(R.dimen.item_gap), 0));
        }
        recentRecyclerView.setLayoutManager(llm);
        recentRecyclerView.setAdapter(recentAdapter);
        recentRecyclerView.setNestedScrollingEnabled(false);
        // The SDK instance is used later by the running card for fetchAppConfig and by exitGame
        // for closeApp.
        gameSdk = PYGameSDK.getInstance(getActivity());
        if (isLogin()) {
            emptyLayout.setVisibility(View.GONE);
            recentScrollView.setVisibility(View.VISIBLE);
            WXAPIFactory.createWXAPI(getActivity(), AppConfig.WX_APP_ID);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recentScrollView.setVisibility(View.GONE);
        }

        // Unregisters the receiver from an earlier initViews run before creating a new one, so
        // repeated view creation does not leave extra registrations behind.
        if (refreshReceiver != null) context.unregisterReceiver(refreshReceiver);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Objects.equals tolerates an intent whose action is null.
                if (Objects.equals(action, REFRESH_PERSONAL)) {
                    if (isLogin()) {
                        presenter.getUserInfo();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_PERSONAL);
        // Registered against context, which onDestroy also uses to unregister it.
        context.registerReceiver(refreshReceiver, filter);
    }

    /**
     * Holds the receiver currently registered in initViews, so it can be unregistered on the next
     * initViews run or in onDestroy.
     */
    private BroadcastReceiver refreshReceiver;

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        // Every clickable view shares this fragment as its listener, so a new button also needs a
        // case in onClick.
        upgradeButton.setOnClickListener(this);
        avatar.setOnClickListener(this);
        loginPrompt.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
        coinLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        growthLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        pointsEarnLayout.setOnClickListener(this);
        recruitLayout.setOnClickListener(this);
        accountAideLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        myPassLayout.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        runningCard.setOnClickListener(this);
        closeGameButton.setOnClickListener(this);
        // The click is always tracked, even when logged out; a launch then needs login and starts
        // the state query whose answer arrives in onStateCode.
        recentAdapter.setItemClickListener((position, uuid) -> {
            Map<String, Object> track = new HashMap<>();
            track.put("page_name", "我的");
            track.put("btn_name", "运行游戏");
            AnalysysAgent.track(getContext(), "btn_click", track);

            if (isLogin()) {
                if (recentGameList != null) {
                    showLoading(false);
                    presenter.queryGameState(uuid);
                    selectedUuid = uuid;
                    selectedPosition = position;

                    Map<String, Object> map2 = new HashMap<>();
                    // resource_rank is one-based: the first item, at position 0, is sent as rank
                    // 1.
                    map2.put("game_ID", recentGameList.get(position).getUuid());
                    map2.put("game_name", recentGameList.get(position).getAppName());
                    map2.put("game_type", recentGameList.get(position).getSubtitle());
                    map2.put("page_name", "我的");
                    map2.put("resource_rank", position + 1);
                    AnalysysAgent.track(context, "game_run", map2);
                }
            } else {
                ToastUtil.show(getContext(), "请先登录");
            }
        });
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A swipe sends the same three requests as onResume; onStateUserLoaded and
        // checkNetWorkInfo stop the spinner.
        refreshLayout.setOnRefreshListener(() -> {
            if (isLogin()) {
                presenter.refresh();
                presenter.getPlayCount();
                presenter.getUserInfo();
            } else {
                // Logged out, nothing is requested, so the spinner must be stopped here or it
                // would keep spinning.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected RunGamePresenter2 createPresenter(){
        return new RunGamePresenter2();
    }

    @Override
    public void onClick(View v) {
        // Most cases debounce with ClickGuard keyed by the view id, some with a 1000 argument, and
        // send logged-out users to LoginActivity. Cases that test login first skip the debounce on
        // the login route.
        switch (v.getId()) {
            // The upgrade row, the growth row and the VIP button all open the VIP center.
            case R.id.upgrade_personal: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        ActivityNavigator.startActivity(context, VIPCenterActivity.class, null);
                    } else {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    }
                }
                break;
            }
            case R.id.growth_personal: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        ActivityNavigator.startActivity(context, VIPCenterActivity.class, null);
                    } else {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    }
                }
                break;
            }
            case R.id.vip_button: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        ActivityNavigator.startActivity(context, VIPCenterActivity.class, null);
                    } else {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    }
                }
                break;
            }
            case R.id.person_lin_account: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        ActivityNavigator.startActivity(context, AccountAideActivity.class, null);
                    } else {
                        ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
                    }
                }
                break;
            }
            case R.id.person_lin_pass: {
                if (isLogin()) {
                    if (!ClickGuard.isFastDoubleClick(v.getId(), 1000)) {
                        ActivityNavigator.startActivity(getActivity(), MyPassActivity.class);
                    }
                } else {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            }
            case R.id.person_lin_gold: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        ActivityNavigator.startActivity(context, WalletActivity.class, null);
                    } else {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    }
                }
                break;
            }
            // Opens the points wallet only after user info has loaded, passing coupons and points
            // as doubles; before that a tap does nothing.
            case R.id.person_lin_integration: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        if (userInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putDouble("goldNum", userInfo.getCoupons());
                            bundle.putDouble("integralNum", userInfo.getPoints());
                            ActivityNavigator.startActivity(Objects.requireNonNull(getActivity()),
                                    PersonWalletActivity.class, bundle);
                        }
                    } else {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    }
                }
                break;
            }
            case R.id.person_lin_member: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        ActivityNavigator.startActivity(context, MallActivity.class, null);
                    } else {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    }
                }
                break;
            }
            case R.id.person_lin_help: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        ActivityNavigator.startActivity(getActivity(), HelpActivity.class);
                    } else {
                        ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
                    }
                }
                break;
            }
            case R.id.person_lin_mes: {
                // Login is tested before the debounce, so a logged-out tap goes straight to login;
                // the message list opens only when the badge reports a count.
                if (isLogin()) {
                    if (!ClickGuard.isFastDoubleClick(v.getId(), 1000)) {
                        if (messageBadge.getBadgeCount() != null) {
                            ActivityNavigator.startActivity(getActivity(), NewsListActivity.class);
                        }
                    }
                } else {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            }
            case R.id.person_lin_set: {
                // Settings is reachable without login.
                if (!ClickGuard.isFastDoubleClick(v.getId(), 1000)) {
                    ActivityNavigator.startActivity(getActivity(), SettingsActivity.class);
                }
                break;
            }
            case R.id.person_lin_earn: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    if (isLogin()) {
                        ActivityNavigator.startActivity(context, ShareActivity.class, null);
                    } else {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    }
                }
                break;
            }
            case R.id.person_img_touxiang: {
                // The avatar acts only for logged-out users, sending them to login; for logged-in
                // users a tap does nothing.
                if (!ClickGuard.isFastDoubleClick(v.getId()) && !isLogin()) {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                }
                break;
            }
            case R.id.person_lin_invited: {
                if (isLogin()) {
                    if (!ClickGuard.isFastDoubleClick(v.getId(), 1000)) {
                        // The invite code comes from the loaded userInfo; without it a tap does
                        // nothing.
                        if (userInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("inviteCode", userInfo.getUserCode());
                            ActivityNavigator.startActivity(Objects.requireNonNull(getActivity()),
                                    RecruitActivity.class, bundle);
                        }
                    }
                } else {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            }
            case R.id.store_gotoBuyBitCoin: {
                if (isLogin()) {
                    if (!ClickGuard.isFastDoubleClick(v.getId(), 1000)) {
                        ActivityNavigator.startActivity(getActivity(), StoreActivity.class);
                    }
                } else {
                    ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            }
            case R.id.login_prompt: {
                if (!ClickGuard.isFastDoubleClick(v.getId())) {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                }
                break;
            }
            case R.id.person_tv_protocol: {
                if (!ClickGuard.isFastDoubleClick(v.getId(), 1000)) {
                    Bundle b = new Bundle();
                    b.putInt("protocolType", 8);
                    ActivityNavigator.startActivity(context, ProtocolActivity.class, b);
                }
                break;
            }
            case R.id.last_uploads_card: {
                // Relaunches the first running game from its stored fields; hasPicture is set only
                // when a loading list exists, otherwise it keeps its default. The config listener
                // turns the SDK answer into message 18, which the handler shows as a toast.
                if (runningList.size() > 0) {
                    AppStartParam appStartParam = new AppStartParam();
                    appStartParam.setUuid(runningList.get(0).getUuid());
                    appStartParam.setAppName(runningList.get(0).getName());
                    appStartParam.setServerGroup(runningList.get(0).getServerGroup());
                    appStartParam.setCodec(GWEApplication.codec);

                    if (runningList.get(0).getAppLoadingList() != null) {
                        if (runningList.get(0).getAppLoadingList().size() > 0) {
                            appStartParam.setHasPicture(true);
                        } else {
                            appStartParam.setHasPicture(false);
                        }
                    }
                    if (gameSdk != null) {
                        gameSdk.fetchAppConfig(runningList.get(0).getInstancekey(), appStartParam);
                        gameSdk.setConfigListener((code, info) -> {
                            Message message = new Message();
                            message.obj = info;
                            message.what = 18;
                            handler.sendMessage(message);
                        });
                    }
                }
                break;
            }
            case R.id.last_uploads_close: {
                if (gameSdk != null) {
                    if (runningList.size() > 0) {
                        // runningtimes is a text duration; the five-minute test reads it by its
                        // unit characters.
                        String runtime = runningList.get(0).getRunningtimes();

                        // 运行时间是否已满五分钟
                        boolean isOverFiveMinites = false;
                        // Worked cases: "12分" has 分 and no 时 or 天, splits to "12", and 12 >= 5
                        // sets the flag. "3分" gives 3, so the flag stays false. Any text with 时 or
                        // 天 counts as over five minutes, and text without 分 stays false.
                        if (runtime.contains("分")) {
                            if (runtime.contains("时") || runtime.contains("天")) {
                                isOverFiveMinites = true;
                            } else {
                                String[] split = runtime.split("分");
                                int min = Integer.parseInt(split[0]);
                                if (min >= 5) {
                                    isOverFiveMinites = true;
                                }
                            }
                        }
                        // A game under five minutes whose serverGroup is non-zero gets the
                        // exit_running_game warning; every other case gets a plain confirm prompt.
                        // Both call exitGame on confirm.
                        if (!isOverFiveMinites && runningList.get(0).getServerGroup() != 0) {
                            ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setTitle(R.string.dialogTitle);
                            dialog.setMessage(R.string.exit_running_game);
                            dialog.setCancelListener(() -> {

                            });
                            dialog.setEnsureListener(this::exitGame);
                            dialog.create().show();
                        } else {
                            CustomDialogBuilder builder = new CustomDialogBuilder(context);
                            builder.setMessage("确定退出游戏？");
                            builder.setTextSize(17);
                            builder.setCancelListener(() -> {

                            });
                            builder.setEnsureListener(this::exitGame);
                            builder.build().show();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Closes the first running game through the SDK. The callback hops to the UI thread before
     * touching views, builds a game_end analytics map, toasts the SDK message and, only when code
     * is 0, hides the card, reports the stop and sends the map.
     */
    private void exitGame() {
        showLoading(false);
        // When the list has been emptied since the dialog opened, the user is told the game is
        // already closed and no SDK call is made.
        if (runningList.size() == 0) {
            ToastUtil.show(context, "游戏已关闭");
            return;
        }
        gameSdk.closeApp(runningList.get(0).getInstancekey(), (status, code, info) ->
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    hideLoading();

                    Map<String, Object> map = new HashMap<>();
                    map.put("game_ID", runningList.get(0).getInstancekey());
                    map.put("game_name", runningList.get(0).getName());
                    map.put("game_type", runningList.get(0).getSubtitle());
                    GameInfo gameInfo = GamePrefs.getGameInfo();
                    if (gameInfo != null) map.put("game_area", gameInfo.getArea());

                    // Area fields come from JSON kept in GamePrefs; a null parse skips all region
                    // fields, including the delay.
                    RecommendAreaInfo recommendAreaInfo = new Gson().fromJson(
                            GamePrefs.getRecommendAreaInfo(), RecommendAreaInfo.class);
                    if (recommendAreaInfo != null) {
                        map.put("recommend_area", recommendAreaInfo.getRecommendArea());
                        map.put("second_area", recommendAreaInfo.getSecondArea());
                        map.put("third_area", recommendAreaInfo.getThirdArea());

                        List<RegionDomainListInfo> regionDomainListInfo = new Gson().fromJson(
                                GamePrefs.getRegionDomainListInfo(),
                                new TypeToken<List<RegionDomainListInfo>>() {
                                }.getType());

                        if (regionDomainListInfo != null) {
                            for (RegionDomainListInfo domainListInfo : regionDomainListInfo) {
                                // The delay is sent only when the chosen region id is found in the
                                // stored region list; the first match ends the loop.
                                if (recommendAreaInfo.getChoosedId() == domainListInfo.getId()) {
                                    long delay;
                                    // Delay is kept only inside 1..9999, anything else becomes
                                    // 9999: 120 stays 120, while 0 or 15000 are sent as 9999.
                                    if (recommendAreaInfo.getDelay() > 0 && recommendAreaInfo.getDelay() < 10000) {
                                        delay = recommendAreaInfo.getDelay();
                                    } else {
                                        delay = 9999;
                                    }
                                    map.put("calculate_delay", delay);
                                    break;
                                }
                            }
                        }
                    }

                    long time = GamePrefs.getUserStartTime();
                    // A start time of 0 means none was stored, so game_duration is left out
                    // instead of sending the whole epoch time.
                    if (time != 0) {
                        map.put("game_duration", System.currentTimeMillis() - time);
                    }
                    ToastUtil.show(getContext(), info);

                    // Only a successful close hides the card, reports the stop with the current
                    // time and sends the tracking event; a failure just shows the SDK message.
                    if (code == 0) {
                        runningGameLayout.setVisibility(View.GONE);
                        StopGameInfo stopGameInfo = new StopGameInfo();
                        stopGameInfo.setInstanceKey(runningList.get(0).getInstancekey());
                        stopGameInfo.setTime(TimeUtils.currentTime());
                        stopGameInfo.setUuid(runningList.get(0).getUuid());
                        PYGameSDK.getInstance(context).reportStopGame(stopGameInfo);

                        AnalysysAgent.track(context,"game_end",map);
                    }
                }));
    }

    @Override
    public void onStateUserLoaded(int code, String info, UserInfo userInfo) {
        hideLoading();
        detachView();
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        scrollView.setVisibility(View.VISIBLE);
        if (code == 0) {
            if (userInfo != null) {
                AnalysysAgent.profileSet(context, "member_name", userInfo.getMemberName());
                AnalysysAgent.profileSet(context, "member_growth_value", String.valueOf(userInfo.getCurGrowthValue()));
                // A successful load re-arms the one-shot timeout toast and stores userInfo for the
                // points and invite clicks.
                timeoutToastPending = true;
                this.userInfo = userInfo;

                Glide.with(context)
                        .load(userInfo.getPhotoUrl())
                        .into(avatar);
                nicknameText.setText(userInfo.getName());
                if (userInfo.getUserCode() != null) {
                    userIdText.setText(String.format("用户ID:%s", userInfo.getUserCode()));
                }

                //判断当前用户是否为普通用户
                if (userInfo.getMemberNeedGrowthValue() == 0) {
                    upgradeButton.setVisibility(View.GONE);
                    vipExpireText.setText(R.string.not_vip);
                    upgradeLayout.setVisibility(View.VISIBLE);
                    vipBadge.setVisibility(View.GONE);

                    vipHeaderLayout.setBackgroundResource(R.drawable.shape_vip_common);
                    vipCardLayout.setBackgroundResource(R.drawable.shape_vip_open);
                } else {
                    upgradeButton.setVisibility(View.VISIBLE);
                    vipBadge.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .asBitmap()
                            .load(userInfo.getMemberImageUrl())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                                            @Nullable Transition<? super Bitmap> transition) {
                                    // The badge is rescaled to dpToPx of half its pixel size.
                                    // Because the scale is newWidth / w, the result comes out
                                    // exactly newWidth by newHeight: for w = 60 and dpToPx(30) =
                                    // 90, scaleW is 1.5 and the badge is 90 wide.
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    int newWidth = DensityUtils.dpToPx(context,w * 1.0f / 2);
                                    int newHeight = DensityUtils.dpToPx(context,h * 1.0f / 2);
                                    float scaleW = newWidth * 1.0f / w;
                                    float scaleH = newHeight * 1.0f / h;
                                    //矩阵处理
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scaleW,scaleH);
                                    Bitmap newbm = Bitmap.createBitmap(resource,0,0,w,h,matrix,true);
                                    vipBadge.setImageBitmap(newbm);
                                }
                            });

                    vipExpireText.setText(String.format("云游VIP:%s 到期", TimeUtils.formatDate(userInfo.getMemberValidTime())));
                    upgradeLayout.setVisibility(View.GONE);

                    vipHeaderLayout.setBackgroundResource(R.drawable.shape_vip);
                    vipCardLayout.setBackgroundResource(R.drawable.shape_vip_save);
                }
                //判断当前用户是否为包段用户
                if (userInfo.getCardValidTime() != 0) {
                    cardValidText.setVisibility(View.VISIBLE);
                    cardValidText.setText(String.format("包段卡有效期:%s",
                            TimeUtils.formatDateTime(userInfo.getCardValidTime())));
                } else {
                    cardValidText.setVisibility(View.INVISIBLE);
                }
                freeTimeText.setText(String.format("%s", userInfo.getFreeTime()));
                // Coupons and points are cast to int, which drops any fraction: 12.9 shows as
                // "12".
                coinCountText.setText(String.format(Locale.getDefault(), "%d", (int) userInfo.getCoupons()));
                pointsCountText.setText(String.format(Locale.getDefault(), "%d", (int) userInfo.getPoints()));
                growthText.setText(String.format(Locale.getDefault(), "%d", userInfo.getCurGrowthValue()));
            }
        } else {
            ToastUtil.show(context, info);
        }
    }

    @Override
    public void onStateMessage(String info) {
        hideLoading();
    }

    @Override
    public void onStateIntResult(int code, int info) {
        if (code == 0) {
            if (info <= 99) {
                messageBadge.setBadgeCount(info);
            } else {
                messageBadge.setBadgeCount("99+");
            }
        }
    }

    @Override
    public void onStateRunningPage(String info, List<RunningInfo> resultsBean, int type) {
        hideLoading();
        if (type == 0) {
            runningList.clear();
            runningList.addAll(resultsBean);
            if (runningList.size() > 0) {
                recentRecyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                runningGameLayout.setVisibility(View.VISIBLE);
                Glide.with(context).load(runningList.get(0).getMainImg()).into(runningGameImage);
                runningGameName.setText(runningList.get(0).getName());
                if (resultsBean.get(0).getAppLoadingList() != null) {
                    if (resultsBean.get(0).getAppLoadingList().size() > 0) {
                        GamePrefs.setStartUrl(resultsBean.get(0).getAppLoadingList().get(0).getUrl());
                    }
                }
            } else {
                if (recentGameList.size() <= 0) {
                    recentRecyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.zero_running_game);
                } else {
                    recentRecyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                runningGameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStateRunningLoaded(String info, List<RunningInfo> resultsBean) {
        hideLoading();
        runningList.clear();
        runningGameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStateRunGamesPage(String info, List<RunGameInfo> list, int type) {
        hideLoading();
        if (list != null) {
            recentGameList.clear();
            recentGameList.addAll(list);
            recentAdapter.setData(recentGameList);
            if (list.size() > 0) {
                recentRecyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                if (runningList.size() == 0) {
                    recentRecyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.zero_running_game);
                } else {
                    recentRecyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onStateRunGamesLoaded(String info, List<RunGameInfo> list) {
        hideLoading();
        recentAdapter.setData(list);
        recentRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onStateCode(int code, String info) {
        if (code == 0) {
            if (info != null && !info.equals("null")) {
                hideLoading();
                PYGameSDK util = PYGameSDK.getInstance(getActivity());
                startParam = new AppStartParam();
                startParam.setUuid(selectedUuid);
                if (recentGameList != null) {
                    startParam.setAppName(recentGameList.get(selectedPosition).getAppName());
                }
                startParam.setCodec(GWEApplication.codec);

                util.fetchAppConfig(info, startParam);
            } else {
                presenter.queryRunParams(selectedUuid, recentGameList.get(selectedPosition).getServerGroup());
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onStateRunParams(int code, RunParamsInfo info) {
        hideLoading();
        if (code == 0) {
            if (startParam == null) {
                startParam = new AppStartParam();
            }
            startParam.setUuid(selectedUuid);
            startParam.setCodec(GWEApplication.codec);

            // hasPicture is true only when a loading list has entries; a null list clears it.
            if (info.getAppLoadingList() != null) {
                if (info.getAppLoadingList().size() > 0) {
                    GamePrefs.setStartUrl(info.getAppLoadingList().get(0).getUrl());
                    startParam.setHasPicture(true);
                } else {
                    startParam.setHasPicture(false);
                }
            } else {
                startParam.setHasPicture(false);
            }
            Bundle bundle = new Bundle();
            if (recentGameList != null) {
                bundle.putString("gameName", recentGameList.get(selectedPosition).getAppName());
            }
            bundle.putSerializable("startParams", startParam);
            bundle.putSerializable("runParamsInfo", info);
            bundle.putInt("freeGame", recentGameList.get(selectedPosition).getServerGroup());
            ActivityNavigator.startActivity(context, RunGameActivity.class, bundle);
        }
    }

    @Override
    public void onStateStrings(int code, String info, String str) {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (code == 0) {
            hideLoading();
            ToastUtil.show(getActivity(), "支付成功！");
        } else {
            hideLoading();
            ToastUtil.show(getActivity(), "支付失败！");
        }
    }

    @Override
    public void checkNetWorkInfo(String message) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (message.contains("java.net.SocketTimeoutException")) {
            if (timeoutToastPending) {
                timeoutToastPending = false;
                ToastUtil.show(getActivity(), "连接超时");
            }
        } else {
            if (!NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                scrollView.setVisibility(View.GONE);
                if (refreshLayout != null) {
                    refreshLayout.setVisibility(View.GONE);
                }
                refresh();
                setConfirmListener(() -> {
                    presenter.getPlayCount();
                    presenter.getUserInfo();
                    presenter.refresh();
                });
            }
        }
    }

    /**
     * Read and cleared in onResume, so each pending payment check runs at most once.
     */
    private boolean pendingPayCheck = false;

    /**
     * Static, so it holds no implicit reference to the fragment; the fragment is reached only
     * through getReferent.
     */
    private static class PersonalHandler extends WeakHandler<PersonalFragment> {

        PersonalHandler(PersonalFragment instance) {
            super(instance);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PersonalFragment personalFragment = getReferent();
            if (personalFragment == null) {
                return;
            }
            switch (msg.what) {
                // Payment result map with "result" and "resultStatus" keys: "9000" queries the
                // order status by orderId, "6001" toasts a cancel, and any other status toasts a
                // failure and dismisses the pay dialog.
                case 17: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultInfo = result.get("result");
                    String resultStatus = result.get("resultStatus");

                    if (resultStatus.equals("9000")) {
                        personalFragment.presenter.queryOrderStatus(personalFragment.orderId);
                    } else if (resultStatus.equals("6001")) {
                        ToastUtil.show(personalFragment.getContext(), "支付取消");
                    } else {
                        ToastUtil.show(personalFragment.getContext(), "支付失败");
                        if (personalFragment.payDialog != null) {
                            personalFragment.payDialog.dismiss();
                        }
                    }
                    break;
                }
                // Posted by the running card's config listener; the SDK info text is shown as a
                // toast.
                case 18: {
                    ToastUtil.show(personalFragment.context, (String) msg.obj);
                    break;
                }
            }
        }
    }
}
