/*
 * Lists the user's feedback records in a RecyclerView backed by feedbackList, which
 * FeedbackListPresenter fills through onFeedbackPage. The presenter's refresh runs on every
 * onResume and on pull-down, and reload runs on pull-up. onFeedbackPage replaces the list when
 * isLoadMore is 0 and appends otherwise, then switches between the list and the empty layout.
 * After the base handling, a token-invalid callback closes the screen.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.FeedbackRecordAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.FeedbackListInfo;
import com.evsalix.app.presenter.FeedbackListPresenter;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.FeedbackListListener;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录
 */
public class FeedbackRecordActivity extends BaseActivity<FeedbackListPresenter> implements FeedbackListListener, View.OnClickListener {
    private static final String TAG = FeedbackRecordActivity.class.getSimpleName();
    private ImageView backButton;
    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FeedbackRecordAdapter adapter;
    /**
     * Changed in place by onFeedbackPage and handed to the adapter again through setData after
     * each change.
     */
    private List<FeedbackListInfo> feedbackList = new ArrayList<>();
    private ConstraintLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_record);
        initData();
        setListener();
        // The loading overlay shown here is hidden in onFeedbackPage, which also ends every later
        // pull refresh.
        showLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate reloads the list each time the screen comes back
        // to the foreground.
        presenter.refresh();
    }

    protected void initData() {
        AnalysysAgent.pageView(this,"反馈记录");
        backButton = findViewById(R.id.back_btn_iv);
        refreshLayout = findViewById(R.id.refresh_layout);//下拉刷新
        recyclerView = findViewById(R.id.feedback_record_rv);//列表
        emptyLayout = findViewById(R.id.empty_pager_layout);//空页显示布局
        adapter = new FeedbackRecordAdapter(this, feedbackList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onPullDown() {
                //加载刷新
                presenter.refresh();
            }

            @Override
            public void onPullUp() {
                //重新加载
                presenter.reload();
            }
        });
    }

    @Override
    protected FeedbackListPresenter createPresenter() {
        return new FeedbackListPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                if (!FastClickGuard.isFastClick(v.getId())) {
                    finish();
                }
                break;
            default:
        }
    }

    @Override
    public void onFeedbackPage(int code, String data, List<FeedbackListInfo> feedbackListInfos, int isLoadMore) {
        hideLoading();
        refreshLayout.finishRefresh();
        if (code == 0) {
            if (feedbackListInfos != null) {
                if (isLoadMore == 0) {
                    feedbackList.clear();
                    feedbackList.addAll(feedbackListInfos);
                } else {
                    feedbackList.addAll(feedbackListInfos);
                }
                adapter.setData(feedbackList);
                if (feedbackList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        finish();
    }
}
