/*
 * Shows the user's card purchase history as a paged list with pull-to-refresh and load-more. The
 * presenter loads data on every resume, on pull-down (refresh) and on pull-up (reload). Each
 * response arrives in onCardsLoaded, where its page number decides whether cardList is replaced or
 * appended to, and the screen switches between the list and an empty view.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.MallConsumeAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.CardGetInfo;
import com.evsalix.app.presenter.CardListPresenter;
import com.evsalix.app.view.CardListListener;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MallConsumeActivity extends BaseActivity<CardListPresenter> implements CardListListener {
    private static final String TAG = MallConsumeActivity.class.getSimpleName();

    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout emptyLayout;
    private MallConsumeAdapter adapter;
    /**
     * This is the only list. It is shared with the adapter and filled in place by onCardsLoaded
     * rather than being replaced.
     */
    private List<CardGetInfo> cardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_consume);
        initTitleRes(R.string.consume_detail_text, 1);
        initData();
        setListener();
        // The loading indicator stays up until the first onCardsLoaded call hides it.
        showLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads each time the screen becomes visible again.
        presenter.refresh();
    }

    protected void initData() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.product_empty);
        adapter = new MallConsumeAdapter(this, cardList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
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
    protected CardListPresenter createPresenter() {
        return new CardListPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onCardsLoaded(int code, String msg, List<CardGetInfo> cardGetInfos, int page) {
        refreshLayout.finishRefresh();
        hideLoading();
        if (code == 0 && cardGetInfos != null) {
            if (page == 0) {
                cardList.clear();
                cardList.addAll(cardGetInfos);
            } else {
                cardList.addAll(cardGetInfos);
            }
            adapter.setData(cardList);
            // An empty result, for example an empty page 0, hides the list and shows the empty
            // layout.
            if (cardList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // Closes the history screen after the base class has handled the invalid token.
        finish();
    }

}
