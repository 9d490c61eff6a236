/*
 * Lists the games of one label and starts the game the user picks. showLabel loads the games for a
 * label, pull-to-refresh and load-more go to the presenter, and onGamesRunPage replaces or extends
 * the games list that the adapter shows. Tapping a game records its uuid and position and asks for
 * its status. onGamesCode then either hands a returned code to PYGameSDK or asks for run
 * parameters, and onGamesRunParams opens RunGameActivity. These start callbacks read selectedUuid
 * and selectedPosition, so they need an item click to have come first and games to still hold that
 * position.
 */
package com.evsalix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.RunGameActivity;
import com.evsalix.app.adapter.GamesAllAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.GameListPresenter;
import com.evsalix.app.view.GamesRunListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeInFragment extends BaseFragment<GameListPresenter> implements GamesRunListener, View.OnClickListener {
    private static final String TAG = FreeInFragment.class.getSimpleName();

    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView backToTopButton;
    private GamesAllAdapter adapter;
    /**
     * Set together with selectedPosition on each item click and read by the later start callbacks.
     */
    private String selectedUuid;
    /**
     * Label last passed to showLabel. While it is null, click events leave out the type and page
     * fields.
     */
    private GameLabelInfo currentLabel;
    private List<GamesAllInfo> games = new ArrayList<>();

    private int selectedPosition = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_free_in,container,false);
        initViews();
        initListeners();
        return rootView;
    }

    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        backToTopButton = rootView.findViewById(R.id.iv_bt);
        // context may not be set yet when the views are built, so it falls back to the fragment's
        // current context.
        if (context == null) {
            context = getContext();
        }
        // The adapter is given the same games list that onGamesRunPage fills in place.
        adapter = new GamesAllAdapter(context,games);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(0,13));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        backToTopButton.setOnClickListener(this);
        // Pulling down refreshes through presenter.refresh and pulling up loads more through
        // presenter.reload. Both answer through onGamesRunPage.
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.reload();
            }
        });
        adapter.setOnItemClickListener(new GamesAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                if (games != null) {
                    // Loading stays on until onGamesCode fails or finds a code, or until
                    // onGamesRunParams arrives.
                    showLoading(false);
                    presenter.getGameStatus(games.get(position).getUuid());
                    selectedUuid = games.get(position).getUuid();
                    selectedPosition = position;
                    Map<String,Object> map = new HashMap<>();
                    map.put("game_ID",games.get(position).getUuid());
                    map.put("game_name",games.get(position).getName());
                    if (currentLabel != null) {
                        map.put("game_type",currentLabel.getName());
                        map.put("page_name",currentLabel.getName());
                    }
                    // Rank is one-based, so the first row reports 1.
                    map.put("resource_rank",position+1);
                    AnalysysAgent.track(context,"game_run",map);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = findFirstVisiblePosition();
                // The back-to-top button appears once the first visible row is past index 8: 9
                // shows it and 8 hides it. -1, returned when nothing is laid out, also hides it.
                if (firstVisibleItem > 8) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private int findFirstVisiblePosition() {
        // Stays -1 when the RecyclerView has no layout manager.
        int firstVisiblePosition = -1;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        }
        return firstVisiblePosition;
    }

    @Override
    protected GameListPresenter onDestroy2() {
        return new GameListPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    public void showLabel(GameLabelInfo label) {
        // The label id selects which games load, and the page view is recorded under the label
        // name.
        presenter.loadGames(label.getId());
        AnalysysAgent.pageView(context,label.getName());
        currentLabel = label;
    }

    @Override
    public void onGamesRunPage(int code, String msg, List<GamesAllInfo> list, int index) {
        // The refresh indicator stops on every result, failures included.
        refreshLayout.stopRefresh();
        if (code == 0 && list != null) {
            // Index 0 is a fresh first page and replaces the list. Any other index appends, as
            // load-more does. Example: with 20 games shown, a result with index 1 and 10 items
            // leaves 30.
            if (index == 0) {
                games.clear();
                games.addAll(list);
            } else {
                games.addAll(list);
            }
            adapter.setData(games);
        }
    }

    @Override
    public void onGamesCode(int code, String codeStr) {
        if (code == 0) {
            // A null code, or the literal text "null", means there is no code for the SDK. In that
            // case run parameters are requested instead, passing the selected game's free-game
            // flag.
            if (codeStr != null && !codeStr.equals("null")) {
                hideLoading();
                // Hands the code to the SDK together with the selected game's uuid and name and
                // the app-wide codec.
                PYGameSDK sdk =PYGameSDK.getInstance(getActivity());
                AppStartParam param = new AppStartParam();
                param.setUuid(selectedUuid);
                param.setAppName(games.get(selectedPosition).getName());
                param.setCodec(GWEApplication.codec);
                sdk.fetchAppConfig(codeStr,param);
            } else {
                presenter.loadRunParams(selectedUuid,games.get(selectedPosition).getFreeGame());
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onGamesRunParams(int code, RunParamsInfo paramsInfo) {
        // Loading is hidden whether or not the request succeeded.
        hideLoading();
        if (code == 0) {
            AppStartParam param = new AppStartParam();
            param.setUuid(selectedUuid);
            param.setCodec(GWEApplication.codec);
            // The bundle carries the game name, the start parameters, the run parameters and the
            // free-game flag, which RunGameActivity receives under these keys.
            final Bundle bundle = new Bundle();
            bundle.putString("gameName",games.get(selectedPosition).getName());
            bundle.putSerializable("startParams",param);
            bundle.putSerializable("runParamsInfo",paramsInfo);
            bundle.putInt("freeGame",games.get(selectedPosition).getFreeGame());
            ActivityNavigator.startActivity(context, RunGameActivity.class,bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bt:
                // Scrolls back to the first row. The scroll listener then hides the button once
                // the top rows are in view.
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }
}
