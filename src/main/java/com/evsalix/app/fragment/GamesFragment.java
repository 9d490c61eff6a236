/*
 * Hosts the games tab: a search bar with a randomly chosen hint, sign-in and mall buttons, a
 * newcomer-gift banner, and a TabLayout/ViewPager whose child pages are built from game labels.
 * onResume asks the presenter for hints, labels, activity notices and newcomer data, and the
 * overridden callbacks below take those results and fill the views. A broadcast receiver
 * registered in initViews and unregistered in onDestroyView lets other screens trigger activity
 * checks, the mall hint popup or a newcomer refresh. The labels list, the fragments list and
 * freeTabIndex are filled together once and must stay aligned by index, because the page listener,
 * the search click and the tab views all look them up by position.
 */
package com.evsalix.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.analysys.AnalysysAgent;
import com.google.android.material.tabs.TabLayout;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.LoadUrlActivity;
import com.evsalix.app.activity.MallActivity;
import com.evsalix.app.activity.SearchActivity;
import com.evsalix.app.activity.ShareActivity;
import com.evsalix.app.adapter.FragmentAdapter;
import com.evsalix.app.view.SignListListener;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.bean.NewcomerInfo;
import com.evsalix.app.bean.RecommendHintInfo;
import com.evsalix.app.bean.SignInfo;
import com.evsalix.app.presenter.HomePresenter2;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.util.DeviceUtil;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.widget.BadgeView;
import com.evsalix.app.widget.BuriedImageView;
import com.evsalix.app.widget.BuriedLinearLayout;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.app.widget.HintPopupBuilder;
import com.evsalix.app.widget.NewsDialogBuilder;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppConfig;
import app.common.CryptoUtil;
import app.common.SpUtil;
import app.common.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏的Fragment
 */
