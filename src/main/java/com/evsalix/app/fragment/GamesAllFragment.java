/*
 * Shows one game category as a looping, self-advancing carousel of picture pages, an optional
 * activity banner and a paged game list with pull-to-refresh and load-more. showGameLabel starts
 * loading through GamePresenter2, and the presenter's callbacks onPicActivities, onPicGames and
 * onPicGamesPage fill the banner, the carousel and the list. Tapping a game calls loadStatus;
 * onPicCode then either hands the returned config to PYGameSDK or requests run parameters, and
 * onPicRunParams opens RunGameActivity. A Timer posts to a weak handler every five seconds to
 * advance the carousel, and resume, pause and visibility changes start and stop it. selectedUuid
 * and selectedPosition carry the tapped game across these callbacks.
 */
package com.evsalix.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.analysys.AnalysysAgent;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.RunGameActivity;
import com.evsalix.app.adapter.ActivityBannerHolder;
import com.evsalix.app.adapter.GamesAllAdapter;
import com.evsalix.app.adapter.LoopFragmentAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.PicAndGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.GamePresenter2;
import com.evsalix.app.view.PicGameListener;
import com.evsalix.app.widget.JudgeNestScrollView;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.LoopViewPager;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.app.widget.SpeedScroller;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.zhpan.bannerview.BannerViewPager;

