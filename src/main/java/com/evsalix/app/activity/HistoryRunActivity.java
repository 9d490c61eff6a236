/*
 * Lists previously run games in a pull-to-refresh RecyclerView, with row actions for delete and
 * collect and a tap to relaunch a game. Each user action stores its row in a field, calls
 * RunGamePresenter and shows loading. The matching callback (onRunGameAction, onRunGameToggled,
 * onRunGameCode or onRunGameParams) reads that field back, so runGameList must keep the same order
 * between request and reply. On a successful onRunGameCode, the game either starts through
 * PYGameSDK with the returned outer code, or run parameters are requested and onRunGameParams
 * opens RunGameActivity.
 */
package com.evsalix.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.adapter.RunGameAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.RunGamePresenter;
import com.evsalix.app.view.RunGameListListener;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.app.widget.SwipeItemLayout;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryRunActivity extends BaseActivity<RunGamePresenter> implements RunGameListListener {
    private final static String TAG = HistoryRunActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter and used for every lookup by position; the page callback clears it
     * or appends to it in place.
     */
    private List<RunGameInfo> runGameList = new ArrayList<>();
    private RunGameAdapter adapter;

    /**
     * Created lazily in onRunGameParams and reused for later launches, with uuid and codec
     * overwritten each time.
     */
    private AppStartParam startParam; // 启动参数
    /**
     * Set together with selectedUuid on an item tap; the launch callbacks read the game name at
     * this index.
     */
    private int selectedPosition; // 选中的条目
    private String selectedUuid;
    /**
     * Stays -1 until the first delete tap; onRunGameAction removes this index when the reply code
     * is 0.
     */
    private int pendingRemovePosition = -1;
    /**
     * Stays -1 until the first collect tap; onRunGameToggled writes the returned state to this
     * index.
     */
    private int pendingCollectPosition = -1;

    private RemotePullFreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492912);
        initTitleRes(2131755671, 1);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refresh();

        showLoading(false);
    }

    @Override
    protected RunGamePresenter createPresenter() {
        return new RunGamePresenter();
    }

    protected void initData() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.missed_game_list);
        adapter = new RunGameAdapter(this, runGameList);
        recyclerView.setLayoutManager(new LinearLayoutManager(HistoryRunActivity.this));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onReload() {
                presenter.reload();
            }
        });

        // 删除
        adapter.setOnDeleteClickListener(position -> {
            pendingRemovePosition = position;
            // Only asks for the run's status by running id; the row leaves the list in
            // onRunGameAction.
            presenter.loadGameStatus(runGameList.get(position).getRunningId());
            showLoading(false);
        });

        // 收藏
        adapter.setOnCollectionClickListener((position -> {
            pendingCollectPosition = position;

            // The current collect flag picks the call, so a collected game is uncollected and an
            // uncollected one is collected.
            if (runGameList.get(position).isCollections()) {
                presenter.cancelCollectGame(runGameList.get(position).getAppUuid());
                showLoading(false);
            } else {
                presenter.collectGame(runGameList.get(position).getAppUuid());
                showLoading(false);
            }
        }));

        // 点击
        adapter.setOnItemClickListener(((position, appid) -> {
            selectedUuid = appid;
            selectedPosition = position;
            presenter.loadGameState(appid);
            showLoading(false);

        }));
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onRunGameListPage(String message, List<RunGameInfo> games, int page) {
        hideLoading();
        refreshLayout.finishPull();
         // Page 0 replaces the list and any other page appends; both then pass the same list
         // object to the adapter.
         if (page == 0) {
            runGameList.clear();
            runGameList.addAll(games);
        } else {
            runGameList.addAll(games);
        }
        // notify data change
        adapter.setData(runGameList);
    }

    @Override
    public void onRunGameListLoaded(String message, List<RunGameInfo> gameLists) {
        hideLoading();
        refreshLayout.finishPull();
        adapter.setData(gameLists);
    }

    @Override
    public void onRunGameAction(int code, String message) {
        hideLoading();
        ToastUtil.show(this, message);
        // With code 0 and a pending delete, that index is removed; for example, deleting position
        // 2 of 5 rows leaves 4 rows, with the old rows 3 and 4 now at 2 and 3.
        if (code != 0) return;
        if (pendingRemovePosition != -1) {
            runGameList.remove(pendingRemovePosition);
            adapter.setData(runGameList);
        }
    }

    @Override
    public void onRunGameToggled(int code, String message, boolean toggle) {
        hideLoading();
        ToastUtil.show(this, message);
        if (code != 0) return;
        if (pendingCollectPosition != -1) {
            runGameList.get(pendingCollectPosition).setCollections(toggle);
            adapter.setData(runGameList);
        }
    }

    @Override
    public void onRunGameCode(int code, String outerCode) {
        // A failure only hides loading, and the literal string "null" is treated like a missing
        // code.
        if (code != 0) {
            hideLoading();
            return;
        }

        if (outerCode != null && !outerCode.equals("null")) {
            // 如果外部 CODE 存在，就调用 SDK 的方法
            hideLoading();

            PYGameSDK phoneUtil = PYGameSDK.getInstance(HistoryRunActivity.this);

            AppStartParam startParams = new AppStartParam();
            startParams.setUuid(selectedUuid);
            // Reads the name at selectedPosition, so runGameList must still hold the tapped row at
            // that index.
            startParams.setAppName(runGameList.get(selectedPosition).getAppName());
            startParams.setCodec(GWEApplication.codec);

            // Loading is hidden before this call; the other branch keeps it showing until
            // onRunGameParams.
            phoneUtil.fetchAppConfig(outerCode, startParams);
        } else {
            // 如果外部 CODE 不存在，就请求启动参数
            presenter.loadRunParams(selectedUuid);
        }
    }

    @Override
    public void onRunGameParams(int code, RunParamsInfo params) {
        hideLoading();
        if (code != 0) return;
        if (startParam == null) {
            startParam = new AppStartParam();
        }
        startParam.setUuid(selectedUuid);
        startParam.setCodec(GWEApplication.codec);

        // The extras go out under the keys gameName, startParams and runParamsInfo; renaming one
        // changes what the started activity receives.
        Bundle bundle = new Bundle();
        bundle.putString("gameName", runGameList.get(selectedPosition).getAppName());
        bundle.putSerializable("startParams", startParam);
        bundle.putSerializable("runParamsInfo", params);
        ActivityNavigator.startWithExtras(this, RunGameActivity.class, bundle);
    }
}
