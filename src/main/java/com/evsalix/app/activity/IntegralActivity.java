/*
 * Shows two tabbed pages, 获取明细 and 消费明细, each backed by its own fragment in a ViewPager. initData
 * pairs the fragment list and the label list by index in FragmentAdapter and links the TabLayout
 * to the pager. It then replaces each tab with a custom view whose text style marks the selected
 * tab, and setListener keeps that style in step with the selection.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evsalix.app.R;
import com.evsalix.app.adapter.FragmentAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.fragment.IntegralConsumeFragment;
import com.evsalix.app.fragment.IntegralGetFragment;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    //整个类别
    private List<GameLabelInfo> labels = new ArrayList<>();
    //Fragment 集合对象
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492913);
        initTitleRes(2131755289, 1);

        initData();
        setListener();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and nothing in this screen calls one.
        return null;
    }

    protected void initData() {

        tabLayout = findViewById(R.id.my_point_tab);
        viewPager = findViewById(R.id.integralViewpager);
        IntegralGetFragment integralGetFragment = new IntegralGetFragment();
        IntegralConsumeFragment integralConsumeFragment = new IntegralConsumeFragment();

        fragments.add(integralGetFragment);
        fragments.add(integralConsumeFragment);

        GameLabelInfo gameLibModel = new GameLabelInfo();
        gameLibModel.setName("获取明细");
        GameLabelInfo gameLibModel1 = new GameLabelInfo();
        gameLibModel1.setName("消费明细");
        labels.add(gameLibModel);
        labels.add(gameLibModel1);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, labels);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom views below can only
        // be set after it.
        tabLayout.setupWithViewPager(viewPager);

        //设置 自定义条目布局
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        // Posted so the margins, both 60dp converted to pixels, are applied after the current
        // setup pass rather than inside onCreate.
        tabLayout.post(() -> ViewSizeUtil.setTabMargin(tabLayout, DensityUtil.dp2px(this, 60.0F), DensityUtil.dp2px(this, 60.0F)));

    }

    private void setListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                // Styling changes only when the custom view itself is a TextView; a tab without a
                // custom view is ignored.
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                if (customView instanceof TextView) {
                    ((TextView) customView).setTextAppearance(IntegralActivity.this, 2131820792);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                if (customView instanceof TextView) {
                    ((TextView) customView).setTextAppearance(IntegralActivity.this, 2131820791);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * 创建自定义布局
     *
     * @param currentPosition 当前下标
     * @return View
     */
    private View createTabView(int currentPosition) {

        View view = LayoutInflater.from(this).inflate(2131493265, null);
        TextView textView = view.findViewById(R.id.menu_tv);
        textView.setText(labels.get(currentPosition).getName());
        // Tab 0 gets the selected style up front because the pager starts on page 0 and the
        // selection listener is only added later, in setListener.
        if (currentPosition == 0) {
            textView.setTextAppearance(this, 2131820792);
        }
        return view;
    }

}