import app.common.AppPrefs;
import app.common.ClickGuard;
import app.common.WeakHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GamesAllFragment extends BaseFragment<GamePresenter2> implements PicGameListener, View.OnClickListener {
    private static final String TAG = GamesAllFragment.class.getSimpleName();
    private RemotePullFreshLayout refreshLayout;
    private JudgeNestScrollView scrollView;
    private LoopViewPager viewPager;
    private BannerViewPager<ActivitiesInfo, ActivityBannerHolder> bannerViewPager;
    private RecyclerView recyclerView;
    private ImageView backToTopView;
    private LoopFragmentAdapter loopAdapter;
    /**
     * Non-null only while auto-scroll runs; startAutoScroll uses it as the guard against a second
     * timer.
     */
    private Timer timer;
    private TimerTask timerTask;
    private GamesAllAdapter gamesAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Written after each timed advance and not read elsewhere in this class.
     */
    private int currentPageIndex;
    private int labelId;
    /**
     * Replaced wholesale by onPicGames; its size decides whether the carousel loops and sets the
     * jump offsets in the handler.
     */
    private List<PicAndGameInfo> picAndGames = new ArrayList<>();
    /**
     * Backing list for the game list; item positions from the adapter index into it, and
     * selectedPosition is read against it in onPicCode and onPicRunParams.
     */
    private List<GamesAllInfo> gamesList = new ArrayList<>();
    private String selectedUuid;
    private GameLabelInfo gameLabel;

    private GamesAllHandler handler = new GamesAllHandler(this);

    /**
     * Holds the fragment weakly, so queued timer messages do not keep a destroyed fragment alive;
     * getContext2 yields null once the owner is gone, and the message is then dropped.
     */
    public static class GamesAllHandler extends WeakHandler<GamesAllFragment> {
        public GamesAllHandler(GamesAllFragment owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GamesAllFragment fragment = getContext2();
            if (fragment == null) return;
            switch (msg.what) {
                // Timer tick: with more than one page, pages are rebuilt and the pager moves one
                // item forward with animation; a single page never advances.
                case 0:
                    if (fragment.picAndGames.size() > 1) {
                        int pos = fragment.viewPager.getCurrentItem();
                        Log.i(TAG, "MyHandler 第" + pos + "页");
                        fragment.refreshPages();
                        fragment.viewPager.setCurrentItem(pos + 1);
                        fragment.currentPageIndex = fragment.viewPager.getCurrentItem();
                    }
                    break;
                // Sent once after the looping adapter is first installed; it jumps ahead by three
                // full cycles without animation, then queues message 3 for one more cycle. With 4
                // pages and a start item of 400, this gives 412 and then 416. Each jump is a
                // multiple of the page count, so the position modulo the count stays the same.
                case 2:
                    fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + fragment.picAndGames.size() * 3, false);
                    fragment.handler.sendEmptyMessage(3);
                    break;
                case 3:
                    fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + fragment.picAndGames.size(), false);
                    break;
            }
        }
    }

    /**
     * -1 until the first tap; onPicCode and onPicRunParams index gamesList with it.
     */
    private int selectedPosition = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131493012, container, false);
        // Views must be bound and gamesAdapter created before initListeners attaches listeners to
        // them.
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the carousel only ticks while the fragment is resumed.
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.refreshContainer);
        scrollView = rootView.findViewById(R.id.gameScrollView);
        viewPager = rootView.findViewById(R.id.vp_banner);
        bannerViewPager = rootView.findViewById(R.id.bannerViewPager);
        LinearLayout newComerLayout = rootView.findViewById(R.id.newComerLayout);
        TextView newComer = rootView.findViewById(R.id.newComer);
        TextView newCommentsRecommended = rootView.findViewById(R.id.newCommentsRecommended);
        RecyclerView recyclerView_all = rootView.findViewById(R.id.recycler_view);
        recyclerView = rootView.findViewById(R.id.recycler_view_all_game);
        backToTopView = rootView.findViewById(R.id.iv_back_to_top);
        // context may still be unset at view creation; the adapter and layout manager below need a
        // non-null one.
        if (context == null) {
            context = getContext();
        }
        gamesAdapter = new GamesAllAdapter(context, gamesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(0, 13));
        recyclerView.setAdapter(gamesAdapter);
        // Replaces the pager's internal scroller with a SpeedScroller using an accelerating curve
        // and a 300 ms duration, which sets the speed of every animated page change. Any failure
        // here is swallowed and the pager keeps its default scroller.
        try {
            // 通过反射拿到mScroller变量
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            SpeedScroller scroller = new SpeedScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            scrollerField.set(viewPager, scroller);
            scroller.setDuration(300);
        } catch (Exception e) {
        }
    }

    private void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected:第" + position + "页");
                // Every page change rebuilds all carousel fragments, including the change caused
                // by each timer tick.
                refreshPages();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i(TAG, "onPageScrollStateChanged");
            }
        });
        viewPager.setOnTouchViewListener(new LoopViewPager.OnTouchViewListener() {
            @Override
            public void next() {
                // A touch restarts the timer, so the next automatic advance comes a full five
                // seconds after the user lets go.
                handler.removeCallbacks(timerTask);
                stopAutoScroll();
                startAutoScroll();
            }

            @Override
            public void stop() {
                handler.removeCallbacks(timerTask);
                stopAutoScroll();
            }
        });
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the list, the activity banner and the carousel for the
                // current label, and broadcasts REFRESH_NEWCOMER_INFO to any receiver listening
                // for it.
                presenter.refresh();
                presenter.loadActivities();
                presenter.loadPicAndGames(labelId);
                Intent intent = new Intent("REFRESH_NEWCOMER_INFO");
                context.sendBroadcast(intent);
            }

            @Override
            public void onLoadMore() {
                presenter.reload();
            }

        });
        scrollView.setOnScrollViewListener(new JudgeNestScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(JudgeNestScrollView scrollView, int x, int y, int oldX, int oldY) {
                // getLocalVisibleRect overwrites the rect and returns true while any part of the
                // carousel is on screen, so the back-to-top button appears only once the carousel
                // has scrolled fully out of view.
                Rect rect = new Rect();
                scrollView.getHitRect(rect);
                if (viewPager.getLocalVisibleRect(rect)) {
                    backToTopView.setVisibility(View.GONE);
                } else {
                    backToTopView.setVisibility(View.VISIBLE);
                }
            }
        });
        backToTopView.setOnClickListener(this);
        gamesAdapter.setOnItemClickListener(new GamesAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                if (gamesList != null) {
                    showLoading(false);
                    // The status callback onPicCode reads selectedUuid and selectedPosition, which
                    // are assigned just after this call returns.
                    presenter.loadStatus(gamesList.get(position).getUuid());
                    selectedUuid = gamesList.get(position).getUuid();
                    selectedPosition = position;
                    Map<String, Object> in = new HashMap<>();
                    in.put("game_ID", gamesList.get(position).getUuid());
                    in.put("game_name", gamesList.get(position).getName());
                    if (gameLabel != null) {
                        in.put("game_type", gameLabel.getName());
                        in.put("page_name", gameLabel.getName());
                    }
                    // Analytics rank is 1-based, so the first list item reports 1.
                    in.put("resource_rank", position + 1);
                    AnalysysAgent.track(context, "game_run", in);
                }

            }
        });
    }

    /**
     * Entry point for a category. labelId is stored first because refresh and the carousel reuse
     * it. Only the label named 全部游戏 shows the activity banner and loads activities; every label
     * loads carousel pages and runs a search with an empty keyword for its list.
     */
    public void showGameLabel(GameLabelInfo gameLabel) {
        this.gameLabel = gameLabel;
        this.labelId = gameLabel.getId();
        if (context == null) context = getContext();
        if (context != null) {
            AnalysysAgent.pageView(context, gameLabel.getName());
        }
        if (gameLabel.getName().equals("全部游戏")) {
            bannerViewPager.setVisibility(View.VISIBLE);
            presenter.loadActivities();
        }
        presenter.loadPicAndGames(labelId);
        presenter.search(labelId, "");
    }

    //刷新轮播页UI
    private void refreshPages() {
        if (loopAdapter != null) loopAdapter.notifyDataSetChanged();

        fragments.clear();
        for (int i = 0; i < picAndGames.size(); i++) {
            Fragment fragment = new GamesInsideFragment();
            ((GamesInsideFragment) fragment).bindData(i, picAndGames.get(i), gameLabel);
            fragments.add(fragment);
        }

        if (loopAdapter != null) {
            loopAdapter.setFragments(fragments);
            viewPager.setCurrentItem(viewPager.getCurrentItem(), true);
        } else if (fragments.size() > 1) {
            loopAdapter = new LoopFragmentAdapter(getChildFragmentManager(), fragments, true);
            viewPager.setAdapter(loopAdapter);
            viewPager.setCurrentItem(picAndGames.size() * 100, false);
            handler.sendEmptyMessage(2);
        } else {
            loopAdapter = new LoopFragmentAdapter(getChildFragmentManager(), fragments, false);
            viewPager.setAdapter(loopAdapter);
            viewPager.setCurrentItem(0);
        }
    }

    private void startAutoScroll() {
        // Returning early keeps repeated calls from onResume, visibility changes and onPicGames
        // from stacking timers.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // A new task is always needed after stopAutoScroll, since a cancelled TimerTask cannot be
        // scheduled again; schedule would throw IllegalStateException.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread; sending message 0 moves the page
                    // change onto the handler's looper.
                    handler.sendEmptyMessage(0);
                }
            };
        }
        if (timer != null && timerTask != null)
            timer.schedule(timerTask, 5000, 5000);
    }

    private void stopAutoScroll() {
        // Both references are cleared so the next startAutoScroll builds a fresh timer and task.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected GamePresenter2 onDestroy2() {
        return new GamePresenter2();
    }


    @Override
    public void onPageLoaded() {
    }

    @Override
    public void onPicActivities(int code, String msg, List<ActivitiesInfo> activitiesInfo) {
        // Failed or null results leave the banner unchanged; an empty list hides it.
        if (code != 0 || activitiesInfo == null) return;
        if (activitiesInfo.size() > 0) {
            // The one-item and multi-item branches differ only in the argument passed to b and in
            // the extra d(300) call.
            if (activitiesInfo.size() == 1) {
                bannerViewPager.c(true);
                bannerViewPager.b(false);
                bannerViewPager.a(false);
                bannerViewPager.c(getResources().getDimensionPixelSize(2131165441));
                bannerViewPager.a(Color.parseColor("#80e5e5e5"), Color.parseColor("#ffffff"));
                bannerViewPager.b(getResources().getDimensionPixelSize(2131165431));
                bannerViewPager.a(ActivityBannerHolder::new);
                bannerViewPager.a(new BannerViewPager.b_2() {
                    @Override
                    public void a(int position) {

                    }
                });
                bannerViewPager.a(activitiesInfo);
            } else {
                bannerViewPager.c(true);
                bannerViewPager.b(true);
                bannerViewPager.a(false);
                bannerViewPager.c(getResources().getDimensionPixelSize(2131165441));
                bannerViewPager.a(Color.parseColor("#80e5e5e5"), Color.parseColor("#ffffff"));
                bannerViewPager.b(getResources().getDimensionPixelSize(2131165431));
                bannerViewPager.d(300);
                bannerViewPager.a(ActivityBannerHolder::new);
                bannerViewPager.a(new BannerViewPager.b_2() {
                    @Override
                    public void a(int position) {

                    }
                });
                bannerViewPager.a(activitiesInfo);
            }
        } else {
            bannerViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPicGames(int code, String msg, List<PicAndGameInfo> pages) {
        // An empty or failed result keeps the previous pages and leaves the timer untouched.
        if (code != 0 || pages == null) return;
        if (pages.size() == 0) return;
        picAndGames = pages;
        refreshPages();
        startAutoScroll();
    }


    @Override
    public void onPicGamesPage(int code, String msg, List<GamesAllInfo> games, int start) {
        // Called first so the pull or load-more indicator stops on every outcome, including
        // errors.
        refreshLayout.finishLoading();
        if (code == 0) {
            if (games != null) {
                // start 0 replaces the list and any other start appends. For example, 10 games at
                // start 0 give 10 rows, and 10 more at start 10 give 20.
                if (start == 0) {
                    gamesList.clear();
                    gamesList.addAll(games);
                } else {
                    gamesList.addAll(games);
                }
                gamesAdapter.setData(gamesList);

            } else {
                List<GamesAllInfo> gamesInfo = new ArrayList<>();
                gamesAdapter.setData(gamesInfo);
            }
        } else {
            // On error the adapter shows whatever list came back, or an empty one; gamesList is
            // not changed.
            List<GamesAllInfo> gamesInfo;
            if (games == null) {
                gamesInfo = new ArrayList<>();
            } else {
                gamesInfo = games;
            }
            gamesAdapter.setData(gamesInfo);
        }
    }

    @Override
    public void onPicCode(int code, String Info) {
        if (code == 0) {
            // A missing config, as null or as the literal text "null", means run parameters must
            // be fetched first; the loading indicator stays up until onPicRunParams arrives.
            if (Info == null || Info.equals("null")) {
                presenter.loadRunParams(selectedUuid);
            } else {
                hideLoading();
                PYGameSDK pyGameSDK = null;
                pyGameSDK = PYGameSDK.getInstance(getActivity());
                AppStartParam param = new AppStartParam();
                param.setUuid(selectedUuid);
                param.setAppName(gamesList.get(selectedPosition).getName());
                param.setCodec(GWEApplication.codec);
                // The fetched config goes to PYGameSDK along with the tapped game's uuid, name and
                // the app-wide codec.
                pyGameSDK.fetchAppConfig(Info, param);
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onPicRunParams(int code, RunParamsInfo runParamsInfo) {
        // Hidden on every result, so a failed request never leaves the spinner showing.
        hideLoading();
        if (code == 0) {
            AppStartParam param = new AppStartParam();
            param.setUuid(selectedUuid);
            param.setCodec(GWEApplication.codec);
            // With loading images, the first one's URL is stored as the start URL and hasPicture
            // is set true. An empty list sets false, and a null list leaves hasPicture at the
            // default of AppStartParam.
            if (runParamsInfo.getAppLoadingList() != null) {
                if (runParamsInfo.getAppLoadingList().size() > 0) {
                    AppPrefs.setStartUrl(runParamsInfo.getAppLoadingList().get(0).getUrl());
                    param.setHasPicture(true);
                } else {
                    param.setHasPicture(false);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("gameName", gamesList.get(selectedPosition).getName());
            bundle.putSerializable("startParams", param);
            bundle.putSerializable("runParamsInfo", runParamsInfo);
            // RunGameActivity reads the game name, start parameters and full run info from the
            // keys gameName, startParams and runParamsInfo.
            ActivityNavigator.startActivity(context, RunGameActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_to_top:
                // Taps within 1000 ms of the previous one on this button are ignored.
                if (ClickGuard.isFastDoubleClick(R.id.iv_back_to_top, 1000)) {
                    return;
                }
                // The scroll to top is posted with a 200 ms delay instead of starting inside the
                // click.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, 0);
                    }
                }, 200);
                break;
        }
    }
}
