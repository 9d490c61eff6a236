/*
 * Shows game categories as tabs over a pager of CategoryGameFragment pages, plus a search entry.
 * Labels are requested on every resume. onGameLabelsReady puts an extra first label named 全部 in
 * front of the loaded ones and posts message 1. LabelHandler then builds the pager, adapter and
 * custom tab views on the first load, or resizes them on later loads. A page filters its games by
 * its label id when the pager comes to rest on it, and the search box opens SearchActivity with
 * the current page's label id. Network failures reported through checkNetWorkInfo either show a
 * timeout toast or hide the content and offer a retry.
 */
package com.evsalix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evsalix.app.R;
import com.evsalix.app.activity.SearchActivity;
import com.evsalix.app.adapter.FragmentAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.presenter.GameLabelPresenter;
import com.evsalix.app.view.GameLabelListener;

import app.common.NetworkUtil;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GameLibFragment extends BaseFragment<GameLabelPresenter> implements GameLabelListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<GameLabelInfo> labels = new ArrayList<>();
    /**
     * Page the pager last rested on. -1 forces the next resting callback to filter its page.
     */
    private int currentPosition = -1;

    private LinearLayout contentLayout;

    private LinearLayout searchLayout;
    /**
     * Becomes true when the adapter is first built and stays true afterwards. createTabView reads
     * it.
     */
    private boolean firstTabHighlight = false;
    private LabelHandler handler;

    public GameLibFragment() {
        // The handler exists from construction, so a label result can always be posted to it.
        handler = new LabelHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A rootView kept from an earlier call is reused. The layout is inflated only once, and
        // listeners are added only once because they stay attached to the same views. initViews
        // just rebinds the fields to those same views.
        boolean firstCreation = rootView == null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_game_lib,container,false);
        }
        // Loading shows on each view creation and is cleared when labels arrive in
        // onGameLabelsReady.
        showLoading(false);
        initViews();
        if (firstCreation) {
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels are reloaded on every resume, so a changed set reaches the tabs through the
        // resize path in LabelHandler.
        presenter.loadGameLabels();
    }

    @Override
    public void onPageLoaded() {
    }

    protected void initViews() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        contentLayout = rootView.findViewById(R.id.content);
        searchLayout = rootView.findViewById(R.id.cl_search);
    }

    private View createTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab,null);
        TextView tabTextView = view.findViewById(R.id.title);
        tabTextView.setText(labels.get(position).getName());
        // Only tab 0 starts in the selected style. Later style changes come from the tab
        // listener.
        if (firstTabHighlight && position == 0) {
            tabTextView.setTextAppearance(getActivity(), R.style.TabLayoutTextAppearance_selected);
        }
        return view;
    }

    private void initListeners() {
        searchLayout.setOnClickListener(v -> {
            // Nothing opens before labels arrive. The id sent is that of the label under the
            // current page. For page 0 that is the added 全部 label, whose id is not set here.
            if (!labels.isEmpty()) {
                Intent searchIntent = new Intent(getContext(),SearchActivity.class);
                searchIntent.putExtra("labelId",labels.get(viewPager.getCurrentItem()).getId());
                context.startActivity(searchIntent);
            }
        });
        // Page 0 is the starting page.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both offsets are zero only when the pager rests on a page. A page filters by its
                // label id once per arrival: after resting on page 0, swiping to page 1 filters
                // page 1, and further resting callbacks on page 1 do nothing.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    if (currentPosition != position) {
                        // The cast holds because LabelHandler fills fragments only with
                        // CategoryGameFragment instances.
                        CategoryGameFragment fragment = (CategoryGameFragment) fragments.get(position);
                        fragment.filterByLabel(labels.get(position).getId());
                    }
                    currentPosition = position;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab. The text style changes only if the custom
                // view is a TextView.
                viewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView)view).setTextAppearance(getActivity(), R.style.TabLayoutTextAppearance_selected);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView)view).setTextAppearance(getActivity(), R.style.TabLayoutTextAppearance_Normal);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected GameLabelPresenter onDestroy2() {
        return new GameLabelPresenter();
    }

    @Override
    public void onGameLabelsReady(List<GameLabelInfo> labels) {
        hideLoading();
        detachView();
        contentLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        // The list is refilled in place because the adapter was given this same list. Example: 4
        // loaded labels become 5 entries, with 全部 at index 0.
        this.labels.clear();
        GameLabelInfo defLabel = new GameLabelInfo();
        defLabel.setName("全部");
        this.labels.add(defLabel);
        this.labels.addAll(labels);
        // The pager work runs later from the handler's message queue, not inside this callback.
        handler.sendEmptyMessage(1);
    }

    /**
     * Holds the fragment through a weak reference, so a queued message does nothing once the
     * fragment is gone.
     */
    private static class LabelHandler extends WeakHandler<GameLibFragment>{


        public LabelHandler(GameLibFragment libFragment) {
            super(libFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // reference is the weak reference kept by WeakHandler. If it has been cleared, the
            // message is skipped.
            final GameLibFragment fragment = reference.get();
            if (fragment == null) return;
            switch (msg.what) {
                case 1:
                    // The adapter is built only once. Later label loads update labels in place
                    // and resize the pages to match the labels.
                    if (fragment.adapter == null) {
                        // Set before the tab views are created, so createTabView styles tab 0 as
                        // selected.
                        fragment.firstTabHighlight = true;
                        for (int i = 0; i < fragment.labels.size(); i++) {
                            fragment.fragments.add(new CategoryGameFragment());
                        }
                        fragment.adapter = new FragmentAdapter(fragment.getChildFragmentManager(),fragment.getContext(),fragment.fragments,fragment.labels);
                        fragment.viewPager.setAdapter(fragment.adapter);
                        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                        for (int i = 0; i < fragment.tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = fragment.tabLayout.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(fragment.createTabView(i));
                            }
                        }
                    } else {
                        // Example: 5 pages and 7 labels adds 2 pages, while 7 pages and 5 labels
                        // drops the last 2. Resetting currentPosition then makes the current page
                        // filter again.
                        while (fragment.fragments.size() < fragment.labels.size()) {
                            fragment.fragments.add(new CategoryGameFragment());
                        }
                        while (fragment.fragments.size() > fragment.labels.size()) {
                            fragment.fragments.remove(fragment.fragments.size() - 1);
                        }
                        fragment.currentPosition = -1;
                        fragment.adapter.notifyDataSetChanged();
                        // The tabs linked through setupWithViewPager are rebuilt from the adapter
                        // after the data change, so the custom tab views are set again.
                        for (int i = 0; i < fragment.tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = fragment.tabLayout.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(fragment.createTabView(i));
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void checkNetWorkInfo(String message) {
        // A timeout only shows a toast and keeps the content. Otherwise, when no network is
        // available, content and search are hidden. With a network and no timeout, nothing
        // happens.
        if(message.contains("java.net.SocketTimeoutException")){
            ToastUtil.showToast(getActivity(), "连接超时");
        }else if(!NetworkUtil.isNetworkAvailable(Objects.requireNonNull(getActivity())))
        {
            contentLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            refresh();
            // The confirm action reloads labels and shows loading. A successful load makes the
            // content visible again in onGameLabelsReady.
            setConfirmListener(() -> {
                presenter.loadGameLabels();
                showLoading(false);
            });
        }
    }
}