public class GamesFragment extends BaseFragment<HomePresenter2> implements SignListListener, View.OnClickListener {
    private static final String TAG = GamesFragment.class.getSimpleName();
    private TextView searchHint;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentAdapter adapter;
    /**
     * Child pages, one per label and in the same order as labels; a ForFreeFragment sits at
     * freeTabIndex and a GamesAllFragment at every other position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced by the first non-empty label response; it starts empty, so the search click does
     * nothing until labels arrive.
     */
    private List<GameLabelInfo> labels = new ArrayList<>();
    private BroadcastReceiver receiver;
    private HintPopupBuilder hintPopup;
    private NewsDialogBuilder newsDialog;
    private BuriedImageView mallButton;
    /**
     * Page whose settle was last handled by the scroll listener; -1 means none yet, so the first
     * settle on page 0 still runs its page action.
     */
    private int lastPosition = -1; // 上一个游戏子页面
    private BadgeView badgeView;
    private BuriedLinearLayout searchLayout;
    private BuriedImageView signInButton;
    private ConstraintLayout newcomerLayout;
    private ImageView newcomerClose;
    private TextView newcomerText;
    private TextView newcomerDays;
    private Button giftButton;
    /**
     * Index of the label whose id is 99997; -1 means no such label, and because no page position
     * is negative, every page is then treated as a GamesAllFragment.
     */
    private int freeTabIndex = -1; // 免费游戏标签位置

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_games, container, false);
        // The views must be looked up before listeners are attached to them, so initViews runs
        // before initListeners.
        initViews();
        initListeners();
        showLoading(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new receiver is registered on every view creation in initViews, so it is unregistered
        // here and nulled so that a second destroy does not unregister it again.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // The popup and dialog are bound to this view, so they are closed here rather than left on
        // screen after it is gone.
        if (hintPopup != null && hintPopup.isShowing()) {
            hintPopup.dismiss();
        }
        if (newsDialog != null) {
            newsDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Hints and labels are requested on every resume; label responses after the first only
        // reset the offscreen limit (see onGameLabelsPage).
        presenter.loadRecommendHints();
        presenter.loadGameLabels();
        // Applies only while the activity window setting is on: guests are queried here, while
        // logged-in users are queried through the ACTIVITY_DIALOG broadcast.
        if (AppPrefs.isActivityWindowEnabled()) {
            // 未登录时查询是否有活动公告
            if (!isLogin()) {
                presenter.loadActivities();
            }
        }
        requestInitData();
    }

    /**
     * 请求init数据
     */
    private void requestInitData() {
        try {
            // Builds two payloads: an encrypted one with the timestamp, device id and, when logged
            // in, the user code, and a plain one with only the device id; both go to
            // loadNewcomerInfo.
            JSONObject jsonObject = new JSONObject();
            String device = DeviceUtil.getDeviceUuid(context);
            jsonObject.put("sTimestamp", System.currentTimeMillis()); // 当前时间戳
            jsonObject.put("deviceUuid", device); // 获取设备唯一标识
            if (isLogin()) {
                jsonObject.put("sUserCode", AppPrefs.getUserCode());
            }

            // 加密上面json字符串
            Log.i(TAG, "initData: " + jsonObject.toString());
            // The JSON text is encrypted with the configured RSA public key before being sent.
            String rsaEncryptStr = CryptoUtil.encrypt(jsonObject.toString(), AppConfig.RSA_PUBLIC_KEY);
            Log.i(TAG, "initData: " + rsaEncryptStr);

            JSONObject object = new JSONObject();
            object.put("deviceUuid", device);
            // Sent for logged-in users every time, and for guests only until the guest init flag
            // is set; otherwise nothing is requested and the banner keeps its current state.
            if (isLogin() || !AppPrefs.isGuestInitDone()) {
                presenter.loadNewcomerInfo(rsaEncryptStr, object.toString());
            }

        } catch (JSONException e) {
            // A JSONException skips the request for this call only; the next resume or
            // REFRESH_NEWCOMER_INFO broadcast tries again.
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Everything here runs only while the mall hint flag is set; once the mall is opened while
        // logged in, the flag is cleared and hiding or showing the fragment no longer touches the
        // popup or the news dialog.
        if (AppPrefs.isShowMallHint()) {
            if (!hidden) {
                if (hintPopup != null) {
                    hintPopup.setText(R.string.coupon_activate_hint);
                    hintPopup.setDirection(2);
                    hintPopup.setHeight(context.getResources().getDimensionPixelSize(R.dimen.popup_height));
                    // The popup is anchored under the mall button with x offset -(popup width -
                    // popup_width_with_margins); for example, a width of 300 px and a margin width
                    // of 200 px give -100, shifting it left by 100 px.
                    hintPopup.getPopupWindow().showAsDropDown(mallButton,
                            -(hintPopup.getWidth() - context.getResources().getDimensionPixelSize(R.dimen.popup_width_with_margins)), 0);
                }
                // 显示活动公告弹窗
                if (newsDialog != null && GWEApplication.isShowNews) {
                    try {
                        // The dialog is shown again on every un-hide unless showNewsDate holds
                        // today's date, which the dialog listener stores on never-show; a parse
                        // failure skips showing.
                        if (!TimeUtils.isToday(SpUtil.get("showNewsDate", ""))) {
                            newsDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 关闭提示弹窗
                if (hintPopup != null) {
                    hintPopup.dismiss();
                }
                // 关闭活动公告
                if (newsDialog != null) {
                    newsDialog.dismiss();
                }
            }
        }
    }

    protected void initViews() {

        signInButton = rootView.findViewById(R.id.btn_sign_in);
        signInButton.setBtnName("签到");
        signInButton.setPageName("游戏页");
        searchLayout = rootView.findViewById(R.id.layout_search);
        searchLayout.setBtnName("搜索");
        searchLayout.setPageName("游戏页");
        mallButton = rootView.findViewById(R.id.btn_mall);
        mallButton.setBtnName("商城");
        mallButton.setPageName("游戏页");
        searchHint = rootView.findViewById(R.id.tv_search_hint);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.vp_games);
        // The badge is created here but attached to a tab only once labels arrive in
        // onGameLabelsPage.
        badgeView = new BadgeView(getActivity());
        newcomerLayout = rootView.findViewById(R.id.layout_gift);
        newcomerClose = rootView.findViewById(R.id.iv_gift_close);
        newcomerText = rootView.findViewById(R.id.tv_gift_free_time);
        newcomerDays = rootView.findViewById(R.id.tv_gift_expired_time);
        giftButton = rootView.findViewById(R.id.btn_gift_get);
        // context may still be null at this point, so it falls back to getContext before the
        // popup, the resource lookups and the receiver registration below use it.
        if (context == null) {
            context = getContext();
        }
        // Shows the mall hint 200 ms later; the runnable checks getActivity and isFinishing
        // because the fragment may have been detached or its activity closed during that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the user came from the float entry, where the FROMFLOAT broadcast
                // shows the popup instead; the hintPopup == null check keeps a single popup
                // instance.
                if (!AppPrefs.isFromFloat() && AppPrefs.isShowMallHint()) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    if (!activity.isFinishing()) {
                        if (hintPopup == null) {
                            hintPopup = new HintPopupBuilder(context);
                            hintPopup.setText(R.string.coupon_activate_hint);
                            hintPopup.setDirection(2);
                            hintPopup.setHeight(context.getResources().getDimensionPixelSize(R.dimen.popup_height));
                            hintPopup.getPopupWindow().showAsDropDown(mallButton,
                                    -(hintPopup.getWidth() - context.getResources().getDimensionPixelSize(R.dimen.popup_width_with_margins)), 0);
                        }
                    }
                }

            }
        }, 200);

        // Handles four custom actions; its context parameter shadows the field, which is why the
        // FROMFLOAT branch uses GamesFragment.this.context.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), "ACTIVITY_DIALOG")) {
                    // Logged-in users only; CHECK_ACTIVITY_WINDOW covers guests, so each of these
                    // two broadcasts queries activities for just one login state.
                    if (isLogin()) {
                        presenter.loadActivities(); // 查询是否有活动公告，显示弹窗
                    }
                } else if (Objects.equals(intent.getAction(), "FROMFLOAT")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppPrefs.isShowMallHint()) {
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                if (!activity.isFinishing()) {
                                    if (hintPopup == null) {
                                        hintPopup = new HintPopupBuilder(GamesFragment.this.context);
                                        hintPopup.setText(R.string.coupon_activate_hint);
                                        hintPopup.setDirection(2);
                                        hintPopup.setHeight(GamesFragment.this.context.getResources().getDimensionPixelSize(R.dimen.popup_height));
                                        hintPopup.getPopupWindow().showAsDropDown(mallButton,
                                                -(hintPopup.getWidth() - GamesFragment.this.context.getResources().getDimensionPixelSize(R.dimen.popup_width_with_margins)), 0);
                                    }
                                }
                            }
                        }
                    }, 200);
                    // The flag is cleared at once, before the delayed runnable runs; the runnable
                    // does not read it, so the popup still shows.
                    AppPrefs.setFromFloat(false);
                } else if (Objects.equals(intent.getAction(), "CHECK_ACTIVITY_WINDOW")) {
                    if (!isLogin()) {
                        presenter.loadActivities(); // 查询是否有活动公告，显示弹窗
                    }
                } else if (Objects.equals(intent.getAction(), "REFRESH_NEWCOMER_INFO")) {
                    // 重新请求init
                    requestInitData();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTIVITY_DIALOG");
        intentFilter.addAction("FROMFLOAT");
        intentFilter.addAction("CHECK_ACTIVITY_WINDOW");
        intentFilter.addAction("REFRESH_NEWCOMER_INFO");
        // Registered on the field context; onDestroyView unregisters it from the same context.
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        // All five clickable views route to onClick, which switches on the view id.
        signInButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        mallButton.setOnClickListener(this);
        newcomerClose.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only when the pager has come fully to rest on a page (zero offset), not
                // during a drag; the lastPosition check stops repeated settle events on the same
                // page from rerunning the page action.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    if (lastPosition != position) {
                        // These casts rely on fragments matching labels, with ForFreeFragment only
                        // at freeTabIndex and GamesAllFragment elsewhere, exactly as
                        // onGameLabelsPage builds them.
                        if (position == freeTabIndex) {
                            ForFreeFragment gamesAllFragment = (ForFreeFragment) fragments.get(position);
                            gamesAllFragment.trackPage();
                        } else {
                            GamesAllFragment gamesAllFragment = (GamesAllFragment) fragments.get(position);
                            // The page receives the label at its own position.
                            gamesAllFragment.showGameLabel(labels.get(position));
                        }
                    }
                    lastPosition = position;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected HomePresenter2 createPresenter() {
        return new HomePresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                // A fast repeat tap, as judged by FastClickGuard for this view id with a value of
                // 1000, is dropped; the mall and sign-in cases use the same guard.
                if (!FastClickGuard.isFastDoubleClick(R.id.layout_search, 1000)) {
                    // With no labels loaded the tap does nothing; otherwise the pager's current
                    // index picks the label, so current item 2 sends labels.get(2).getId().
                    if (labels != null && labels.size() > 0) {
                        Bundle bundle = new Bundle();
                        // 将当前tab标签id传递（为了在搜素界面筛选）
                        bundle.putInt("labelId", labels.get(viewPager.getCurrentItem()).getId());
                        bundle.putString("search_hint", searchHint.getText().toString());
                        ActivityNavigator.open(context, SearchActivity.class, bundle);
                    }
                }
                break;
            case R.id.btn_mall:
                // 进入商城
                if (!FastClickGuard.isFastDoubleClick(R.id.btn_mall, 1000)) {
                    // Opening the mall while logged in also dismisses the hint and clears the
                    // mall-hint flag, which stops the popup from reappearing in onHiddenChanged
                    // and in the delayed checks in initViews.
                    if (isLogin()) {
                        ActivityNavigator.open(context, MallActivity.class, null);
                        if (hintPopup != null) {
                            hintPopup.dismiss();
                        }
                        AppPrefs.setShowMallHint(false);
                    } else {
                        ActivityNavigator.open(context, LoginActivity.class, null);
                    }
                }
                break;
            case R.id.btn_sign_in:
                // 去签到
                if (!FastClickGuard.isFastDoubleClick(R.id.btn_sign_in, 1000)) {
                    if (isLogin()) {
                        // The reply arrives in onSignLoaded, which hides the loading indicator
                        // shown here and opens the sign screen on success.
                        presenter.subscribeEmpty();
                        presenter.loadSignInfo();
                        showLoading(false);
                    } else {
                        Bundle bundle = new Bundle();
                        // Guests go to login with sign_login set to 1 instead of requesting sign
                        // info.
                        bundle.putInt("sign_login", 1);
                        ActivityNavigator.open(context, LoginActivity.class, bundle);
                    }
                }
                break;
            case R.id.iv_gift_close:
                // Hides the banner only for now; the next newcomer response with status 1 makes it
                // visible again.
                newcomerLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_gift_get:
                // 新人礼包领取
                Map<String, Object> attributes2 = new HashMap<>();
                attributes2.put("resource_type", "资源位");
                attributes2.put("resource_rank", 1);
                attributes2.put("content_name", "新人礼包");
                attributes2.put("page_name", "游戏页");
                AnalysysAgent.track(context, "resource_click", attributes2);
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    // For example, a user code abc gives WEBSITE_URL + GIFT_PAGE_FILE +
                    // ?code=abc&type=2.
                    bundle.putString("url_web", AppConfig.WEBSITE_URL + AppConfig.GIFT_PAGE_FILE + "?code="
                            + AppPrefs.getUserCode() + "&type=2");
                    ActivityNavigator.open(context, LoadUrlActivity.class, bundle);
                } else {
                    // Guests are passed to onTokenInvalid from the base class instead of to the
                    // gift page.
                    onTokenInvalid();
                }
                break;
        }
    }

    @Override
    public void onSignLoaded(int status, String msg, SignInfo data) {
        hideLoading();
        // Only a zero status with non-null data opens the sign screen; any other result just hides
        // the loading indicator.
        if (status == 0) {
            if (data != null) {
                // 签到界面
                Bundle bundle = new Bundle();
                bundle.putInt("home_to_sign", 1);
                ActivityNavigator.open(context, ShareActivity.class, bundle);
            }
        }
    }

    @Override
    public void onActivitiesPage(int status, List<ActivitiesInfo> data, int total) {
        hideLoading();

        // A null or empty list leaves everything unchanged. A dialog is built only when none
        // exists yet, the app-wide news flag is on and showNewsDate is not today, so later
        // responses are ignored while newsDialog is set.
        if (data != null && data.size() > 0) {
            //显示活动
            try {
                if (!TimeUtils.isToday(SpUtil.get("showNewsDate", ""))
                        && GWEApplication.isShowNews && newsDialog == null) {
                    // 弹窗显示活动公告
                    newsDialog = new NewsDialogBuilder(context);
                    newsDialog.setNewsList(data);
                    // Never-show stores today's date, which suppresses the dialog for the rest of
                    // the day; otherwise the date is cleared so the dialog can show on the next
                    // un-hide.
                    newsDialog.setListener(isNeverShow -> {
                        if (isNeverShow) {
                            SpUtil.put("showNewsDate", TimeUtils.getCurrentDate());
                        } else {
                            SpUtil.put("showNewsDate", "");
                        }
                    });
                    newsDialog.getDialog().show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onNewcomerLoaded(int code, String msg, NewcomerInfo data) {
        hideLoading();
        if (code == 0) {
            if (data != null) {
                // Status 1 means the gift is unclaimed and the banner is shown; any other status
                // hides the banner and, for guests, also records the gift as used locally.
                if (data.getStatus() == 1) {
                    // 未领取礼包
                    newcomerLayout.setVisibility(View.VISIBLE);
                    SpannableString spanString = new SpannableString(newcomerText.getText());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fef27f"));
                    // Colors characters 4 to 6 of the banner text; the layout text must have at
                    // least seven characters, or setSpan throws.
                    spanString.setSpan(span, 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    newcomerText.setText(spanString);
                    // The expiry line is visible only to logged-in users, though its text is set
                    // in either case.
                    if (isLogin()) {
                        newcomerDays.setVisibility(View.VISIBLE);
                    } else {
                        newcomerDays.setVisibility(View.GONE);
                    }
                    // Pads the remaining days to two digits, so 5 becomes 05 and the line reads
                    // 05天后过期, while 12 stays 12.
                    String numStr = String.format(Locale.getDefault(), "%02d", data.getSurplusDays());
                    newcomerDays.setText(String.format("%s天后过期", numStr));
                } else {
                    if (!isLogin()) {
                        AppPrefs.setNewcomerGiftUsed(true);
                    }
                    newcomerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据游戏标签创建tab和子页面
     */
    @Override
    public void onGameLabelsPage(int code, String msg, List<GameLabelInfo> data) {
        // A non-zero code, null data or an empty list builds nothing; hideLoading at the end still
        // runs, except after the early return for an empty list.
        if (code == 0 && data != null) {
            if (data.size() == 0) {
                return;
            }
            // Keeps every page alive; for example, 6 labels give a limit of 6, so switching tabs
            // never recreates a child page.
            viewPager.setOffscreenPageLimit(data.size());
            // Tabs and child pages are built only on the first non-empty response. onResume
            // requests labels each time, and later responses keep the first labels.
            if (adapter == null) {
                labels = data;
                for (int i = 0; i < labels.size(); i++) {
                    // If several labels have id 99997, each gets a ForFreeFragment, but
                    // freeTabIndex keeps only the last matching index.
                    if (labels.get(i).getId() == 99997) {
                        freeTabIndex = i;
                        fragments.add(new ForFreeFragment());
                    } else {
                        fragments.add(new GamesAllFragment());
                    }
                }
                // The adapter receives the same two lists, so tab titles and pages keep the order
                // of labels and fragments.
                adapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments, labels);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                // 添加自定义的tab布局
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        // Every tab gets its own inflated text view, and the tab at freeTabIndex
                        // also gets a red badge anchored to its top-end corner.
                        tab.setCustomView(createTabView(i));
                        if (i == freeTabIndex) {
                            // 在免费标签上设置提示
                            badgeView.setTargetView(tab.view);
                            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
                            badgeView.setBadgeBackground(3, Color.parseColor("#ff0000"));
                            badgeView.setBadgeCount("推荐");
                        }
                    }
                }
                // This listener is added after setupWithViewPager, so the first tab's selected
                // style comes from createTabView rather than from onTabSelected.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();
                        viewPager.setCurrentItem(position);
                        // 改变样式
                        View view = tab.getCustomView();
                        if (view != null && view instanceof TextView) {
                            ((TextView) view).setTextColor(getResources().getColor(R.color.color_FF4130));
                            ((TextView) view).setTextAppearance(context, R.style.tab_layout_on);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View view = tab.getCustomView();
                        if (view != null && view instanceof TextView) {
                            ((TextView) view).setTextColor(getResources().getColor(R.color.color_333333));
                            ((TextView) view).setTextAppearance(context, R.style.tab_layout_off);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

            }
        }
        hideLoading();
    }

    /**
     * 创建自定义tab布局
     */
    private View createTabView(int currentPosition) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        TextView tv = v.findViewById(R.id.tv_custom);
        tv.setText(labels.get(currentPosition).getName());
        // Position 0 is styled as selected here because the pager starts on page 0 and the
        // selection listener is attached only after the tabs exist.
        if (currentPosition == 0) {
            tv.setTextColor(getResources().getColor(R.color.color_FF4130));
            tv.setTextAppearance(context, R.style.tab_layout_on);
        }
        return v;
    }

    @Override
    public void onRecommendHintsLoaded(int status, String msg, List<RecommendHintInfo> data) {
        if (status == 0) {
            if (data != null && data.size() > 0) {
                // Math.random returns a value in [0,1), so the index runs from 0 to size-1; with 3
                // hints, 0.8 gives 2.4, which is cast to 2.
                int randomIndex = (int) (Math.random() * data.size()); // 获取随机数
                searchHint.setText(data.get(randomIndex).getName());
            }
        }
    }

}
