/*
 * Shows a feed through HomeListAdapter, with pull-to-refresh backed by RecommendPagePresenter.
 * rootView is inflated once and reused, so initViews runs again on the same hierarchy and adds the
 * item decoration only once. onRecommendSingle receives each page and replaces or extends
 * watchList according to loadType, and the adapter renders watchList.
 */
package com.evsalix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.HomeListAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.presenter.RecommendPagePresenter;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.view.RecommendSingleListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Feature : 看
 */
public class WatchFragment extends BaseFragment<RecommendPagePresenter> implements RecommendSingleListener {
    private RecyclerView recyclerView;
    private RemotePullFreshLayout refreshLayout;
    private HomeListAdapter adapter;
    /**
     * Shared backing list that each newly built adapter wraps, so loaded items persist across view
     * re-creation.
     */
    private List<RecommendInfo> watchList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first inflation is kept; later calls reuse rootView but still rebuild the adapter
        // and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_watch, container, false);
        }
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void onPageLoaded() {

    }

    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_watch);
        refreshLayout = rootView.findViewById(R.id.refresh_watch);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Guard so that repeated onCreateView calls do not stack decorations and enlarge the
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(DensityUtil.dip2px(Objects.requireNonNull(getContext()), 10.0F), DensityUtil.dip2px(getContext(), 24.0F)));
        }
        // 2 is passed as the third argument, where RecommendFragment passes 1, over the same kind
        // of RecommendInfo list.
        adapter = new HomeListAdapter(getContext(),watchList,2);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // Pull-down calls refresh and pull-up calls reload; answers arrive in onRecommendSingle.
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
    protected RecommendPagePresenter onDestroy2() {
        return new RecommendPagePresenter();
    }

    @Override
    public void onRecommendSingle(int resultCode, String message, List<RecommendInfo> result, int loadType) {
        // Ends the refresh indicator whether or not the request succeeded.
        refreshLayout.finishRefresh();
        if (resultCode == 0) {
            // loadType 0 clears and refills the list and any other value appends; a null result on
            // success would throw in addAll.
            if (loadType == 0) {
                watchList.clear();
                watchList.addAll(result);
            } else {
                watchList.addAll(result);
            }
            adapter.setData(watchList);
        } else {
            // On failure the adapter gets result, or an empty list, while watchList keeps its
            // contents for the next successful page.
            if (result == null) {
                result = new ArrayList<>();
            }
            adapter.setData(result);
        }
    }
}
