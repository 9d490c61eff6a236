/*
 * Shows a "more recommendations" screen, with a banner image above a three-column grid of
 * RecommendInfo items, driven by a RecommendPresenter. Every resume asks for the first page and
 * the banner, and pull-down and load-more call refresh() and reload(). Page results arrive in
 * onRecommendPage, which replaces or appends to recommends. Banner results arrive in
 * onMoreBannerLoaded, which loads the picture with Glide. Tapping an item opens one reused
 * PadRecommendFragment in the rrg_dialog_container frame, passing the item under "recommendInfo",
 * and the back action closes this fragment through FragmentSwitcher.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.adapter.HomeRemainsAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.MoreBannerInfo;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.view.MoreBannerListener;
import com.evsalix.app.presenter.RecommendPresenter;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MoreRecommendFragment extends BaseFragment<RecommendPresenter> implements MoreBannerListener {

    private static final String TAG = MoreRecommendFragment.class.getSimpleName();

    private RemotePullFreshLayout refreshLayout;

    private ImageView bannerImage;

    private RecyclerView recyclerView;

    private HomeRemainsAdapter adapter;

    /**
     * Items in grid order; item clicks look up the tapped item here by position.
     */
    private List<RecommendInfo> recommends = new ArrayList<>();

    private PadRecommendFragment recommendFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more_recommend, container, false);
        initTitleText("更多推荐");
        initView();
        initListener();
        // The loading indicator stays up until the first onRecommendPage callback hides it.
        showLoading(false);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
        // The banner and the first page are requested separately and may arrive in either order.
        presenter.loadBanner();
    }

    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_rrg);
        bannerImage = rootView.findViewById(R.id.image_recommend);
        recyclerView = rootView.findViewById(R.id.rv_recommend);
        FrameLayout recommendContainer = rootView.findViewById(R.id.rrg_dialog_container);
        // Created once per view creation and reused for every item click.
        recommendFragment = new PadRecommendFragment();

        if (recommends == null) recommends = new ArrayList<>();
        adapter = new HomeRemainsAdapter(getContext(), recommends, 4);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing is 14dp converted to pixels; requireNonNull throws if the fragment has no
        // context.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 3,
                DensityUtil.dp2px(Objects.requireNonNull(getContext()), 14.0F)));
        recyclerView.setAdapter(adapter);
    }


    private void initListener() {
        // Closes by this class's TAG with the inclusive pop flag, so that entry itself is popped
        // too.
        setBackListener(() -> FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE));
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.reload();
            }
        });
        adapter.setOnItemClickListener((position) -> {
            Bundle bundle = new Bundle();
            // Reads the item from recommends by the adapter's position and passes it as a
            // Serializable extra.
            bundle.putSerializable("recommendInfo", recommends.get(position));
            FragmentSwitcher.openFragment(getActivity(), recommendFragment, R.id.rrg_dialog_container, bundle);
        });
    }


    @Override
    protected RecommendPresenter onDestroy2() {
        return new RecommendPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onRecommendPage(int code, String msg, List<RecommendInfo> recommendInfos, int type) {
        hideLoading();
        refreshLayout.finishRefresh();
        if (code == 0) {
            // type 0 replaces the list and any other type appends: with 12 items held, a 6-item
            // page leaves 6 or 18.
            if (type == 0) {
                recommends.clear();
                recommends.addAll(recommendInfos);
            }else {
                recommends.addAll(recommendInfos);
            }
            adapter.setData(recommends);
        } else {//出错
            // On error the adapter shows the returned list, or an empty one when it is null, and
            // recommends keeps its earlier items.
            List<RecommendInfo> emptyList = recommendInfos == null ? new ArrayList<>() : recommendInfos;
            adapter.setData(emptyList);
        }
    }


    @Override
    public void onMoreBannerLoaded(int code, String msg, MoreBannerInfo moreBannerInfo) {
        if (code == 0) {
            // Loads the banner only when code is 0; on any other code the image keeps what it
            // showed before.
            Glide.with(this).load(moreBannerInfo.getPicture()).into(bannerImage);
        }

    }
}
