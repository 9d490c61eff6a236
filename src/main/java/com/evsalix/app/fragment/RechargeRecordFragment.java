/*
 * Shows paged recharge history with pull-to-refresh and an empty-state view. A loading indicator
 * is shown in onCreate. onResume and pull gestures then ask RechargeListPresenter for data.
 * showRechargeHistoryPage merges each page into rechargeList, the list the adapter was constructed
 * over, and switches between the list and the empty layout. onTokenInvalid finishes the host
 * activity and broadcasts "RECORD_LOGOUT".
 */
package com.evsalix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.RechargeHistoryAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.ReChargeHistoryInfo;
import com.evsalix.app.presenter.RechargeListPresenter;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.view.RechargeHistoryView;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Feature : 充值记录fragment
 */
public class RechargeRecordFragment extends BaseFragment<RechargeListPresenter> implements RechargeHistoryView {
    private RecyclerView recyclerView;
    private RemotePullFreshLayout refreshLayout;
    private ConstraintLayout emptyLayout;
    private RechargeHistoryAdapter adapter;
    /**
     * Backing list passed to the adapter at construction; it is cleared and refilled in place,
     * never reassigned.
     */
    private List<ReChargeHistoryInfo> rechargeList = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The indicator is shown before any view exists and is hidden by whichever history
        // callback arrives first.
        this.showLoading(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recharge_record, container, false);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment becomes visible.
        presenter.refresh();
    }

    @Override
    public void onPageLoaded() {

    }

    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_recharge_record);
        refreshLayout = rootView.findViewById(R.id.refresh_recharge_record);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        adapter = new RechargeHistoryAdapter(getContext(), rechargeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 16dp item spacing converted to pixels; requireNonNull throws if no context is attached
        // yet.
        recyclerView.addItemDecoration(new LinearItemDecoration(0, DensityUtil.dip2px(Objects.requireNonNull(getContext()), 16.0F)));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // Pull-down calls refresh and pull-up calls reload; results return through
        // showRechargeHistoryPage.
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
    }

    @Override
    protected RechargeListPresenter onDestroy2() {
        return new RechargeListPresenter();
    }


    @Override
    public void showRechargeHistoryPage(String message, List<ReChargeHistoryInfo> list, int loadType) {
        // Both indicators are stopped before the null check, so a null list still ends loading and
        // refreshing.
        hideLoading();
        refreshLayout.finishRefresh();
        // A null list leaves rechargeList, the adapter and the view visibility unchanged.
        if (list != null) {
            // loadType 0 replaces the list and any other value appends, e.g. 20 held records plus
            // 10 new ones gives 30.
            if (loadType == 0) {
                rechargeList.clear();
                rechargeList.addAll(list);
            } else {
                rechargeList.addAll(list);
            }
            adapter.setData(rechargeList);
            // Visibility depends on the accumulated list, so an empty appended page keeps earlier
            // records shown.
            if (rechargeList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showRechargeHistory(String message, List<ReChargeHistoryInfo> result) {
        hideLoading();
        refreshLayout.finishRefresh();
        // Shows result directly without touching rechargeList, so a later appended page builds on
        // the older stored records.
        adapter.setData(result);
    }


    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // Finishes the host activity and broadcasts "RECORD_LOGOUT" so registered receivers can
        // handle the logout.
        Objects.requireNonNull(getActivity()).finish();
        Intent intent = new Intent("RECORD_LOGOUT");
        Objects.requireNonNull(getContext()).sendBroadcast(intent);
    }
}
