/*
 * Shows one tab and pager page per game label, each page a FreeInFragment, and can pop up a
 * free-time dialog. trackPage starts both loads through GamePresenter. The label result arrives in
 * onGameLabelsLoaded, which builds or resizes the pages, and the free-time result arrives in
 * onFreeTimeLoaded. A page is told which label to show only when the pager comes to rest on it.
 * The views from onCreateView must exist before any label result is handled.
 */
package com.evsalix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.analysys.AnalysysAgent;
import com.google.android.material.tabs.TabLayout;
import com.evsalix.app.R;
import com.evsalix.app.adapter.FragmentAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.FreeTimeInfo;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.presenter.GamePresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.view.FreeTimeListener;
import com.evsalix.app.widget.FreeTimeDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ForFreeFragment extends BaseFragment<GamePresenter> implements FreeTimeListener {
    private static final String TAG = ForFreeFragment.class.getSimpleName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index of the page the pager last came to rest on. -1 means none yet, so the next resting
     * callback always loads its page.
     */
    private int selectedPosition = -1;
    private FragmentAdapter adapter;
    /**
     * labels and fragments are the lists handed to the adapter when it is built. They are cleared
     * and refilled in place, never reassigned.
     */
    private List<GameLabelInfo> labels = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_for_free,container,false);
        initViews();
        initListeners();
        return rootView;
    }

    protected void initViews() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    private void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both offsets are zero only when the pager sits exactly on a page, not mid-swipe.
                // A page loads its label once per arrival: repeated resting callbacks on page 2
                // call showLabel once, and moving 2 to 1 and back to 2 calls it again each time.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    if (selectedPosition != position) {
                        // The cast holds because fragments is filled only with FreeInFragment
                        // instances in onGameLabelsLoaded.
                        FreeInFragment fragment = (FreeInFragment) fragments.get(position);
                        fragment.showLabel(labels.get(position));
                    }
                    selectedPosition = position;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected GamePresenter onDestroy2() {
        // Creates a new GamePresenter on each call.
        return new GamePresenter();
    }

    @Override
    public void onPageLoaded() {
    }

    /**
     * Starts the label and free-time loads, whose results come back through onGameLabelsLoaded and
     * onFreeTimeLoaded, then records a page view.
     */
    public void trackPage() {
        presenter.loadGameLabels();
        presenter.loadFreeTime();
        AnalysysAgent.pageView(context,"免费区");
    }

    @Override
    public void onGameLabelsLoaded(int code, String msg, List<GameLabelInfo> gameLabelInfos) {
        // A failing code, a null list or an empty list leaves the current pages untouched.
        if (code == 0 && gameLabelInfos != null) {
            if (gameLabelInfos.size() == 0) {
                return;
            }
            labels.clear();
            labels.addAll(gameLabelInfos);
            // Keeps every label page alive off screen, so a page keeps its loaded content when the
            // user swipes away from it.
            viewPager.setOffscreenPageLimit(gameLabelInfos.size());
            // Pages are built on the first non-empty result. Later results resize the pages to
            // match the labels.
            if (adapter == null) {
                for (int i = 0; i < labels.size(); i++) {
                    fragments.add(new FreeInFragment());
                }
                adapter = new FragmentAdapter(getChildFragmentManager(),getContext(),fragments,labels);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
            } else {
                // Example: with pages built for 5 labels, a result of 3 labels drops the last 2
                // fragments, and a later result of 7 adds 4 new ones.
                while (fragments.size() > labels.size()) {
                    fragments.remove(fragments.size() - 1);
                }
                while (fragments.size() < labels.size()) {
                    fragments.add(new FreeInFragment());
                }
                // Resetting to -1 makes the next resting callback reload the current page with its
                // label, which may have changed.
                selectedPosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFreeTimeLoaded(int code, String msg, FreeTimeInfo freeTimeInfo) {
        if (code == 0 && freeTimeInfo != null) {
            // The dialog appears only after a successful, non-null result and only while the
            // stored preference allows it.
            if (AppPrefs.isShowFreeTimeDialog()) {
                FreeTimeDialogBuilder builder = new FreeTimeDialogBuilder(context);
                builder.setFreeTime(freeTimeInfo.getDefaultFreeGameTime());
                builder.create().show();
            }
        }
    }
}
