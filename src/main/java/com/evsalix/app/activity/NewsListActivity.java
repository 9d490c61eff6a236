/*
 * Lists news items in a pull-to-refresh RecyclerView backed by the newsList field, which the
 * adapter shares. NewsPresenter2 is asked for the first page on every resume and on pull-down, and
 * for more items on pull-up. Results come back through onSortedNewsPage, which replaces or appends
 * and then switches between the list and the empty view.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.NewsListAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.presenter.NewsPresenter2;
import com.evsalix.app.view.SortedNewsListener;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity<NewsPresenter2> implements SortedNewsListener {

    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout emptyLayout;
    private NewsListAdapter adapter;
    /**
     * Passed to the adapter in initData, then changed in place by onSortedNewsPage before setData
     * is called again.
     */
    private List<NewsListInfo> newsList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        initTitleText(getString(R.string.activity_news_details), 1);
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes forward. The loading indicator
        // shown here is hidden by either result callback.
        presenter.refresh();
        showLoading(false);
    }

    protected void initData() {
        refreshLayout = findViewById(R.id.refresh_view);
        recyclerView = findViewById(R.id.news_list_view);
        emptyLayout = findViewById(R.id.empty_layout);
        adapter = new NewsListAdapter(this, newsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListener(){
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {

                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                // Pull-up asks the presenter for more; the result arrives through onSortedNewsPage
                // with a non-zero direction and is appended.
                presenter.reload();
            }
        });
    }

    @Override
    protected NewsPresenter2 createPresenter() {
        return new NewsPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onSortedNewsPage(String msg, List<NewsListInfo> data, int direction) {
        hideLoading();
        refreshLayout.finishRefresh();
        // Direction 0 marks a fresh first page and replaces the contents; any other value appends,
        // so 10 shown items plus a page of 10 gives 20.
        if (direction == 0){
            newsList.clear();
            newsList.addAll(data);
        }else {
            newsList.addAll(data);
        }
        adapter.setData(newsList);
        // The empty view shows only when the merged list has no items, for example a refresh that
        // returns nothing.
        if(newsList.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSortedNewsLoaded(String msg, List<NewsListInfo> data) {
        hideLoading();
        refreshLayout.finishRefresh();
        // Passes the received list straight to the adapter; newsList and the empty view are left
        // as they were.
        adapter.setData(data);
    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // After the base class's token handling, this screen closes.
        finish();
    }
}
