/*
 * Shows a list of consume records with pull-to-refresh and load-more, driven by
 * IntegralConsumePresenter. The list is refreshed on each onResume and on pull, and load-more asks
 * the presenter to reload. Every result lands in onIntegralConsumePage, which replaces or extends
 * consumeList and switches between the list and an empty view. A token failure closes the host
 * activity and broadcasts RECORD_LOGOUT.
 */
package com.evsalix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.IntegralConsumeAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.IntegralConsumeInfo;
import com.evsalix.app.presenter.IntegralConsumePresenter;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.view.IntegralConsumeListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IntegralConsumeFragment extends BaseFragment<IntegralConsumePresenter> implements IntegralConsumeListener {

    private static final String TAG = IntegralConsumeFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private RemotePullFreshLayout refreshLayout;
    private IntegralConsumeAdapter consumeAdapter;
    private List<IntegralConsumeInfo> consumeList = new ArrayList<>();
    private ConstraintLayout emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_integral_consume, container, false);
        initViews();
        initPullRefresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.record_rv);
        emptyView = rootView.findViewById(R.id.consume_empty_cl);

        consumeAdapter = new IntegralConsumeAdapter(getContext(), consumeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 16 dp gap is converted to pixels; requireNonNull throws when the fragment has no
        // context.
        recyclerView.addItemDecoration(new LinearItemDecoration(0, DensityUtil.dip2px(Objects.requireNonNull(getContext()), 16.0F)));
        recyclerView.setAdapter(consumeAdapter);
    }

    private void initPullRefresh() {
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
    protected IntegralConsumePresenter createPresenter() {
        return new IntegralConsumePresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onIntegralConsumePage(int mStatus, String message, List<IntegralConsumeInfo> consumeList, int pageIndex) {
        // Ends the pull indicator on every result, including failures.
        refreshLayout.finishRefresh();
        if (mStatus == 0) {
            // Index 0 replaces the list and other indexes append to it.
            if (pageIndex == 0) {
                IntegralConsumeFragment.this.consumeList.clear();
                IntegralConsumeFragment.this.consumeList.addAll(consumeList);
            } else {
                IntegralConsumeFragment.this.consumeList.addAll(consumeList);
            }
            consumeAdapter.setData(IntegralConsumeFragment.this.consumeList);
            // An empty result, such as a page 0 with no records, hides the RecyclerView and shows
            // emptyView instead.
            if (IntegralConsumeFragment.this.consumeList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the adapter gets the received list, or an empty one when it is null. The
            // field list keeps its content, and the visibility of the list and emptyView is left
            // as it was.
            List<IntegralConsumeInfo> infoList = consumeList;
            if (null == consumeList) {
                infoList = new ArrayList<>();
            }
            consumeAdapter.setData(infoList);
        }
    }

    @Override
    public void onTokenInvalid() {
        // Closes the host activity, then sends the RECORD_LOGOUT broadcast; both requireNonNull
        // calls throw when the fragment is detached.
        super.onTokenInvalid();
        Objects.requireNonNull(getActivity()).finish();
        Intent intent = new Intent("RECORD_LOGOUT");
        Objects.requireNonNull(getContext()).sendBroadcast(intent);
    }
}
