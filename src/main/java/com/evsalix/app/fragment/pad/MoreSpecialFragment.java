/*
 * Shows a "more specials" screen, with a banner image above a three-column grid of RecommendInfo
 * items, driven by a HomePresenter. Every resume asks for the first page and the banners, and
 * pull-down and load-more call refresh() and reload(). Page results arrive in
 * onRecommendPageLoaded, which replaces or appends to specials. Banner results arrive in
 * onBannerDetail, which loads the picture with Glide. Tapping an item opens one reused
 * PadSpecialFragment in the rsp_dialog_container frame, passing the item under "specialInfo", and
 * the back action closes this fragment through FragmentSwitcher.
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
import com.evsalix.app.view.RecommendListener;
import com.evsalix.app.presenter.HomePresenter;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MoreSpecialFragment extends BaseFragment<HomePresenter> implements RecommendListener {

    private static final String TAG = MoreSpecialFragment.class.getSimpleName();

    private RemotePullFreshLayout refreshLayout;

    private ImageView bannerImage;

    private RecyclerView recyclerView;

    private HomeRemainsAdapter adapter;

    /**
     * Items in grid order; item clicks look up the tapped item here by position.
     */
    private List<RecommendInfo> specials = new ArrayList<>();

    private PadSpecialFragment specialFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more_special, container, false);
        initTitleText("更多专题");
        initView();
        initListener();
        // The loading indicator stays up until the first onRecommendPageLoaded callback hides it.
        showLoading(false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
        // The banners and the first page are requested separately and may arrive in either order.
        presenter.loadBanners();
    }

    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_rsp);
        bannerImage = rootView.findViewById(R.id.image_special);
        recyclerView = rootView.findViewById(R.id.rv_special);
        FrameLayout specialContainer = rootView.findViewById(R.id.rsp_dialog_container);
        // Created once per view creation and reused for every item click.
        specialFragment = new PadSpecialFragment();

        if (specials == null) specials = new ArrayList<>();
        adapter = new HomeRemainsAdapter(getContext(), specials, 3);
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
            // Reads the item from specials by the adapter's position and passes it as a
            // Serializable extra.
            bundle.putSerializable("specialInfo", specials.get(position));
            FragmentSwitcher.openFragment(getActivity(), specialFragment, R.id.rsp_dialog_container, bundle);
        });
    }

    @Override
    protected HomePresenter onDestroy2() {
        return new HomePresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onRecommendPageLoaded(int code, String msg, List<RecommendInfo> recommendInfos, int type) {
        // Hides the loading indicator whatever the code is, before the list is updated.
        hideLoading();
        refreshLayout.finishRefresh();
        if (code == 0) {
            // type 0 replaces the list and any other type appends: with 9 items held, a 3-item
            // page leaves 3 or 12.
            if (type == 0) {
                specials.clear();
                specials.addAll(recommendInfos);
            }else {
                specials.addAll(recommendInfos);
            }
            adapter.setData(specials);
        } else {//出错
            // On failure specials stays as it was and the adapter keeps showing it.
            adapter.setData(specials);
        }
    }

    @Override
    public void onBannerDetail(int code, String msg, MoreBannerInfo moreBannerInfo) {
        if (code == 0) {
            // Loads the banner only when code is 0; on any other code the image keeps what it
            // showed before.
            Glide.with(this).load(moreBannerInfo.getPicture()).into(bannerImage);
        }

    }

}
