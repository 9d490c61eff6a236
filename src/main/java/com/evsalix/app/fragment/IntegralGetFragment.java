/*
 * Shows a paged list of integral records with pull-to-refresh and an empty-state view. onResume
 * and a pull-down call presenter.refresh(), and a pull-up calls presenter.reload(). The presenter
 * answers through onIntegralGetPage, which replaces or extends integralList depending on loadType.
 * The adapter is built over that same integralList instance, so the list is the state shared
 * between the callbacks and the rendering. onTokenInvalid closes the host activity and broadcasts
 * a "RECORD_LOGOUT" intent.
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
import com.evsalix.app.adapter.IntegralGetAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.IntegralGetInfo;
import com.evsalix.app.presenter.IntegralPresenter;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.view.IntegralGetListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IntegralGetFragment extends BaseFragment<IntegralPresenter> implements IntegralGetListener {

    private static final String TAG = IntegralGetFragment.class.getSimpleName();

    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout emptyLayout;
    private IntegralGetAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is mutated in place (cleared and
     * refilled) rather than replaced, so it stays the adapter's data source across pages.
     */
    private List<IntegralGetInfo> integralList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_integral_get, container, false);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment becomes visible again.
        presenter.refresh();
    }

    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_integral_get);
        recyclerView = rootView.findViewById(R.id.rv_integral_get);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        adapter = new IntegralGetAdapter(getContext(), integralList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Converts 16dp of item spacing to pixels; requireNonNull throws if the fragment has no
        // context at this point.
        recyclerView.addItemDecoration(new LinearItemDecoration(0, DensityUtil.dip2px(Objects.requireNonNull(getContext()), 16.0F)));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // Pull-down calls refresh and pull-up calls reload; both answers come back through
        // onIntegralGetPage.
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
    protected IntegralPresenter onDestroy2() {
        return new IntegralPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onIntegralGetPage(int resultCode, String message, List<IntegralGetInfo> list, int loadType) {
        // The refresh indicator is stopped before the result is inspected, so a failed request
        // also stops the spinner.
        refreshLayout.finishRefresh();
        if (resultCode == 0) {
            // loadType 0 clears and refills the list; any other value appends, e.g. 10 held items
            // plus a page of 10 gives 20.
            if (loadType == 0) {
                integralList.clear();
                integralList.addAll(list);
            } else {
                integralList.addAll(list);
            }
            adapter.setData(integralList);
            // Visibility follows the accumulated size, not this page's size, so an empty appended
            // page still leaves earlier items visible.
            if (integralList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // On a non-zero result the adapter is given the returned list, or an empty one if it
            // is null; integralList and the empty-layout visibility are left as they were.
            if (list == null) {
                list = new ArrayList<>();
            }
            adapter.setData(list);
        }
    }


    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // The host activity is finished and a "RECORD_LOGOUT" broadcast is sent, so receivers
        // registered for that action can react to the logout.
        Objects.requireNonNull(getActivity()).finish();
        Intent intent = new Intent("RECORD_LOGOUT");
        Objects.requireNonNull(getContext()).sendBroadcast(intent);
    }
}
