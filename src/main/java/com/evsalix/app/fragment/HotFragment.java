/*
 * Lists games in a RecyclerView fed by FindListPresenter2 and launches the one tapped. onResume
 * refreshes the list each time the fragment shows, and paged results arrive in onFilterListPage,
 * which replaces or extends gameList. A tap saves the uuid and position and asks for the game's
 * state. onFilterCode then either passes an already running app to PYGameSDK or requests run
 * parameters, and onFilterRunParams opens RunGameActivity. Scrolling shows or hides an optional
 * bottom bar depending on scroll speed.
 */
package com.evsalix.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.RunGameActivity;
import com.evsalix.app.adapter.FindGameAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.FindListPresenter2;
import com.evsalix.app.view.FindFilterListener;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment<FindListPresenter2> implements FindFilterListener {

    private static final String TAG = HotFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private FindGameAdapter adapter;
    /**
     * Holds every loaded page in order; selectedPosition indexes into it to find the launched
     * game's name.
     */
    private List<FindListInfo> gameList = new ArrayList<>();
    private String selectedUuid;
    private int selectedPosition;
    private Activity activity;
    /**
     * Created on the first launch and reused for later ones, with uuid and codec overwritten each
     * time.
     */
    private AppStartParam startParams;

    private LinearLayout bottomBar2;

    @Override
    public void onPageLoaded() {

    }

    protected void initRecycler() {
        recyclerView = rootView.findViewById(R.id.find_game_rv);
        adapter = new FindGameAdapter(getContext(), gameList);
        if (null == activity) {
            activity = getActivity();
        }
        if (null == context) {
            context = getContext();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Show the bar on slow scrolls, hide it on fast ones
                if (dy < 60) {
                    // The threshold is 60 pixels per scroll event: dy of 30 shows the bar, 90
                    // hides it, and exactly 60 changes nothing; upward scrolls give negative dy
                    // and so show it. Nothing happens while bottomBar2 is null.
                    if (null != bottomBar2 && bottomBar2.getVisibility() == View.GONE) {
                        bottomBar2.setVisibility(View.VISIBLE);
                    }
                } else if (dy > 60) {
                    if (null != bottomBar2 && bottomBar2.getVisibility() == View.VISIBLE) {
                        bottomBar2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected FindListPresenter2 createPresenter() {
        return new FindListPresenter2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hothome, container, false);

        initRecycler();
        initAdapterListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initAdapterListener() {
        adapter.setOnItemClickListener(new FindGameAdapter.FindItemListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                // The loading shown here is hidden by onFilterCode, or by onFilterRunParams when
                // the launch goes on to run parameters.
                presenter.queryGameState(uuid);
                showLoading(false);
                selectedUuid = uuid;
                selectedPosition = position;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    public void refreshData() {
        // refreshData checks for a missing presenter; loadData does not.
        if (null != presenter) {
            presenter.refresh();
        }
    }

    public void loadData() {
        presenter.reload();
    }

    @Override
    public void onFilterListPage(String status, List<FindListInfo> findListInfoList, int page) {
        hideLoading();
        // Page 0 replaces the list and later pages append: a page 0 of 10 items followed by a page
        // 1 of 10 leaves 20.
        if (page == 0) {
            gameList.clear();
            gameList.addAll(findListInfoList);
        } else {
            gameList.addAll(findListInfoList);
        }
        adapter.setData(gameList);
    }

    @Override
    public void onFilterListLoaded(String status, List<FindListInfo> findListInfoList) {
        hideLoading();
        // Passes the list straight to the adapter and leaves gameList unchanged.
        adapter.setData(findListInfoList);
    }

    /**
     * A zero code with no running app (null or the literal text "null") requests run parameters
     * and keeps loading shown. A zero code with a running app hands it to PYGameSDK. Any other
     * code only hides loading.
     */
    @Override
    public void onFilterCode(int stepCode, String currentRunApp) {
        if (stepCode == 0) {
            if (currentRunApp == null || currentRunApp.equals("null")) {
                presenter.queryRunParams(selectedUuid);
            } else {
                hideLoading();
                PYGameSDK pyGameSDK = PYGameSDK.getInstance(getActivity());
                AppStartParam params = new AppStartParam();
                params.setUuid(selectedUuid);
                // The name comes from gameList at selectedPosition, so the list must still match
                // what was tapped.
                params.setAppName(gameList.get(selectedPosition).getName());
                params.setCodec(GWEApplication.codec);
                pyGameSDK.fetchAppConfig(currentRunApp, params);
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onFilterRunParams(int stepCode, RunParamsInfo runParamsInfo) {
        // Hides loading for every code; only a zero code opens RunGameActivity with the game name,
        // the start parameters and runParamsInfo.
        hideLoading();
        if (stepCode == 0) {
            if (null == startParams) {
                startParams = new AppStartParam();
            }
            startParams.setUuid(selectedUuid);
            startParams.setCodec(GWEApplication.codec);
            Bundle gameBundle = new Bundle();
            gameBundle.putString("gameName", gameList.get(selectedPosition).getName());
            gameBundle.putSerializable("startParams", startParams);
            gameBundle.putSerializable("runParamsInfo", runParamsInfo);
            ActivityNavigator.startActivity(context, RunGameActivity.class, gameBundle);
        }
    }
}
