/*
 * Lists the user's growth records, with pull-to-refresh and load-more paging. Loading is shown
 * from onCreate. Every onResume and each pull down calls presenter.refresh, a pull up calls
 * presenter.reload, and all replies land in onVipGrowthPage. There, a type of 0 replaces
 * growthList and any other type appends to it, after which either the list or the empty view is
 * shown.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.VipGrowthAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.VipGrowthInfo;
import com.evsalix.app.presenter.VipGrowthPresenter;
import com.evsalix.app.view.VipGrowthListener;
import com.evsalix.app.widget.RemotePullFreshLayout;

import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VIPGrowActivity extends BaseActivity<VipGrowthPresenter> implements VipGrowthListener {
	private static final String TAG = VIPGrowActivity.class.getSimpleName();

	private RemotePullFreshLayout pullRefreshLayout;
	private RecyclerView growthRecycler;
	private ConstraintLayout emptyLayout;

	private VipGrowthAdapter growthAdapter;                 // 会员成长记录
	private List<VipGrowthInfo> growthList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_grow);
		initTitleRes(R.string.title_grow_detail, 1);
		initData();
		setListener();
		showLoading(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including the first, so the initial load starts here rather
		// than in onCreate.
		presenter.refresh();
	}

	protected void initData() {
		pullRefreshLayout = findViewById(R.id.pullRefreshLayout);
		growthRecycler = findViewById(R.id.growthRecycler);
		emptyLayout = findViewById(R.id.emptyLayout);

		// The adapter is built over growthList, the same list that onVipGrowthPage clears and
		// extends.
		growthAdapter = new VipGrowthAdapter(this, growthList);
		growthRecycler.setLayoutManager(new LinearLayoutManager(this));
		growthRecycler.setAdapter(growthAdapter);
	}

	private void setListener() {
		pullRefreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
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
	protected VipGrowthPresenter createPresenter() {
		return new VipGrowthPresenter();
	}

	@Override
	public void onPageLoaded() {

	}

	@Override
	public void onTokenInvalid() {
		super.onTokenInvalid();
		finish();
	}

	@Override
	public void onVipGrowthPage(int status, String msg, List<VipGrowthInfo> infoList, int type) {
		// Both the loading indicator and the pull gesture are finished on every reply, failures
		// included.
		hideLoading();
		pullRefreshLayout.finishRefresh();
		if (status == 0) {
			// A successful reply with a null list changes neither the data nor which view is
			// visible.
			if (infoList != null) {
				// Example: with 20 rows shown, a type 0 reply of 5 leaves 5 rows, while any other
				// type with 5 rows leaves 25.
				if (type == 0) {
					growthList.clear();
					growthList.addAll(infoList);
				} else {
					growthList.addAll(infoList);
				}
				growthAdapter.setData(growthList);

				// Visibility follows the total after merging, so an empty appended page keeps the
				// existing rows on screen.
				if (growthList.size() > 0) {
					growthRecycler.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
				} else {
					growthRecycler.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Failures keep the current rows and only toast msg.
			ToastUtil.show(this, msg);
		}
	}
}
