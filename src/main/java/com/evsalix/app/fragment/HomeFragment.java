/*
 * Hosts the discovery screen: a search bar that shows a random recommended hint, and a two-tab
 * ViewPager holding a RecommendFragment and a WatchFragment. onCreateView reuses an existing root
 * view but reruns initViews, which rebuilds both child fragments, their tab labels and the pager
 * adapter each time. onResume asks RecommendHintPresenter for hints when loadMore() allows it, and
 * the answer arrives in onRecommendHintsPage. A broadcast receiver, registered once and removed in
 * onDestroy, opens ShareActivity on the SIGN_LOGIN action. Tab changes switch the page, report
 * analytics and resize the tab text.
 */
package com.evsalix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.analysys.AnalysysAgent;
import com.google.android.material.tabs.TabLayout;
import com.evsalix.app.R;
import com.evsalix.app.activity.SearchActivity;
import com.evsalix.app.activity.ShareActivity;
import com.evsalix.app.adapter.FragmentAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.bean.RecommendHintInfo;
import com.evsalix.app.presenter.RecommendHintPresenter;
import com.evsalix.app.view.RecommendHintListener;
import com.evsalix.app.widget.BuriedLinearLayout;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeFragment extends BaseFragment<RecommendHintPresenter> implements RecommendHintListener, View.OnClickListener {
    private BuriedLinearLayout searchBar;
    private TextView hintText;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RecommendFragment recommendFragment;
    private WatchFragment watchFragment;
    private BroadcastReceiver loginReceiver;

    /**
     * Parallel lists: the fragment at index i is shown under the label at index i, so both must
     * keep the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<GameLabelInfo> tabLabels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation; only the first call inflates it.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        initViews();
        // Registering only while loginReceiver is null keeps one registration per fragment
        // instance, matching the single unregister in onDestroy.
        if (null == loginReceiver) {
            registerLoginReceiver();
        }
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadMore()) {
            presenter.loadRecommendHints();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through the same context field that was used to register.
        if (null != loginReceiver) {
            context.unregisterReceiver(loginReceiver);
        }
    }

    protected void initViews() {
        searchBar = rootView.findViewById(R.id.search_bar);
        searchBar.setPageName("发现页");
        searchBar.setBtnName("搜索");
        hintText = rootView.findViewById(R.id.hint_tv);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        recommendFragment = new RecommendFragment();
        watchFragment = new WatchFragment();

        if (null == context) {
            context = getContext();
        }
        // Clearing first keeps both lists at exactly two entries when initViews runs again on a
        // reused root view.
        fragments.clear();
        tabLabels.clear();
        fragments.add(recommendFragment);
        fragments.add(watchFragment);
        GameLabelInfo gameLibModel0 = new GameLabelInfo();
        gameLibModel0.setName("推荐");
        GameLabelInfo gameLibModel1 = new GameLabelInfo();
        gameLibModel1.setName("专题");
        tabLabels.add(gameLibModel0);
        tabLabels.add(gameLibModel1);
        // Uses the child fragment manager, so the pages belong to this fragment.
        FragmentAdapter pagerAdapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments, tabLabels);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager must run first so the tabs exist; each tab then gets an inflated
        // label view in place of its default view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (null != tab) {
                tab.setCustomView(createTabView(i));
            }
        }

        AnalysysAgent.pageView(context, "推荐页");
    }

    private View createTabView(int currentPosition) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_layout_item, null);
        TextView tabLabel = tabView.findViewById(R.id.tab_label);
        tabLabel.setText(tabLabels.get(currentPosition).getName());
        // The first tab starts selected, so its label starts at the selected size of 30 while the
        // other keeps the layout's size.
        if (currentPosition == 0) {
            tabLabel.setTextSize(30);
        }
        return tabView;
    }

    private void registerLoginReceiver() {
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only SIGN_LOGIN opens ShareActivity, with home_to_sign set to 1, through the
                // fragment's own context field rather than the receiver's argument.
                if (Objects.equals(intent.getAction(), "SIGN_LOGIN")) {
                    Bundle signBundle = new Bundle();
                    signBundle.putInt("home_to_sign", 1);
                    ActivityNavigator.startActivity(HomeFragment.this.context, ShareActivity.class, signBundle);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SIGN_LOGIN");
        context.registerReceiver(loginReceiver, intentFilter);
    }

    private void initListeners() {
        searchBar.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes the hint currently shown, so the search page receives the same text.
            bundle.putString("search_hint", hintText.getText().toString());
            ActivityNavigator.startActivity(context, SearchActivity.class, bundle);
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                Map<String, Object> properties = new HashMap<>();
                if (tab.getPosition() == 0) {
                    properties.put("page_name", "推荐页");
                    properties.put("btn_name", "推荐");
                    AnalysysAgent.pageView(context, "推荐页");
                } else if (tab.getPosition() == 1) {
                    properties.put("page_name", "专题页");
                    properties.put("btn_name", "专题");
                    AnalysysAgent.pageView(context, "专题页");
                }
                AnalysysAgent.track(context, "btn_click", properties);
                View customView = tab.getCustomView();
                // Resizes only when the custom view itself is a TextView: 30 when selected, 14
                // when unselected.
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(30);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(14);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected RecommendHintPresenter createPresenter() {
        return new RecommendHintPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRecommendHintsPage(int code, String message, List<RecommendHintInfo> recommendHintInfoList) {
        // Failures and null or empty lists leave the previous hint in place.
        if (code == 0 && null != recommendHintInfoList && recommendHintInfoList.size() > 0) {
            // Show a random hint in the search bar
            int thisPos = (int) (Math.random() * recommendHintInfoList.size());
            // Math.random is in [0, 1), so the index stays within 0..size-1; with 3 hints and a
            // draw of 0.7 it is (int) 2.1 = 2.
            hintText.setText(recommendHintInfoList.get(thisPos).getName());
        }
    }
}
