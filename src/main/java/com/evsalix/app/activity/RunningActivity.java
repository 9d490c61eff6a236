/*
 * Shows the games currently running, backed by a RunningInfoPresenter that refreshes the list on
 * every resume and on pull gestures and reports pages back through the RunningListListener
 * callbacks. Pages land in runningList, which the adapter displays. A row's button asks the game
 * SDK to close that app, and tapping a row relaunches it with a start parameter carrying a uuid
 * and a codec flag.
 */
package com.evsalix.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.RunningAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.presenter.RunningInfoPresenter;
import com.evsalix.app.util.CodecUtils;
import com.evsalix.app.view.RunningListListener;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 正在运行游戏列表activity
 **/
public class RunningActivity extends BaseActivity<RunningInfoPresenter> implements RunningListListener {

    private RemotePullFreshLayout pullLayout;
    private RecyclerView recyclerView;
    List<RunningInfo> runningList = new ArrayList<>();
    RunningAdapter adapter;
    private PYGameSDK sdk;
    /**
     * Stays 0 unless CodecUtils reports support at a row tap, after which it is 1 for the rest of
     * the activity's life.
     */
    private int codec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_served);
        initTitleRes(R.string.current_game, 1);
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate reloads the list each time the screen returns to
        // the foreground.
        presenter.refresh();
        showLoading(false);
    }

    protected void initData() {
        pullLayout = findViewById(R.id.remotePullLayout);
        recyclerView = findViewById(R.id.service_recyclerview);
        adapter = new RunningAdapter(this, runningList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        sdk = PYGameSDK.getInstance(this);
    }

    private void setListener() {
        pullLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

        //正在运行列表状态按钮逻辑
        adapter.setOnButtonClickListener((position, uuid) -> {
            showLoading(false);
            if (sdk != null) {
                // The row position travels with the callback so the close result can be tied to
                // that row.
                sdk.closeApp(uuid, new RemoveItemCallback(RunningActivity.this, position));
            }
        });

        //正在运行列表item逻辑
        adapter.setOnItemClickListener((position, uuid) -> {
            if (CodecUtils.isCodecSupported()) {
                codec = 1;
            }
            AppStartParam appStartParam = new AppStartParam();
            // The start parameter takes its uuid from runningList at the tapped position, while
            // fetchAppConfig is given the uuid the adapter passed.
            appStartParam.setUuid(runningList.get(position).getUuid());
            appStartParam.setCodec(codec);
            if (sdk != null) {
                sdk.fetchAppConfig(uuid, appStartParam);
            }
        });

    }

    @Override
    protected RunningInfoPresenter createPresenter() {
        return new RunningInfoPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * 正在运行游戏列表
     */
    @Override
    public void onRunningListPage(String uuid, List<RunningInfo> runningList, int refreshType) {
        hideLoading();
        pullLayout.finishRefresh();
        // refreshType 0 is a fresh first page and replaces the list; any other value appends, e.g.
        // 10 rows then a page of 5 gives 15.
        if (refreshType == 0) {
            this.runningList.clear();
            this.runningList.addAll(runningList);
        } else {
            this.runningList.addAll(runningList);
        }
        adapter.setData(this.runningList);
    }

    @Override
    public void onRunningListLoaded(String msg, List<RunningInfo> list) {
        hideLoading();
        pullLayout.finishRefresh();
        // The list goes to the adapter directly and is not copied into runningList, which the
        // row-click handler reads by position.
        adapter.setData(list);
    }


}
