/*
 * Hosts the wallet screen: two fragment pages, recharge records then consume records, shown in a
 * ViewPager behind a TabLayout. initData pairs each fragment with a label at the same index, hands
 * both lists to FragmentAdapter, links the tabs to the pager and gives every tab a custom view
 * whose text comes from the label at its index. The tab listener then keeps the pager position and
 * the selected text style in step. No presenter is used.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import com.evsalix.app.R;
import com.evsalix.app.adapter.FragmentAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.fragment.ConsumeRecordFragment;
import com.evsalix.app.fragment.RechargeRecordFragment;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity {

	private TabLayout tabLayout;
	private ViewPager viewPager;

	/**
	 * fragments and tabLabels are index-aligned, so entry i of each describes tab i.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private List<GameLabelInfo> tabLabels = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		initTitleRes(R.string.my_wallet, 1);
		initData();
		setListener();
	}

	protected void initData() {
		tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.viewPager);

		RechargeRecordFragment rechargeRecordFragment = new RechargeRecordFragment();
		ConsumeRecordFragment consumeRecordFragment = new ConsumeRecordFragment();

		fragments.add(rechargeRecordFragment);
		fragments.add(consumeRecordFragment);

		GameLabelInfo rechargeRecord = new GameLabelInfo();
		rechargeRecord.setName("获取明细");
		GameLabelInfo consumeRecord = new GameLabelInfo();
		consumeRecord.setName("消费明细");

		tabLabels.add(rechargeRecord);
		tabLabels.add(consumeRecord);

		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), this, fragments, tabLabels));
		tabLayout.setupWithViewPager(viewPager);
		// Custom views are set after setupWithViewPager because that call rebuilds the tabs from
		// the adapter, and views set earlier would be lost.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			Tab tabAt = tabLayout.getTabAt(i);
			if (tabAt != null)
				tabAt.setCustomView(createTabView(i));
		}
		// Deferred with post until the work already queued on the UI thread has run, then sizes
		// tabLayout through ViewSizeUtil with 60dp for both arguments.
		tabLayout.post(() -> ViewSizeUtil.setSize(tabLayout, DensityUtil.dpToPx(this, 60.0F),
				DensityUtil.dpToPx(this, 60.0F)));
	}

	private View createTabView(int currentPosition) {
		View view = LayoutInflater.from(this).inflate(R.layout.item_picker_tab, null);
		TextView textView = view.findViewById(R.id.tv_name);
		textView.setText(tabLabels.get(currentPosition).getName());
		// Only the first tab starts in the selected style, matching the pager's initial page 0.
		if (currentPosition == 0)
			textView.setTextAppearance(this, R.style.PickerTabSelected);
		return view;
	}

	private void setListener() {
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
				View view = tab.getCustomView();
				// Selecting a tab moves the pager to it; the restyle only takes effect when the
				// custom view's root is itself a TextView.
				if (view != null && view instanceof TextView) {
					((TextView) view).setTextAppearance(WalletActivity.this, R.style.PickerTabSelected);
				}
			}

			@Override
			public void onTabUnselected(Tab tab) {
				View view = tab.getCustomView();
				if (view != null && view instanceof TextView) {
					((TextView) view).setTextAppearance(WalletActivity.this, R.style.PickerTabNormal);
				}
			}

			@Override
			public void onTabReselected(Tab tab) {

			}
		});
	}

	@Override
	protected BasePresenter createPresenter() {
		// This screen has no presenter, so null is returned.
		return null;
	}

	@Override
	public void onPageLoaded() {

	}
}
