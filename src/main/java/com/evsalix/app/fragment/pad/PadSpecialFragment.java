/*
 * Shows one themed collection of games as a three-column grid. The collection arrives as a
 * RecommendInfo under the "specialInfo" argument. Each resume asks the GameDetailPresenter for the
 * collection, and onSpecialLoaded refills applicationList, the cover and the description. Tapping
 * a card opens PadDetailFragment. Tapping its button, when loadMore() is true, records the row and
 * requests its status; the answer either passes a uuid to PYGameSDK.fetchAppConfig or asks for run
 * parameters that then start PadStartGameActivity. selectedUuid and selectedPosition carry the
 * tapped row between those asynchronous steps.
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

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.PadStartGameActivity;
import com.evsalix.app.adapter.PadSpecialAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SpecialInfo;
import com.evsalix.app.presenter.GameDetailPresenter;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.SpecialListener;
import com.evsalix.app.widget.AbortStub;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PadSpecialFragment extends BaseFragment<GameDetailPresenter> implements SpecialListener, FragmentManager.OnBackStackChangedListener {
    private static final String TAG = PadSpecialFragment.class.getSimpleName();

    private PadDetailFragment detailFragment;
    private PadLoginFragment loginFragment;
    private PadSpecialAdapter adapter;
    /**
     * This one list instance is shared with the adapter and read by position in the click
     * listeners. onSpecialLoaded refills it in place, so adapter positions and list indexes stay
     * aligned.
     */
    private List<SpecialInfo.ApplicationListBean> applicationList = new ArrayList<>();

    private RecyclerView recyclerView;
    private ImageButton backButton10;
    private TextView titleText6, descriptionText;
    private ImageView coverImage;

    private AbortStub backStackHelper;
    private RecommendInfo recommendInfo;

    /**
     * Set on a button tap and read in onSpecialCode and onSpecialRunParams. A second tap before
     * the first answer arrives overwrites both values.
     */
    private String selectedUuid;
    private int selectedPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_special, container, false);
        initViews();
        setListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener that setListeners added, so back-stack changes stop reaching this
        // fragment after its view is gone.
        super.onDestroyView();
        if (getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (backStackHelper != null) {
            backStackHelper.abort();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The collection is reloaded on every resume, but only if initViews found a RecommendInfo
        // in the arguments. Without one, the grid stays empty.
        if (recommendInfo != null) {
            presenter.loadSpecialInfo(recommendInfo.getId());
        }
    }

    protected void initViews() {
        backButton10 = rootView.findViewById(R.id.ib_back_special);
        titleText6 = rootView.findViewById(R.id.tv_title_special);
        coverImage = rootView.findViewById(R.id.iv_cover_special);
        descriptionText = rootView.findViewById(R.id.tv_description_special);
        recyclerView = rootView.findViewById(R.id.rv_games_special);
        FrameLayout frameLayout = rootView.findViewById(R.id.fl_special);

        if (context == null) {
            context = getContext();
        }
        if (applicationList == null) {
            applicationList = new ArrayList<>();
        }
        adapter = new PadSpecialAdapter(context, applicationList);
        // Both the layout manager and the spacing decoration use a span of 3, so spacing is
        // computed for the same three columns that are laid out.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 3, 45));
        recyclerView.setAdapter(adapter);

        detailFragment = new PadDetailFragment();
        loginFragment = new PadLoginFragment();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The collection's id, read later in onResume, comes only from this argument. The
            // title is set here once from the theme name.
            recommendInfo = (RecommendInfo) bundle.getSerializable("specialInfo");
            if (recommendInfo != null) {
                titleText6.setText(recommendInfo.getThemeName());
            }
        }
    }

    private void setListeners() {
        if (getFragmentManager() != null) {
            getFragmentManager().addOnBackStackChangedListener(this);
        }

        backButton10.setOnClickListener(v -> FragmentSwitcher.hideFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE));

        adapter.setItemClickListener((PadSpecialAdapter.ItemClickListener) position -> {
            Bundle bundle = new Bundle();
            // The detail page gets the game's uuid and its isGameHandle flag under "isHandle",
            // read from the tapped row.
            bundle.putString("uuid", applicationList.get(position).getUuid());
            bundle.putInt("isHandle", applicationList.get(position).getIsGameHandle());
            FragmentSwitcher.showFragment(getActivity(), detailFragment, R.id.fl_special, bundle);
        });

        adapter.setButtonClickListener((PadSpecialAdapter.ButtonClickListener) position -> {
            if (loadMore()) {
                if (applicationList != null) {
                    showLoading(false);
                    // The loading view shown here stays up until onSpecialCode hides it, or until
                    // onSpecialRunParams does on the fallback path.
                    presenter.loadStatus(applicationList.get(position).getUuid());
                    selectedUuid = applicationList.get(position).getUuid();
                    selectedPosition = position;
                }
            } else {
                // When loadMore() is false, the button opens the login page inside fl_special
                // instead of requesting status.
                FragmentSwitcher.showFragment(getActivity(), loginFragment, R.id.fl_special);
            }
        });
    }

    @Override
    protected GameDetailPresenter onDestroy2() {
        return new GameDetailPresenter();
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void onSpecialLoaded(int code, String msg, SpecialInfo specialInfo) {
        // A non-zero code or a null result keeps the previous list, cover and description.
        if (code == 0 && specialInfo != null) {
            applicationList.clear();
            applicationList.addAll(specialInfo.getApplicationList());
            adapter.setData(applicationList);
            com.bumptech.glide.Glide.with(this).load(specialInfo.getPadMainImg()).into(coverImage);
            descriptionText.setText(specialInfo.getDescribe());
        }
    }

    @Override
    public void onSpecialCode(int code, String uuid) {
        if (code == 0) {
            // Both a null uuid and the literal string "null" count as missing. For example, "null"
            // sends the request on to loadRunParams, while any other value launches through
            // fetchAppConfig.
            if (uuid != null && !uuid.equals("null")) {
                hideLoading();
                PYGameSDK pyGameSdk = PYGameSDK.getInstance(context);
                AppStartParam appStartParam = new AppStartParam();
                // The start parameters use selectedUuid, the tapped row's own uuid. The server's
                // uuid is passed separately as the first argument of fetchAppConfig.
                appStartParam.setUuid(selectedUuid);
                appStartParam.setAppName(applicationList.get(selectedPosition).getName());
                appStartParam.setCodec(GWEApplication.codec);
                pyGameSdk.fetchAppConfig(uuid, appStartParam);
            } else {
                // The loading view stays shown here, and onSpecialRunParams hides it when the run
                // parameters arrive.
                presenter.loadRunParams(selectedUuid);
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onSpecialRunParams(int code, RunParamsInfo runParamsInfo) {
        // The loading view is hidden for any code. Only code 0 starts the game activity, with the
        // game name, start params and run params in the bundle.
        hideLoading();
        if (code == 0) {
            AppStartParam appStartParam = new AppStartParam();
            appStartParam.setUuid(selectedUuid);
            appStartParam.setCodec(GWEApplication.codec);
            Bundle bundle = new Bundle();
            bundle.putString("gameName", applicationList.get(selectedPosition).getName());
            bundle.putSerializable("startParams", appStartParam);
            bundle.putSerializable("runParamsInfo", runParamsInfo);

            ActivityNavigator.startActivity(context, PadStartGameActivity.class, bundle);
        }
    }

    @Override
    public void onBackStackChanged() {
        // Any back-stack change aborts backStackHelper if one is set, the same as onPause does.
        if (backStackHelper != null) {
            backStackHelper.abort();
        }
    }
}
