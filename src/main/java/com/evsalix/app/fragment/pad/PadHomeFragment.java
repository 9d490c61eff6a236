/*
 * Builds the tablet home page: three horizontal lists for top items, specials and recommendations,
 * under a swipe-to-refresh layout. onResume and each swipe call RecommendPresenter2.refresh().
 * Results arrive through onThemeListLoaded, which fills both the top and special lists from one
 * response, and through onRecommendListLoaded, which fills the recommendation list. Item taps open
 * a shared PadSpecialFragment or PadRecommendFragment with the chosen item in a bundle. The two
 * more buttons open the matching list screens, all in pad_main_home_fragment_container.
 */
package com.evsalix.app.fragment.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsalix.app.R;
import com.evsalix.app.adapter.HomeRemainsAdapter;
import com.evsalix.app.adapter.HomeTopAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.presenter.RecommendPresenter2;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.RecommendPageListener;
import com.evsalix.app.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PadHomeFragment extends BaseFragment<RecommendPresenter2>
        implements RecommendPageListener, View.OnClickListener {

    private static final String TAG = PadHomeFragment.class.getSimpleName();
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView topRecycler;
    private RecyclerView remains1Recycler;
    private RecyclerView remains2Recycler;
    private Button moreSpecialButton;
    private Button moreRecommendButton;
    private HomeTopAdapter topAdapter;
    private HomeRemainsAdapter remains1Adapter;
    private HomeRemainsAdapter remains2Adapter;
    private PadSpecialFragment specialFragment;
    private PadRecommendFragment recommendFragment;
    private MoreSpecialFragment moreSpecialFragment;
    private MoreRecommendFragment moreRecommendFragment;
    /**
     * These are the backing lists handed to the adapters and read by the item click listeners.
     * Only a response with code 0 refills them.
     */
    private List<RecommendInfo> topList = new ArrayList<>();
    private List<RecommendInfo> specialList = new ArrayList<>();
    private List<RecommendInfo> recommendList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pad_home, container, false);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, in addition to refreshes started by a swipe.
        presenter.refresh();
    }

    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        FrameLayout container = rootView.findViewById(R.id.pad_main_home_fragment_container);
        topRecycler = rootView.findViewById(R.id.chosen_today_recycler);
        remains1Recycler = rootView.findViewById(R.id.title2_recycler);
        remains2Recycler = rootView.findViewById(R.id.title3_recycler);
        moreSpecialButton = rootView.findViewById(R.id.more_special_btn);
        moreRecommendButton = rootView.findViewById(R.id.more_recommend_btn);
        // One instance of each is created per view creation and reused for every tap, with a new
        // bundle passed each time.
        specialFragment = new PadSpecialFragment();
        recommendFragment = new PadRecommendFragment();
        moreSpecialFragment = new MoreSpecialFragment();
        moreRecommendFragment = new MoreRecommendFragment();
        if (context == null) {
            context = getContext();
        }
        if (topList == null) {
            topList = new ArrayList<>();
        }
        if (specialList == null) {
            specialList = new ArrayList<>();
        }
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }
        topAdapter = new HomeTopAdapter(context, topList);
        remains1Adapter = new HomeRemainsAdapter(context, specialList, 1);
        remains2Adapter = new HomeRemainsAdapter(context, recommendList, 2);
        // A LayoutManager can belong to only one RecyclerView, so each list gets its own
        // horizontal manager.
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager manager3 = new LinearLayoutManager(context);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecycler.setLayoutManager(manager1);
        // The top list spacing is 21 and the other two are 22, each passed through
        // DensityUtil.dp2px. requireNonNull throws if context is still null at this point.
        topRecycler.addItemDecoration(new LinearItemDecoration(DensityUtil.dp2px(Objects.requireNonNull(context), 21f), 0));
        topRecycler.setAdapter(topAdapter);
        remains1Recycler.setLayoutManager(manager2);
        remains1Recycler.addItemDecoration(new LinearItemDecoration(DensityUtil.dp2px(Objects.requireNonNull(context), 22f), 0));
        remains1Recycler.setAdapter(remains1Adapter);
        remains2Recycler.setLayoutManager(manager3);
        remains2Recycler.addItemDecoration(new LinearItemDecoration(DensityUtil.dp2px(Objects.requireNonNull(context), 22f), 0));
        remains2Recycler.setAdapter(remains2Adapter);
        // Colours the refresh spinner with orange_default.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.orange_default));
    }

    private void initListeners() {
        moreSpecialButton.setOnClickListener(this);
        moreRecommendButton.setOnClickListener(this);

        topAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            // Top and special taps both open specialFragment under the specialInfo key. position
            // indexes topList here and specialList below, and these hold different items once
            // specialList drops its first two entries.
            bundle.putSerializable("specialInfo", topList.get(position));
            FragmentSwitcher.switchFragment(getActivity(), specialFragment,
                    R.id.pad_main_home_fragment_container, bundle);
        });

        remains1Adapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("specialInfo", specialList.get(position));
            FragmentSwitcher.switchFragment(getActivity(), specialFragment,
                    R.id.pad_main_home_fragment_container, bundle);
        });

        remains2Adapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("recommendInfo", recommendList.get(position));
            FragmentSwitcher.switchFragment(getActivity(), recommendFragment,
                    R.id.pad_main_home_fragment_container, bundle);
        });

        // A swipe always refreshes. REFRESH_USERINFO is broadcast as well only when loadMore()
        // returns true.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
                if (loadMore()) {
                    Intent intent = new Intent("REFRESH_USERINFO");
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    protected RecommendPresenter2 createPresenter() {
        return new RecommendPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        // Both more buttons show their list fragment in the same container that item taps use.
        switch (v.getId()) {
            case R.id.more_special_btn:
                FragmentSwitcher.switchFragment(getActivity(), moreSpecialFragment,
                        R.id.pad_main_home_fragment_container);
                break;
            case R.id.more_recommend_btn:
                FragmentSwitcher.switchFragment(getActivity(), moreRecommendFragment,
                        R.id.pad_main_home_fragment_container);
                break;
        }
    }

    @Override
    public void onThemeListLoaded(int responseCode, String msg, List<RecommendInfo> infos, int type) {
        // The spinner is stopped only here; onRecommendListLoaded does not touch it.
        refreshLayout.setRefreshing(false);
        if (responseCode == 0) {
            topList.clear();
            topList.addAll(infos);
            specialList.clear();
            specialList.addAll(infos);
            // specialList drops its first two entries while topList keeps all of them. With 5
            // items, top shows all 5 and special shows items 3 to 5. With 2 items special is
            // empty. With 1 item nothing is dropped and both show it.
            if (specialList.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    specialList.remove(0);
                }
            }

            topAdapter.setData(topList);
            remains1Adapter.setData(specialList);
        } else {
            // On a non-zero code, a null list is replaced with an empty one before it reaches the
            // adapters. topList and specialList keep their previous content, and both adapters get
            // the same full list with nothing dropped.
            if (infos == null) {
                infos = new ArrayList<>();
            }
            topAdapter.setData(infos);
            remains1Adapter.setData(infos);
        }
    }

    @Override
    public void onRecommendListLoaded(int responseCode, String msg, List<RecommendInfo> infos, int type) {
        // Uses the same success and failure split as onThemeListLoaded, for the recommendation
        // list only.
        if (responseCode == 0) {
            recommendList.clear();
            recommendList.addAll(infos);
            remains2Adapter.setData(recommendList);
        } else {
            if (infos == null) {
                infos = new ArrayList<>();
            }
            remains2Adapter.setData(infos);
        }
    }
}
