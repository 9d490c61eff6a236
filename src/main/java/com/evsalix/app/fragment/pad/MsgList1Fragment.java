/*
 * Lists news messages in a vertical pull-to-refresh list driven by a NewsListPresenter. Resume and
 * pull-down call refresh(), load-more calls reload(), and pages arrive in onNewsPage, which
 * replaces or appends to messages. Tapping a row asks the presenter to mark that message read,
 * shows the loading indicator, and passes the row to the Msg1ItemListener set through
 * setConfirmListener, if there is one. Each result callback except onPageLoaded hides the loading
 * indicator, and an invalid token also leads to a TOKEN_OFF broadcast and an exit report through
 * PYGameSDK.
 */
package com.evsalix.app.fragment.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evsalix.app.R;
import com.evsalix.app.adapter.PadMsgAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.view.NewsListListener;
import com.evsalix.app.presenter.NewsListPresenter;
import com.evsalix.app.widget.LoadRecyclerView;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;

import app.common.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgList1Fragment extends BaseFragment<NewsListPresenter> implements NewsListListener {

    private static final String TAG = MsgList1Fragment.class.getSimpleName();

    private RemotePullFreshLayout refreshLayout;

    private LoadRecyclerView recyclerView;

    private PadMsgAdapter adapter;

    /**
     * Rows in display order; clicks look up the tapped row here by position.
     */
    private List<NewsListInfo> messages = new ArrayList<>();

    /**
     * Stays null until setConfirmListener is called, and while it is null clicks only mark the row
     * read.
     */
    private Msg1ItemListener itemListener;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msg_list1, container, false);
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_rmg1);
        recyclerView = rootView.findViewById(R.id.rv_msg1);
        if (messages == null) messages = new ArrayList<>();
        // Falls back to getContext() when context is still unset; onTokenInvalid later sends its
        // broadcast through this field.
        if (context == null) context = getContext();
        adapter = new PadMsgAdapter(context, messages, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    private void initListener() {
        adapter.setOnItemClickListener((position) -> {
            // Marks the row read before notifying the listener; the listener gets the same
            // position and item.
            presenter.markNewsRead(messages.get(position).getId());
            // The loading indicator stays up until one of the result callbacks hides it.
            showLoading(false);
            if (itemListener != null)
                itemListener.onItemClick3(position, messages.get(position));
        });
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
    protected NewsListPresenter onDestroy2() {
        return new NewsListPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onNewsPage(String reply, List<NewsListInfo> newsList, int type) {
        hideLoading();
        refreshLayout.finishRefresh();
        // type 0 replaces the list and any other type appends: with 15 rows held, a 5-row page
        // leaves 5 or 20.
        if (type == 0) {
            messages.clear();
            messages.addAll(newsList);
        }else {
            messages.addAll(newsList);
        }
        adapter.setData(messages);
    }

    @Override
    public void onNewsLoaded(String reply, List<NewsListInfo> newsList) {
        hideLoading();
        refreshLayout.finishRefresh();
        // On failure messages stays as it was and the adapter keeps showing it, the list item
        // clicks read from.
        adapter.setData(messages);
    }

    @Override
    public void onNewsActionDone(int code, String reply) {
        hideLoading();
    }

    @Override
    public void onTokenInvalid() {
        hideLoading();
        Intent intent = new Intent("TOKEN_OFF");
        context.sendBroadcast(intent);
        ExitClientInfo exitClientInfo = new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getCurrentTime());
        PYGameSDK.getInstance(getActivity()).reportExitClient(exitClientInfo);
    }

    public interface Msg1ItemListener {
        void onItemClick3(int position, NewsListInfo newsListInfo);
    }

    /**
     * Can be called before or after the view exists, because the click handler reads itemListener
     * only at click time.
     */
    public void setConfirmListener(Msg1ItemListener confirmListener) {
        itemListener = confirmListener;
    }

}
