/*
 * Lists the help questions of one category, identified by the typeId extra. Pull-to-refresh and
 * load-more are handed to the presenter. Results arrive in onQuestionPage, which replaces the
 * shared questions list for page 0 and appends to it for later pages, then passes it to the
 * adapter. The category is requested again on each resume.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.QuestionMoreAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.presenter.HelpPresenter2;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.HelpQuestionListener;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.HelpInfo;

import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity<HelpPresenter2> implements HelpQuestionListener, View.OnClickListener {
    private static final String TAG = QuestionActivity.class.getSimpleName();

    private ImageView backButton;
    private TextView titleText2;
    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private QuestionMoreAdapter adapter;

    /**
     * Backing list given to the adapter at creation; onQuestionPage changes it in place.
     */
    private List<HelpInfo.QuestionListBean> questions = new ArrayList<>();

    /**
     * -1 means no category was passed, and then onResume requests nothing.
     */
    private int typeId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        initData();
        setListener();

        // Cleared by hideLoading in onQuestionPage.
        showLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (typeId != -1) {
            presenter.loadByType(typeId);
        }
    }

    protected void initData() {
        backButton = findViewById(R.id.back_btn2);
        titleText2 = findViewById(R.id.title_text2);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.question_recyclerview);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title", "");
            titleText2.setText(title);
            typeId = bundle.getInt("typeId", -1);

            // 埋点
            AnalysysAgent.pageView(this, title + "_更多");
        }

        // Built after the title is read, so the adapter receives the category title, or an empty
        // string when there are no extras.
        adapter = new QuestionMoreAdapter(this, questions, titleText2.getText().toString());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onReload() {
                presenter.reload();
            }
        });
    }

    @Override
    protected HelpPresenter2 createPresenter() {
        return new HelpPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn2:
                // Taps on the back button repeated too quickly are ignored.
                if (!FastClickGuard.isFastDoubleClick(view.getId())) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onQuestionPage(int errCode, String errMsg, List<HelpInfo.QuestionListBean> data, int page) {
        hideLoading();
        refreshLayout.finishRefresh();

        if (errCode == 0) {
            if (data != null) {
                // Page 0 replaces the list, so a refresh does not duplicate entries; any other
                // page is appended after the current items.
                if (page == 0) {
                    questions.clear();
                    questions.addAll(data);
                } else {
                    questions.addAll(data);
                }
                // Null data on success leaves the list as it was.
                adapter.setData(questions);
            }
        } else {
            // Failures only show a toast; the list keeps its previous contents.
            ToastUtil.show(this, errMsg);
        }
    }
}
