/*
 * Shows the user's recharge history as a two-column grid with pull-to-refresh and load-more. The
 * loading indicator is shown when the view is created, and every onResume asks the presenter to
 * refresh, so the list is requested again each time the page comes back. Results arrive through
 * the view callbacks, which hide the indicator, end the pull animation and either merge a page
 * into the records list the adapter was built with or hand a list straight to the adapter.
 */
package com.evsalix.app.fragment.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.PadPayRecordAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.ReChargeHistoryInfo;
import com.evsalix.app.presenter.RechargeListPresenter;
import com.evsalix.app.view.RechargeHistoryView;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;

import app.common.TimeUtils;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordFragment extends BaseFragment<RechargeListPresenter> implements RechargeHistoryView {

    private static final String logTag = RechargeRecordFragment.class.getSimpleName();


    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private PadPayRecordAdapter adapter;

    /**
     * Backs the adapter; showRechargeHistoryPage replaces or extends this same list in place.
     */
    private List<ReChargeHistoryInfo> records = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pad_pay_record, container, false);
        initViews();
        bindListeners();
        showLoading(false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.pay_layout);

        recyclerView = rootView.findViewById(R.id.recycler_view_pay_history);

        //列表
        if (records == null) {
            records = new ArrayList<>();
        }
        // Falls back to the attached fragment's context when the inherited context field is not
        // set yet.
        if (context == null) {
            context = getContext();
        }
        adapter = new PadPayRecordAdapter(context, records);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Two columns, matching the span count of the layout manager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 2,29)); //添加div
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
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
    public void onPageLoaded() {

    }



    @Override
    public void showRechargeHistoryPage(String success, List<ReChargeHistoryInfo> list, int loadType) {
        hideLoading();
        // Runs before the null check so the pull animation stops even when no list arrives.
        refreshLayout.finishPull();
        if (list != null) {
            // Type 0 replaces the list and any other type appends: with 10 rows shown, a 5-row
            // page of type 0 leaves 5 rows, of type 1 leaves 15.
            if (loadType == 0) {
                records.clear();
                records.addAll(list);
            } else {
                records.addAll(list);
            }
            adapter.setData(records);
        }
    }

    @Override
    public void showRechargeHistory(String success, List<ReChargeHistoryInfo> list) {
        hideLoading();
        refreshLayout.finishPull();
        // Passes the list straight to the adapter without touching records, so a later appended
        // page builds on the old records, not on this list.
        adapter.setData(list);
    }

    @Override
    public void onTokenInvalid() {
        ToastUtil.showToast(context,"账号已失效");
        // Sends a broadcast with the TOKEN_OFF action, then reports a client exit stamped with the
        // current time.
        Intent tokenIntent = new Intent("TOKEN_OFF");
        context.sendBroadcast(tokenIntent);

        ExitClientInfo exitClientInfo = new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getCurrentTime());
        PYGameSDK.getInstance(getActivity()).reportExitClient(exitClientInfo);
    }
}
