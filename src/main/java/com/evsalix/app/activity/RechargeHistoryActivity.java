/*
 * Shows the user's recharge records in a vertical list with pull-to-refresh and load-more. Every
 * resume and every pull down call presenter.refresh, and a pull up calls presenter.reload. Results
 * return through two listener callbacks. onRechargeHistoryPage keeps historyInfoList as the
 * accumulated pages. onRechargeHistoryLoaded gives its list to the adapter directly and leaves
 * historyInfoList untouched.
 */
package com.evsalix.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.RechargeHistoryAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.ReChargeHistoryInfo;
import com.evsalix.app.presenter.RechargeHistoryPresenter;
import com.evsalix.app.view.RechargeHistoryListener;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends BaseActivity<RechargeHistoryPresenter> implements RechargeHistoryListener {
    private RecyclerView rvHistory;
    private RemotePullFreshLayout remotePullFreshLayout;
    private RechargeHistoryAdapter adapter;
    /**
     * Accumulated rows; the adapter is built on this list and receives it again after each page.
     */
    private List<ReChargeHistoryInfo> historyInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_pull_list);
        initTitleRes(R.string.text_recharge_history, 1);
        initData();
        setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refresh();
        showLoading(false);
    }

    protected void initData() {
        remotePullFreshLayout = findViewById(R.id.remote_pull);
        rvHistory = findViewById(R.id.rv_concurrent);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new RechargeHistoryAdapter(this, historyInfoList);
        rvHistory.setAdapter(adapter);
    }

    private void setListener() {
        remotePullFreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.reload();
            }
        });
    }

    @Override
    protected RechargeHistoryPresenter createPresenter() {
        return new RechargeHistoryPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onRechargeHistoryLoaded(String message, List<ReChargeHistoryInfo> list) {
        hideLoading();
        // The pull is finished before the null check, so the spinner stops even when no list
        // arrives.
        remotePullFreshLayout.finishPull();
        adapter.setData(list);
    }


    @Override
    public void onRechargeHistoryPage(String message, List<ReChargeHistoryInfo> list, int page) {
        hideLoading();
        remotePullFreshLayout.finishPull();

        // A null list leaves the rows already shown unchanged.
        if (list != null) {
            // Page 0 replaces the accumulated rows, and later pages append. For example, page 1
            // with 10 rows added to 10 existing rows gives 20.
            if (page == 0) {
                historyInfoList.clear();
                historyInfoList.addAll(list);
            }else {
                historyInfoList.addAll(list);
            }

            adapter.setData(historyInfoList);
        }

    }
}
