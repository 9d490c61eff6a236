/*
 * Shows the user's invitation records in a pull-to-refresh list with a coloured points total, or
 * an empty view when there is nothing to show. InvitePresenter is refreshed on every resume and
 * refreshed or reloaded from the pull layout. It answers through onInviteRecordPage, which clears
 * the list on page 0 and appends on later pages. When the token is reported invalid, the screen
 * closes and sends an INVITE_LOGOUT broadcast.
 */
package com.evsalix.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.InviteRecordAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.InviteRecordInfo;
import com.evsalix.app.presenter.InvitePresenter;
import com.evsalix.app.view.InviteRecordListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.widget.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity<InvitePresenter> implements InviteRecordListener {
    private final static String TAG = InviteRecordActivity.class.getSimpleName();

    private RelativeLayout contentLayout;

    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InviteRecordAdapter adapter;
    /**
     * Shared with the adapter; onInviteRecordPage clears and refills it in place.
     */
    private List<InviteRecordInfo.UserInvitationListBean> invitations = new ArrayList<>();

    private TextView totalPointsView;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492914);
        initTitleRes(2131755293, 1);

        initData();
        setListener();
        // Shown once on create and hidden in onInviteRecordPage, so refreshes on later resumes run
        // without the loading overlay.
        showLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    protected void initData() {
        contentLayout = findViewById(R.id.content_layout);

        refreshLayout = findViewById(R.id.refresh_invite_record);
        recyclerView = findViewById(R.id.invite_list);
        totalPointsView = findViewById(R.id.total_points);
        emptyView = findViewById(R.id.txt_empty);
        adapter = new InviteRecordAdapter(this, invitations);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(0, DensityUtils.dpToPx(this, 22.0F)));
        recyclerView.setAdapter(adapter);

    }

    private void setListener() {
        // 刷新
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
    public void onPageLoaded() {

    }

    /**
     * After the base handling, finishes this screen and broadcasts the INVITE_LOGOUT action for
     * any receiver registered for it.
     */
    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        finish();
        Intent intent = new Intent("INVITE_LOGOUT");
        sendBroadcast(intent);
    }

    @Override
    public void onInviteRecordPage(int code, String message, InviteRecordInfo information, int page) {
        // 隐藏下拉加载
        refreshLayout.finishPull();
        // 隐藏 Loading 动画
        hideLoading();
        // An error or a missing list shows the empty view on the first page only, and leaves
        // the accumulated list unchanged.
        if (code != 0) {
            // 数据异常显示空界面
            if (page == 0) {
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (information == null || information.getUserInvitationList() == null) {
            if (page == 0) {
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Page 0 replaces the accumulated rows and any later page appends, so the adapter holds
        // every page received since the last page 0.
        if (page == 0) {
            invitations.clear();
            invitations.addAll(information.getUserInvitationList());
        } else {
            invitations.addAll(information.getUserInvitationList());
        }
        adapter.setData(invitations);

        // 有邀请数据则显示
        if (information.getUserInvitationList().size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            String pointString = "合计：" + information.getUserInvitationTotalPoints() + " 积分";
            SpannableString s = new SpannableString(pointString);
            // The span starts after the three-character prefix 合计： and covers the points value;
            // for 120 points the text is 合计：120 积分, and characters 3 up to 6 are coloured #fd0000.
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#fd0000")), 3,
                    String.valueOf(information.getUserInvitationTotalPoints()).length() + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            totalPointsView.setText(s);
        } else {
            if (page == 0) {
                // 第一页返回空数据显示空界面
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

}
