/*
 * Lists the user's collected games with pull-to-refresh, paging, tap-to-detail and a per-row
 * cancel-collection button. The list is shown only when loadMore() is true. Each resume, each pull
 * and each "STORE_ACTION" broadcast ask the FindListPresenter to refresh. Pages come back through
 * onFindSearchPage, which replaces or appends to storeList, the list the adapter and click
 * listeners read by position. A cancel tap remembers the row's uuid, and onFindSearchDone removes
 * that row once the server reports success.
 */
package com.evsalix.app.fragment.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.PadStoreAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.presenter.FindListPresenter;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.FindSearchListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;

import app.common.TimeUtils;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PadStoreFragment extends BaseFragment<FindListPresenter> implements FindSearchListener {
    private static final String TAG = PadStoreFragment.class.getSimpleName();

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each created view has
     * exactly one live receiver.
     */
    private BroadcastReceiver stateReceiver;

    private List<FindListInfo> storeList = new ArrayList<>();
    private PadStoreAdapter adapter;
    private RemotePullFreshLayout refreshLayout;
    private PadDetailFragment detailFragment;
    private RecyclerView recyclerView;
    private int selectedPosition;
    private String selectedUuid;
    private TextView emptyText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run first: it fills context, which registerStoreReceiver registers with,
        // and adapter, which setListeners attaches to.
        rootView = inflater.inflate(R.layout.fragment_store, container, false);
        initViews();
        registerStoreReceiver();
        setListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onresume");
        // When loadMore() is true, a refresh starts and the list and pull layout are shown.
        // Otherwise the empty-page text replaces them and no request is sent.
        if (loadMore()) {
            presenter.refresh();
            showLoading(false);
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stateReceiver != null) {
            // Unregistering uses the same context field that registerStoreReceiver registered
            // with.
            context.unregisterReceiver(stateReceiver);
        }
    }

    @Override
    public void onPageLoaded() {

    }

    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.prfaskv);
        recyclerView = rootView.findViewById(R.id.rv_store);
        FrameLayout frameLayout = rootView.findViewById(R.id.fl_store);
        emptyText = rootView.findViewById(R.id.tv_store_empty_page);

        detailFragment = new PadDetailFragment();
        new PadLoginFragment();
        if (context == null) {
            context = getContext();
        }
        if (storeList == null) {
            storeList = new ArrayList<>();
        }
        // The adapter is given storeList itself, and onFindSearchPage updates that list in place.
        adapter = new PadStoreAdapter(getContext(), storeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 24 dp of vertical spacing, converted to pixels for the current screen density, and
        // no horizontal spacing.
        recyclerView.addItemDecoration(new LinearItemDecoration(0,
                DensityUtil.dp2px(Objects.requireNonNull(getContext()), 24.0F)));
        recyclerView.setAdapter(adapter);
    }

    private void registerStoreReceiver() {
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the "STORE_ACTION" action triggers a refresh, and the filter below
                // registers only that action.
                if (Objects.equals(intent.getAction(), "STORE_ACTION")) {
                    // 告知刷新数据
                    presenter.refresh();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("STORE_ACTION");
        context.registerReceiver(stateReceiver, filter);
    }

    private void setListeners() {
        adapter.setItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", storeList.get(position).getUuid());
            bundle.putInt("isHandle", storeList.get(position).getIsGameHandle());
            FragmentSwitcher.showFragment(getActivity(), detailFragment, R.id.fl_store, bundle);
        });

        // 取消收藏
        adapter.setButtonClickListener(position -> {
            // The uuid is kept until onFindSearchDone so the same row can be removed once the
            // server confirms.
            selectedPosition = position;
            selectedUuid = storeList.get(selectedPosition).getUuid();
            showLoading(false);
            presenter.cancelCollection(selectedUuid);
        });

        // A pull-down calls refresh and a pull-up calls reload. Both answer through
        // onFindSearchPage, which also ends the refresh animation.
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
    protected FindListPresenter onDestroy2() {
        return new FindListPresenter();
    }

    @Override
    public void onFindSearchPage(String msg, List<FindListInfo> storeList, int type) {
        hideLoading();
        refreshLayout.finishRefresh();
        // Type 0 replaces the list and any other type appends to it. For example, with 10 rows
        // shown, a type 1 page of 10 gives 20 rows, while a type 0 page of 10 leaves 10.
        if (type == 0) {
            this.storeList.clear();
            this.storeList.addAll(storeList);
        } else {
            this.storeList.addAll(storeList);
        }
        adapter.setData(this.storeList);
    }

    @Override
    public void onFindSearchLoaded(String msg, List<FindListInfo> storeList) {
        hideLoading();
        refreshLayout.finishRefresh();
        // On failure this.storeList stays as it was and the adapter keeps showing it, the list row
        // taps read from.
        adapter.setData(this.storeList);
    }

    @Override
    public void onFindSearchDone(int code, String msg) {
        // The loading view is hidden and the server message shown as a toast for every code.
        hideLoading();
        ToastUtil.show(context, msg);
        if (code == 0) {
            // Removes the row whose uuid was remembered at tap time. A failed call leaves the list untouched.
            for (int i = 0; i < storeList.size(); i++) {
                // The row is matched by uuid rather than by the tapped position, so a refresh
                // between the tap and the reply still removes the right row. Only the first match
                // is removed.
                if (Objects.equals(storeList.get(i).getUuid(), selectedUuid)) {
                    storeList.remove(i);
                    // notifyItemRemoved updates just that row in the adapter, which shares
                    // storeList.
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onTokenInvalid() {
        hideLoading();
        refreshLayout.finishRefresh();
        // TOKEN_OFF is broadcast only when loadMore() is true. Otherwise the empty text is shown
        // and the pull layout hidden. The exit time is reported in both cases.
        if (loadMore()) {
            Intent offIntent = new Intent("TOKEN_OFF");
            context.sendBroadcast(offIntent);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        ExitClientInfo exitClientInfo = new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getCurrentTime());
        PYGameSDK pygameSdk = PYGameSDK.getInstance(getActivity());
        pygameSdk.reportExitClient(exitClientInfo);
    }
}
