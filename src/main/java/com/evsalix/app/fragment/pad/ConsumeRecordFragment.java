/*
 * Shows the user's consumption records in a two-column pull-to-refresh grid driven by a
 * ConsumeListPresenter. Every resume and every pull-down call presenter.refresh(), and each
 * load-more gesture calls presenter.reload(). Results come back through onConsumePage, which
 * replaces or extends the records list and passes it to the adapter. The records list is shared
 * state: the adapter is built on it in initView and every successful page callback changes it.
 * When the presenter reports an invalid token, the fragment shows a toast, broadcasts a TOKEN_OFF
 * intent and reports the exit time through PYGameSDK.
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
import com.evsalix.app.adapter.PadConsumeRecordAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.ConsumeInfo;
import com.evsalix.app.view.ConsumeListListener;
import com.evsalix.app.presenter.ConsumeListPresenter;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;

import app.common.TimeUtils;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordFragment extends BaseFragment<ConsumeListPresenter> implements ConsumeListListener {

    private static final String TAG = ConsumeRecordFragment.class.getSimpleName();

    private RemotePullFreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private PadConsumeRecordAdapter adapter;

    /**
     * Rows gathered across pages; the adapter is built on this same list object.
     */
    private List<ConsumeInfo> records = new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before initView and initListener, because both look up
        // children of rootView.
        rootView = inflater.inflate(R.layout.fragment_consume_record, container, false);
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the first page on every resume, so returning to this screen reloads the list.
        presenter.refresh();
    }

    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_rp);
        recyclerView = rootView.findViewById(R.id.rv_consume);
        if (records == null) records = new ArrayList<>();
        // Falls back to getContext() when context is still unset, since the adapter and layout
        // manager need one.
        if (context == null) context = getContext();
        adapter = new PadConsumeRecordAdapter(context, records);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 2, 29));
        recyclerView.setAdapter(adapter);
    }


    private void initListener() {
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
    public void onConsumePage(int code, String msg, List<ConsumeInfo> orders, int type) {
        // Stops the refresh indicator on success and on error alike.
        refreshLayout.finishRefresh();
        if (code == 0) {
            // type 0 replaces the list and any other type appends: with 20 rows held, a 10-row
            // page leaves 10 rows or 30.
            if (type == 0) {
                records.clear();
                records.addAll(orders);
            }else {
                records.addAll(orders);
            }
            adapter.setData(records);
        } else {//出错
            // On error the adapter shows the returned list, or an empty one when it is null, while
            // records keeps its earlier rows, so a later append builds on those rows.
            List<ConsumeInfo> emptyList = orders == null ? new ArrayList<>() : orders;
            adapter.setData(emptyList);
        }
    }

    @Override
    public void onTokenInvalid() {
        // Runs before the broadcast and the exit report, while context is still in use.
        ToastUtil.showToast(context, "账号已失效");
        Intent offLoginIntent = new Intent("TOKEN_OFF");
        context.sendBroadcast(offLoginIntent);
        //上报登录状态
        ExitClientInfo exitClientInfo=new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getCurrentTime());
        PYGameSDK.getInstance(getActivity()).reportExitClient(exitClientInfo);
    }

}
