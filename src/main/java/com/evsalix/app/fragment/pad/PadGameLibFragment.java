/*
 * Shows the tablet game library as three grids, a hot section and two further sections, each
 * backed by its own list and adapter. onResume asks FindPresenter2 to load, and each section's tab
 * button asks for another page while a loading indicator is shown. The presenter reports back
 * through the FindSectionListener callbacks, which hide the indicator and hand the rows to the
 * matching adapter. Tapping any grid item opens one shared PadDetailFragment inside
 * pad_main_find_fragment_container, carrying the item's uuid and isHandle value.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.GameHotAdapter;
import com.evsalix.app.adapter.GameRemainsAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.presenter.FindPresenter2;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.FindSectionListener;
import com.evsalix.app.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PadGameLibFragment extends BaseFragment<FindPresenter2>
        implements FindSectionListener, View.OnClickListener {

    private static final String TAG = com.evsalix.app.fragment.pad.PadGameLibFragment.class.getSimpleName();
    private Button hotTabButton;
    private RecyclerView hotRecycler;
    private Button remains1TabButton;
    private RecyclerView remains1Recycler;
    private Button remains2TabButton;
    private RecyclerView remains2Recycler;
    private GameHotAdapter hotAdapter;
    private GameRemainsAdapter remains1Adapter;
    private GameRemainsAdapter remains2Adapter;
    /**
     * These are the backing lists the adapters are built with. The loaded callbacks clear and
     * refill them in place, so the same list objects stay shared with the adapters and the click
     * listeners.
     */
    private List<FindListInfo> hotGames = new ArrayList<>();
    private List<FindListInfo> remains1Games = new ArrayList<>();
    private List<FindListInfo> remains2Games = new ArrayList<>();
    /**
     * One instance is shared by all three item listeners, and each tap opens it again with a new
     * bundle.
     */
    private PadDetailFragment detailFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pad_find, container, false);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so data is requested again each time the
        // fragment resumes.
        presenter.loadMore();
    }

    protected void initViews() {
        hotTabButton = rootView.findViewById(R.id.tab_button_hot);
        hotRecycler = rootView.findViewById(R.id.tab_content_hot_recycler);
        remains1TabButton = rootView.findViewById(R.id.tab_button_remains_1);
        remains1Recycler = rootView.findViewById(R.id.tab_content_remains_1_recycler);
        remains2TabButton = rootView.findViewById(R.id.tab_button_remains_2);
        remains2Recycler = rootView.findViewById(R.id.tab_content_remains_2_recycler);
        FrameLayout container = rootView.findViewById(R.id.pad_main_find_fragment_container);
        detailFragment = new PadDetailFragment();
        // context is the base class field. It is filled from getContext() only while it is still
        // null.
        if (context == null) {
            context = getContext();
        }
        // The initializers already create these lists, so the guards only matter if a field has
        // been set to null.
        if (hotGames == null) {
            hotGames = new ArrayList<>();
        }
        if (remains1Games == null) {
            remains1Games = new ArrayList<>();
        }
        if (remains2Games == null) {
            remains2Games = new ArrayList<>();
        }
        hotAdapter = new GameHotAdapter(context, hotGames);
        remains1Adapter = new GameRemainsAdapter(context, remains1Games, 1);
        remains2Adapter = new GameRemainsAdapter(context, remains2Games, 2);
        // The hot grid uses 4 columns and the other two use 5. For example, 10 hot games fill rows
        // of 4, 4 and 2, and 12 games in a five-column section fill 5, 5 and 2. Each
        // GridSpacingItemDecoration gets the same span count as its layout manager.
        hotRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        hotRecycler.addItemDecoration(new GridSpacingItemDecoration(context, 4, 20));
        hotRecycler.setAdapter(hotAdapter);
        remains1Recycler.setLayoutManager(new GridLayoutManager(context, 5));
        remains1Recycler.addItemDecoration(new GridSpacingItemDecoration(context, 5, 22));
        remains1Recycler.setAdapter(remains1Adapter);
        remains2Recycler.setLayoutManager(new GridLayoutManager(context, 5));
        remains2Recycler.addItemDecoration(new GridSpacingItemDecoration(context, 5, 22));
        remains2Recycler.setAdapter(remains2Adapter);
    }

    private void initListeners() {
        hotTabButton.setOnClickListener(this);
        remains1TabButton.setOnClickListener(this);
        remains2TabButton.setOnClickListener(this);

        // position indexes hotGames. Only onFirstSectionLoaded refills hotGames; onFirstSectionFailed passes
        // its own list to the adapter and leaves hotGames as it was.
        hotAdapter.setOnItemClickListener(position -> {
            // The detail fragment receives the keys uuid and isHandle, and isHandle takes its
            // value from getIsGameHandle().
            Bundle bundle = new Bundle();
            bundle.putString("uuid", hotGames.get(position).getUuid());
            bundle.putInt("isHandle", hotGames.get(position).getIsGameHandle());
            FragmentSwitcher.switchFragment(getActivity(), detailFragment,
                    R.id.pad_main_find_fragment_container, bundle);
        });

        // remains1Games is refilled only by onSecondSectionLoaded. onSecondSectionFailed
        // leaves it unchanged.
        remains1Adapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", remains1Games.get(position).getUuid());
            bundle.putInt("isHandle", remains1Games.get(position).getIsGameHandle());
            FragmentSwitcher.switchFragment(getActivity(), detailFragment,
                    R.id.pad_main_find_fragment_container, bundle);
        });

        // remains2Games is refilled only by onThirdSectionLoaded. onThirdSectionFailed
        // leaves it unchanged.
        remains2Adapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", remains2Games.get(position).getUuid());
            bundle.putInt("isHandle", remains2Games.get(position).getIsGameHandle());
            FragmentSwitcher.switchFragment(getActivity(), detailFragment,
                    R.id.pad_main_find_fragment_container, bundle);
        });
    }

    @Override
    protected FindPresenter2 createPresenter() {
        return new FindPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onFirstSectionLoaded(String msg, List<FindListInfo> infos, int type) {
        hideLoading();
        // type is logged as the page number here. The hot adapter below is not given it.
        Log.i(TAG, "第" + type + "页");
        hotGames.clear();
        hotGames.addAll(infos);
        hotAdapter.setData(hotGames);
    }

    @Override
    public void onFirstSectionFailed(String msg, List<FindListInfo> infos) {
        hideLoading();
        // Shows whatever list the presenter supplied for the failure, without touching hotGames.
        hotAdapter.setData(infos);
    }

    @Override
    public void onSecondSectionLoaded(String msg, List<FindListInfo> infos, int type) {
        hideLoading();
        Log.i(TAG, "第" + type + "页");
        remains1Games.clear();
        remains1Games.addAll(infos);
        // type is passed to the adapter as the page index.
        remains1Adapter.setPageData(remains1Games, type);
    }

    @Override
    public void onSecondSectionFailed(String msg, List<FindListInfo> infos) {
        hideLoading();
        // On failure the adapter is always told page 1, whichever page was requested.
        remains1Adapter.setPageData(infos, 1);
    }

    @Override
    public void onThirdSectionLoaded(String msg, List<FindListInfo> infos, int type) {
        hideLoading();
        remains2Games.clear();
        remains2Games.addAll(infos);
        // Follows the same flow as the second section, but without the page log line.
        remains2Adapter.setPageData(remains2Games, type);

    }

    @Override
    public void onThirdSectionFailed(String msg, List<FindListInfo> infos) {
        hideLoading();
        remains2Adapter.setPageData(infos, 1);
    }

    @Override
    public void onClick(View v) {
        // Each tab button asks the presenter for another page and shows the loading indicator,
        // which the section callbacks hide through hideLoading().
        switch (v.getId()) {
            case R.id.tab_button_hot:
                presenter.nextPage();
                showLoading(false);
                break;
            case R.id.tab_button_remains_1:
                presenter.nextSecondPage();
                showLoading(false);
                break;
            case R.id.tab_button_remains_2:
                presenter.nextThirdPage();
                showLoading(false);
                break;
        }
    }
}
