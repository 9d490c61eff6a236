/*
 * Builds the discovery screen, with a banner above a tab pager that holds a hot-games tab and a
 * latest-games tab. Resuming restarts banner playback and loads banners, and onBannerListLoaded
 * fills the banner with image urls and click targets. Timed playback starts only when there is
 * more than one banner. A pull-down reloads banners and refreshes both tabs, while a pull-up asks
 * both tabs for more and reloads banners. On a network error it either shows a timeout toast or,
 * when offline, hides the content and sets a retry action that repeats those loads.
 */
package com.evsalix.app.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evsalix.app.R;
import com.evsalix.app.activity.GameDetailActivity;
import com.evsalix.app.activity.LoadUrlActivity;
import com.evsalix.app.adapter.FragmentAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.BannerInfo;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.presenter.BannerPresenter;
import com.evsalix.app.view.BannerListListener;
import com.evsalix.app.widget.BannerView;
import com.evsalix.app.widget.RemotePullFreshLayout;

import app.common.NetworkUtil;
import app.common.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FindFragment extends BaseFragment<BannerPresenter> implements BannerListListener, ViewPager.OnPageChangeListener {
    private TabLayout tabLayout;
    private BannerView bannerView;
    /**
     * Image urls in the order of the last banner list; cleared on every banner callback.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private HotFragment hotFragment;
    private LatestFragment latestFragment;
    /**
     * fragments and labels are paired by index for the pager adapter, and initViews clears both
     * before refilling so repeated setup does not duplicate tabs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<GameLabelInfo> labels = new ArrayList<>();
    private RemotePullFreshLayout refreshLayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An already inflated view is kept, but initViews and initListeners still run on every
        // call, creating new tab fragments and a new pager adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_faxian, container, false);
        }
        initViews();
        initListeners();
        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes before the banner reload, and the loading indicator stays until
        // onBannerListLoaded hides it.
        bannerView.resumeAutoPlay();
        presenter.loadBanners();
        showLoading(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner timing is stopped while the fragment is paused; onResume restarts it.
        bannerView.stopAutoPlay();
    }

    @Override
    public void onPageLoaded() {
        refreshLayout.finishRefresh();
    }

    protected void initViews() {
        bannerView = rootView.findViewById(R.id.bv_category);
        ViewPager vp_find_game = rootView.findViewById(R.id.vp_find_game);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        refreshLayout = rootView.findViewById(R.id.rpfl);
        hotFragment = new HotFragment();
        latestFragment = new LatestFragment();
        fragments.clear();
        labels.clear();
        fragments.add(hotFragment);
        fragments.add(latestFragment);
        GameLabelInfo model = new GameLabelInfo();
        model.setName("热门游戏");
        GameLabelInfo model2 = new GameLabelInfo();
        model2.setName("新游戏");
        labels.add(model);
        labels.add(model2);
        //设置viewPage适配器
        vp_find_game.setAdapter(new FragmentAdapter(this.getChildFragmentManager(), getContext(), fragments, labels));
        //viewpager跟tablayout绑定
        tabLayout.setupWithViewPager(vp_find_game);
        // Padding is applied through post, so it runs after setupWithViewPager has added the tab
        // views, with 60 dip on each side.
        tabLayout.post(() -> setTabPadding(tabLayout, 60, 60));
    }


    // Reaches the tab strip through reflection to give every tab equal width and side margins
    private void setTabPadding(TabLayout tabs, int leftDip, int rightDip) {
        // Depends on TabLayout's private field mTabStrip. If the field is absent or unreadable,
        // the error is printed and the TabLayout's first child is used as the strip.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the runtime class, so on a TabLayout subclass the
            // field is not found by this lookup.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }

        LinearLayout llTab = null;
        if (tabStrip != null) {
            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (llTab == null && tabs.getChildAt(0) instanceof LinearLayout) {
            llTab = (LinearLayout) tabs.getChildAt(0);
        }

        // Dip values are converted with the system display metrics and truncated, so 60 dip at
        // density 2.75 gives 165 px and at density 1.5 gives 90 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        if (llTab != null) {
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                // Each tab loses its own padding and gets zero width with weight 1, so after the
                // side margins are taken the tabs share the strip's width equally.
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    private void initListeners() {
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads banners and restarts both tabs.
                presenter.loadBanners();
                hotFragment.refreshData();
                latestFragment.refresh2();
            }

            @Override
            public void onLoadMore() {
                // Load-more pages both tabs at once and also reloads the banners.
                hotFragment.loadData();
                latestFragment.loadMore2();
                presenter.loadBanners();
            }
        });
    }


    @Override
    public void onBannerListLoaded(int inQueue, String msg, List<BannerInfo> data) {
        hideLoading();
        detachView();
        // The content is shown again here, undoing the hiding done in checkNetWorkInfo when
        // offline.
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        // Urls are cleared before inQueue is checked; on a failed response setImages is not
        // called, so the banner keeps its earlier images while the url list is empty.
        bannerUrls.clear();
        if (inQueue == 0) {
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    bannerUrls.add(data.get(i).getImgUrl());
                }
                if (data.size() > 0) {
                    // A single banner is shown without auto play, while two or more get a 5000 ms
                    // interval and start cycling.
                    if (data.size() == 1) {
                        bannerView.setOnBannerClickListener(position -> {
                            // Type 0 opens gotoUrl in LoadUrlActivity as url_web, and any other
                            // type passes gotoUrl as a game uuid to GameDetailActivity; the
                            // listener reads the captured data list at the clicked position.
                            if (data.get(position).getType() == 0) {
                                Intent intent = new Intent(getActivity(), LoadUrlActivity.class);
                                intent.putExtra("url_web", data.get(position).getGotoUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, GameDetailActivity.class);
                                intent.putExtra("uuid", data.get(position).getGotoUrl());
                                context.startActivity(intent);
                            }
                        });
                        bannerView.setImages(bannerUrls);
                    } else if (data.size() > 1) {
                        bannerView.setOnBannerClickListener(position -> {
                            if (data.get(position).getType() == 0) {
                                Intent intent = new Intent(getActivity(), LoadUrlActivity.class);
                                intent.putExtra("url_web", data.get(position).getGotoUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, GameDetailActivity.class);
                                intent.putExtra("uuid", data.get(position).getGotoUrl());
                                context.startActivity(intent);
                            }
                        });
                        bannerView.setImages(bannerUrls);
                        bannerView.setInterval(5000);
                        bannerView.startAutoPlay();
                    }

                }

            }
        }
    }

    /**
     * Returns a new presenter of the type this fragment is parameterised with.
     */
    @Override
    protected BannerPresenter onDestroy2() {
        return new BannerPresenter();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Redraws the banner on every reported pager scroll step, once the banner exists.
        if (bannerView != null) {
            bannerView.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void checkNetWorkInfo(String message) {

        // A timeout is detected by the exception class name inside the message text and only shows
        // a toast.
        if (message.contains("java.net.SocketTimeoutException")) {
            ToastUtil.showShort(getActivity(), "连接超时");
        } else if (!NetworkUtil.isConnected(Objects.requireNonNull
                (getActivity()))) {
            // Offline, the content is hidden, the base refresh is called, and a confirm action is
            // set that reloads banners and both tabs and then shows loading; if connected and not
            // a timeout, nothing happens.
            refreshLayout.setVisibility(View.GONE);

            refresh();

            setConfirmListener(() -> {
                presenter.loadBanners();
                // The tabs reload only when both fragments exist.
                if (hotFragment != null && latestFragment != null) {
                    hotFragment.refreshData();
                    latestFragment.refresh2();
                }
                showLoading(false);
            });
        }
    }


}
