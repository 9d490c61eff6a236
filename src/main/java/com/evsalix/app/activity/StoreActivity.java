/*
 * Lists the user's apps in a pull-to-refresh RecyclerView whose rows can be swiped to delete or
 * tapped to start. Requests go through FindPresenter and results come back through the
 * FindRunListener callbacks. Each action therefore stores its row index or uuid in a field before
 * the request, and the callback reads it back. Starting a row first asks for its status: a usable
 * config string is handed to the game SDK; otherwise run parameters are requested and
 * RunGameActivity is launched with them. Losing the network swaps the list for a retry button.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.adapter.SwipeItemAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.FindPresenter;
import com.evsalix.app.view.FindRunListener;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.app.widget.SwipeItemLayout;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.NetworkUtil;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends BaseActivity<FindPresenter> implements FindRunListener {


    private static String TAG = StoreActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private SwipeItemAdapter adapter;
    private RemotePullFreshLayout pullLayout;
    /**
     * Backing list given to the adapter; paged results replace or extend it, and successful
     * deletes remove from it by the stored index.
     */
    private List<FindListInfo> appList = new ArrayList<>();
    /**
     * Row index of the pending delete, read back in onFindRetry.
     */
    private int selectedPosition;

    /**
     * Uuid of the pending launch, set on tap and read in onFindCode and onFindRunParams together
     * with pendingPosition.
     */
    private String selectedUuid;
    private int pendingPosition;  //当前操作的卡片索引
    /**
     * Created on the first successful run-parameter response and reused for later launches, with
     * uuid and codec overwritten each time.
     */
    private AppStartParam startParams;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        initData();
        setListener();
        initTitleRes(R.string.myGW, 1);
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
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so the list is refetched each time the
        // screen returns to the foreground.
        presenter.refresh();
        showLoading(false);
    }



    @Override
    public void onPageLoaded() {

    }


    protected void initData() {
        //recyclerview
        adapter = new SwipeItemAdapter(this, appList);
        recyclerView = findViewById(R.id.rv_store_recent);
        pullLayout = findViewById(R.id.store_pull_like);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {

        //删除应用
        adapter.setOnDeleteClickListener(new SwipeItemAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The index is saved because the result arrives later in onFindRetry, which
                // removes this row only when the delete succeeds.
                selectedPosition = position;
                showLoading(false);
                presenter.cancelOrder(appList.get(position).getUuid());
            }
        });


        //启动应用
        adapter.setOnStoreItemClickListener(new SwipeItemAdapter.OnStoreItemClickListener() {
            @Override
            public void onStoreItemClick(int position, String uuid) {
                // The status result arrives in onFindCode, which reads the uuid and position saved
                // below to build the start parameters.
                presenter.fetchStatus(uuid);

                showLoading(false);
                selectedUuid = uuid;
                pendingPosition = position;
            }
        });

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


    }


    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }



    @Override
    public void onFindListPaged(String message, List<FindListInfo> lists, int pageType) {
        hideLoading();
        hideBottomBar();
        pullLayout.setVisibility(View.VISIBLE);
        pullLayout.finishPull();
        // Page type 0 is a refresh and replaces the list; any other type is a further page and is
        // appended, e.g. 10 rows followed by a page of 5 leaves 15.
        if (pageType == 0) {
            appList.clear();
            appList.addAll(lists);
        } else {
            appList.addAll(lists);
        }
        adapter.setData(appList);
    }

    @Override
    public void onFindListReady(String message, List<FindListInfo> lists) {
        hideLoading();
        pullLayout.finishPull();
        adapter.setData(lists);
    }

    @Override
    public void onFindRetry(int resCode, String message) {
        hideLoading();
        ToastUtil.show(activity, message);

        // Code 0 means the delete succeeded, so the row at the index saved in the delete listener
        // is removed from the list and the adapter; the message is shown whatever the code.
        if (resCode == 0) {
            appList.remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
        }
    }

    @Override
    public void onFindCode(int resCode, String resultData) {
        if (resCode == 0) {
            // The literal string null counts as missing. A real config string goes to the SDK with
            // the uuid, the row name and the codec; otherwise run parameters are fetched, and the
            // loading indicator stays visible until onFindRunParams.
            if (resultData != null && !resultData.equals("null")) {
                hideLoading();
                PYGameSDK util = PYGameSDK.getInstance(this);
                AppStartParam param = new AppStartParam();
                param.setUuid(selectedUuid);
                param.setAppName(appList.get(pendingPosition).getName());
                param.setCodec(GWEApplication.codec);

                util.fetchAppConfig(resultData, param);
            } else {
                presenter.fetchRunParams(selectedUuid);
            }

        } else {
            hideLoading();
        }

    }

    @Override
    public void onFindRunParams(int resCode, RunParamsInfo runParamsInfo) {
        hideLoading();

        // Only on success is RunGameActivity launched, with the row name, the start parameters and
        // the run parameters in its bundle.
        if (resCode == 0) {
            if (startParams == null) {
                startParams = new AppStartParam();
            }
            startParams.setUuid(selectedUuid);
            startParams.setCodec(GWEApplication.codec);

            Bundle bundle = new Bundle();
            bundle.putString("gameName", appList.get(pendingPosition).getName());
            bundle.putSerializable("startParams", startParams);
            bundle.putSerializable("runParamsInfo", runParamsInfo);

            ActivityNavigator.launch(this, RunGameActivity.class, bundle);
        }

    }


    @Override
    public void checkNetWorkInfo(String error) {
        // The error text is checked for a socket timeout first. Other errors check connectivity,
        // and only when offline is the list hidden and a bottom retry button shown that reloads
        // the first page.
        if (error.contains("java.net.SocketTimeoutException")) {
            ToastUtil.show(this, "连接超时");
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            pullLayout.setVisibility(View.GONE);
            initBottomButton();
            setConfirmListener(() -> {
                presenter.refresh();
                showLoading(false);
            });

        }
    }

    @Override
    public void onTokenInvalid() {
        // Closes the list after the base class has handled the invalid token.
        super.onTokenInvalid();
        finish();
    }

}
