/*
 * Lists news messages in a vertical pull-to-refresh list driven by a NewsListPresenter2. Resume
 * and pull-down call refresh(), load-more calls reload(), and pages arrive in onNewsSearchPage,
 * which replaces or appends to messages. Tapping a row asks the presenter to remove that message
 * by id, shows the loading indicator, and passes the row to the Msg2ItemListener set through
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
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.PadMsgAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.view.NewsSearchListener;
import com.evsalix.app.presenter.NewsListPresenter2;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;

import app.common.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgList2Fragment extends BaseFragment<NewsListPresenter2> implements NewsSearchListener {

    private static final String TAG = MsgList2Fragment.class.getSimpleName();

    private RemotePullFreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private PadMsgAdapter adapter;

    /**
     * Rows in display order; clicks look up the tapped row here by position.
     */
    private List<NewsListInfo> messages = new ArrayList<>();

    /**
     * Stays null until setConfirmListener is called, and while it is null clicks only ask for
     * removal.
     */
    private Msg2ItemListener itemListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msg_list2, container, false);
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
        refreshLayout = rootView.findViewById(R.id.refresh_rmg2);
        recyclerView = rootView.findViewById(R.id.rv_msg2);
        // Falls back to getContext() when context is still unset; onTokenInvalid later sends its
        // broadcast through this field.
        if (context == null) context = getContext();
        adapter = new PadMsgAdapter(getContext(), messages, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    private void initListener() {
        adapter.setOnItemClickListener((position) -> {
            // Nothing here takes the row out of messages, so the later get(position) for the
            // listener still returns the same item.
            presenter.removeNews(messages.get(position).getId());
            // The loading indicator stays up until one of the result callbacks hides it.
            showLoading(false);
            if (itemListener != null)
                itemListener.onItemClick2(position, messages.get(position));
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
    protected NewsListPresenter2 onDestroy2() {
        return new NewsListPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onNewsSearchPage(String reply, List<NewsListInfo> newsList, int type) {
        hideLoading();
        refreshLayout.finishRefresh();
        // type 0 replaces the list and any other type appends: with 15 rows held, a 5-row page
        // leaves 5 or 20.
        if (type == 0) {
            messages.clear();
            messages.addAll(newsList);
        } else {
            messages.addAll(newsList);
        }
        adapter.setData(messages);
    }

    @Override
    public void onNewsSearchLoaded(String reply, List<NewsListInfo> newsList) {
        hideLoading();
        refreshLayout.finishRefresh();
        // On failure messages stays as it was and the adapter keeps showing it, the list item
        // clicks read from.
        adapter.setData(messages);
    }


    @Override
    public void onNewsFavoriteDone(int code, String reply) {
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

    public interface Msg2ItemListener {
        void onItemClick2(int position, NewsListInfo newsListInfo);
    }

    /**
     * Can be called before or after the view exists, because the click handler reads itemListener
     * only at click time.
     */
    public void setConfirmListener(Msg2ItemListener confirmListener) {
        itemListener = confirmListener;
    }

}
