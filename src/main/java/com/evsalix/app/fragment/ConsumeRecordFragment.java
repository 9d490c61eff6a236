/*
 * Shows the user's consumption records in a pull-to-refresh list, with an empty-state view. Every
 * resume and every pull-down calls presenter.refresh, and a pull-up calls presenter.reload.
 * onConsumePage then replaces or extends the shared records list and switches between the list and
 * the empty view. When the token is reported invalid, the host activity is finished and a logout
 * broadcast is sent.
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
import com.evsalix.app.adapter.PadConsumeRecordAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.ConsumeInfo;
import com.evsalix.app.presenter.ConsumeListPresenter;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.view.ConsumeListListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConsumeRecordFragment extends BaseFragment<ConsumeListPresenter> implements ConsumeListListener {
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter and updated in place by onConsumePage.
     */
    private List<ConsumeInfo> records = new ArrayList<>();
    private PadConsumeRecordAdapter adapter;
    private RemotePullFreshLayout refreshLayout;
    private ConstraintLayout emptyView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_xfjl, container, false);
        initViews();
        initListeners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first display, so returning to this screen
        // refetches the records.
        presenter.refresh();
    }

    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_xflb);
        refreshLayout = rootView.findViewById(R.id.rpfl);
        emptyView = rootView.findViewById(R.id.cl_empty);
        adapter = new PadConsumeRecordAdapter(getContext(), records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 16 dp spacing is converted to pixels; requireNonNull throws if the fragment has no
        // context yet.
        recyclerView.addItemDecoration(new LinearItemDecoration(0, DensityUtil.dpToPx(Objects.requireNonNull(getContext()), 16f)));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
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
    protected ConsumeListPresenter onDestroy2() {
        return new ConsumeListPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onConsumePage(int code, String message, List<ConsumeInfo> data, int loadType) {
        refreshLayout.finishRefresh();
        // Only a zero code changes records and the list/empty toggle.
        if (code == 0) {
            // loadType 0 replaces the records and any other value appends them.
            if (loadType == 0) {
                records.clear();
                records.addAll(data);
            } else {
                records.addAll(data);
            }
            adapter.setData(records);
            // Visibility follows the accumulated list, so an empty appended page keeps the earlier
            // rows visible.
            if (records.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // On error the adapter gets the returned data, or an empty list when data is null,
            // while records and view visibility stay unchanged.
            List<ConsumeInfo> list = new ArrayList<>();
            list = data == null ? list : data;
            adapter.setData(list);
        }

    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // The host activity is finished first and RECORD_LOGOUT is then broadcast through the
        // context; both requireNonNull calls throw if the fragment is detached.
        Objects.requireNonNull(getActivity()).finish();
        Intent intent = new Intent("RECORD_LOGOUT");
        Objects.requireNonNull(getContext()).sendBroadcast(intent);


    }
}
