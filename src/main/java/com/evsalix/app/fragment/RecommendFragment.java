/*
 * Shows recommended items through HomeListAdapter, with pull-to-refresh backed by
 * RecommendPresenter3. rootView is inflated only once and reused on later onCreateView calls.
 * Because of that, initViews runs again against the existing hierarchy and guards against stacking
 * item decorations. Results arrive in showRecommendList, which replaces or appends recommendList
 * according to loadType.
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
import com.evsalix.app.presenter.RecommendPresenter3;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.view.RecommendView;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RecommendFragment extends BaseFragment<RecommendPresenter3> implements RecommendView {

    private RecyclerView recyclerView;
    private RemotePullFreshLayout refreshLayout;
    private HomeListAdapter adapter;
    private List<RecommendInfo> recommendList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The existing view hierarchy is reused when rootView is set; initViews and initListeners
        // still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recommend, container, false);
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
        recyclerView = rootView.findViewById(R.id.rv_recommend);
        refreshLayout = rootView.findViewById(R.id.refresh_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without this check, each repeated onCreateView would add another decoration and the
        // spacing would accumulate.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(DensityUtil.dip2px(Objects.requireNonNull(getContext()), 10.0F), DensityUtil.dip2px(getContext(), 24.0F)));
        }
        // A new adapter is built on each call, but it wraps the same recommendList, so already
        // loaded items survive; 1 is passed as the third argument, where WatchFragment passes 2.
        adapter = new HomeListAdapter(getContext(),recommendList,1);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // Pull-down calls refresh and pull-up calls reload; results return through
        // showRecommendList.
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
    protected RecommendPresenter3 onDestroy2() {
        return new RecommendPresenter3();
    }

    @Override
    public void showRecommendList(int resultCode, String message, List<RecommendInfo> result, int loadType) {
        // The refresh indicator stops for both success and failure.
        refreshLayout.finishRefresh();
        if (resultCode == 0) {
            // loadType 0 replaces the list and any other value appends; result must be non-null on
            // success, since addAll throws on null.
            if (loadType == 0) {
                recommendList.clear();
                recommendList.addAll(result);
            } else {
                recommendList.addAll(result);
            }
            adapter.setData(recommendList);
        } else {
            // On failure the adapter shows result, or an empty list if it is null, while
            // recommendList keeps its old contents for the next successful page.
            if (result == null) {
                result = new ArrayList<>();
            }
            adapter.setData(result);
        }

    }

}
