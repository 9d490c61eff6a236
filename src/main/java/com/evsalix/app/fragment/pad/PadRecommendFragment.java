/*
 * Shows a recommended-game collection on a tablet. The title comes from the serialized
 * "recommendInfo" argument, and the cover image, text and three-column game grid are filled when
 * the presenter calls showRecommendGame. Each onResume asks the presenter for the detail of that
 * recommendation's id. Tapping a grid item opens a detail fragment in the game_recommend_detail
 * container. Tapping an item's button either opens a login fragment or queries device status and
 * records selectedUuid and selectedPosition. The showErrorMessage and showRunParams callbacks read
 * those two fields and end either in fetchAppConfig or in starting PadStartGameActivity.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.PadStartGameActivity;
import com.evsalix.app.adapter.PadRecommendAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.RecommendGameInfo;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.GameDetailPresenter3;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.RecommendGameView;
import com.evsalix.app.widget.AbortStub;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 平板推荐游戏详情界面
 */
public class PadRecommendFragment extends BaseFragment<GameDetailPresenter3> implements RecommendGameView,
        FragmentManager.OnBackStackChangedListener {
    /**
     * TAG also serves as the back-stack entry name that the back button pops.
     */
    private static final String TAG = PadRecommendFragment.class.getSimpleName();
    //返回按钮
    private ImageButton backButton7;
    //标题
    private TextView titleView;
    //游戏封面图
    private ImageView coverImage;
    //内容
    private TextView contentView;
    //游戏列表
    private RecyclerView gameRecyclerView;
    //适配器
    private PadRecommendAdapter adapter;
    //游戏信息
    private List<RecommendGameInfo.ApplicationListBean> gameList = new ArrayList<>();
    //推荐信息
    private RecommendInfo recommendInfo;
    //游戏在列表中的位置
    private int selectedPosition;
    //游戏uuid
    private String selectedUuid;
    //详情
    private PadDetailFragment detailFragment;
    //登录
    private PadLoginFragment loginFragment;
    //处理返回栈
    private AbortStub backStackHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initListeners, because it creates the adapter and backButton7
        // that the listeners are attached to; the loading shown here is hidden in
        // showRecommendGame.
        rootView = inflater.inflate(R.layout.fragment_pad_recommend, container, false);
        initViews();
        initListeners();
        showLoading(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initListeners so this fragment stays off the manager's
        // listener list once its view is gone; the null check matches the one used when adding.
        if (getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (backStackHelper != null) {
            backStackHelper.abort();
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // recommendInfo is set only from the arguments in initViews, so without them no detail
        // request is made.
        if (recommendInfo != null) {
            presenter.loadGameDetail(recommendInfo.getId());
        }
    }

    protected void initViews() {
        backButton7 = rootView.findViewById(R.id.back_button_7);
        titleView = rootView.findViewById(R.id.title_view1);
        coverImage = rootView.findViewById(R.id.cover_image);
        contentView = rootView.findViewById(R.id.content_view);
        gameRecyclerView = rootView.findViewById(R.id.pad_recommend_games_list);
        FrameLayout frameLayout = rootView.findViewById(R.id.game_recommend_detail);

        // Keeps a context the base class may already hold and falls back to getContext only when
        // none is set.
        if (context == null) {
            context = getContext();
        }
        if (gameList == null) {
            gameList = new ArrayList<>();
        }
        // The adapter gets the same gameList instance that showRecommendGame clears and refills,
        // so the adapter and both click listeners index one list.
        adapter = new PadRecommendAdapter(context, gameList);
        // Three columns, with the same column count passed to the spacing decoration so the gaps
        // line up; 45 is the spacing value.
        gameRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        gameRecyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 3, 45));
        gameRecyclerView.setAdapter(adapter);

        // New detail and login instances are made per created view and reused for every click,
        // with each click handing the detail fragment a new bundle.
        detailFragment = new PadDetailFragment();
        loginFragment = new PadLoginFragment();

        //获取bundle数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one the caller used; a missing bundle or value leaves the
            // title empty.
            recommendInfo = (RecommendInfo) bundle.getSerializable("recommendInfo");
            if (recommendInfo != null) {
                titleView.setText(recommendInfo.getTitle());
            }
        }
    }

    private void initListeners() {
        if (getFragmentManager() != null) {
            getFragmentManager().addOnBackStackChangedListener(this);
        }
        // Pops the back stack down to and including the entry named TAG.
        backButton7.setOnClickListener(v -> FragmentSwitcher.popFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE));

        // Passes the tapped item's uuid and isGameHandle value under the keys "uuid" and
        // "isHandle".
        adapter.setOnItemClickListener((PadRecommendAdapter.RecommendItemClickListener) position -> {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", gameList.get(position).getUuid());
            bundle.putInt("isHandle", gameList.get(position).getIsGameHandle());
            FragmentSwitcher.showFragmentWithArgs(getActivity(), detailFragment, R.id.game_recommend_detail, bundle);
        });
        adapter.setOnButtonClickListener((PadRecommendAdapter.RecommendButtonClickListener) position -> {
            // When loadMore() is false the login fragment is shown in the same container; when
            // true the selected uuid and position are stored for the later callbacks.
            if (loadMore()) {
                if (gameList != null) {
                    showLoading(false);
                    presenter.queryDeviceStatus(gameList.get(position).getUuid());
                    selectedUuid = gameList.get(position).getUuid();
                    selectedPosition = position;
                }
            } else {
                FragmentSwitcher.showFragment(getActivity(), loginFragment, R.id.game_recommend_detail);
            }
        });
    }


    @Override
    protected GameDetailPresenter3 onDestroy2() {
        return new GameDetailPresenter3();
    }

    @Override
    public void showRecommendGame(int code, String message, RecommendGameInfo recommendGameInfo) {
        hideLoading();
        // A non-zero code or null info keeps the current list and views, though loading is still
        // hidden. The list is cleared and refilled rather than replaced, so the reference shared
        // with the adapter stays valid.
        if (code == 0 && recommendGameInfo != null) {
            gameList.clear();
            gameList.addAll(recommendGameInfo.getApplicationList());
            adapter.setData(gameList);
            // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this).load(recommendGameInfo.getPadMainImg()).into(coverImage);
            contentView.setText(recommendGameInfo.getContent());
        }
    }

    @Override
    public void showErrorMessage(int code, String message) {
        // Non-zero codes only hide loading. With code 0, a null or literal "null" message leads to
        // a run-params query and loading stays up until showRunParams. Any other message goes to
        // fetchAppConfig.
        if (code == 0) {
            if (message == null || message.equals("null")) {
                presenter.queryRunParams(selectedUuid);
            } else {
                hideLoading();
                // Both selectedUuid and the name at selectedPosition come from the same button
                // click, and the message string is passed as fetchAppConfig's first argument.
                PYGameSDK PYGameSDK = com.evsalix.gamelib.sdk.PYGameSDK.getInstance(context);
                AppStartParam params = new AppStartParam();
                params.setUuid(selectedUuid);
                params.setAppName(gameList.get(selectedPosition).getName());
                params.setCodec(GWEApplication.codec);
                PYGameSDK.fetchAppConfig(message, params);
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void showRunParams(int code, RunParamsInfo runParamsInfo) {
        // Ends the loading shown since the button click; a non-zero code starts nothing.
        hideLoading();
        if (code == 0) {
            AppStartParam appStartParam = new AppStartParam();
            appStartParam.setUuid(selectedUuid);
            appStartParam.setCodec(GWEApplication.codec);
            Bundle bundle = new Bundle();
            // The keys "gameName", "startParams" and "runParamsInfo" carry the launch data to
            // PadStartGameActivity through ActivityNavigator.
            bundle.putString("gameName", gameList.get(selectedPosition).getName());
            bundle.putSerializable("startParams", appStartParam);
            bundle.putSerializable("runParamsInfo", runParamsInfo);
            ActivityNavigator.startActivity(context, PadStartGameActivity.class, bundle);
        }
    }

    @Override
    public void onBackStackChanged() {
        if (backStackHelper != null) {
            backStackHelper.abort();
            throw null;
        }
    }

}
