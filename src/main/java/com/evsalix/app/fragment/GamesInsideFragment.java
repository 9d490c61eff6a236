/*
 * Shows one banner image with a list of games under it, and launches whatever the user taps. A
 * host supplies the data through bindData, which stores the banner, its label and its rank. Once a
 * context exists, bindData loads the image with Glide and fills the GamesToppingAdapter, and
 * onViewCreated repeats that step for data bound before the view existed. A banner tap records an
 * analytics event and opens a page chosen by link type and module. A game tap starts a two-step
 * launch through RunParamsPresenter: onRunActionDone either hands an already running app to
 * PYGameSDK or requests run parameters, and onRunParamsReceived then opens RunGameActivity, both
 * reading the uuid and position saved at the tap.
 */
package com.evsalix.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.GameDetailActivity;
import com.evsalix.app.activity.LoadUrlActivity;
import com.evsalix.app.activity.RecommendActivity;
import com.evsalix.app.activity.RunGameActivity;
import com.evsalix.app.activity.SpecialActivity;
import com.evsalix.app.adapter.GamesToppingAdapter;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.view.RunParamsListener;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.bean.PicAndGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.RunParamsPresenter;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppPrefs;
import app.common.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏页Banner及列表
 */
public class GamesInsideFragment extends BaseFragment<RunParamsPresenter> implements RunParamsListener {

    private static final String TAG = GamesInsideFragment.class.getSimpleName();

    private ImageView bannerImage;

    private RecyclerView recyclerView;
    private GamesToppingAdapter adapter;
    /**
     * List given to the adapter when it is built; later data reaches the adapter through
     * setToppingData.
     */
    private List<PicAndGameInfo.AppListBean> appList = new ArrayList<>();
    private GameLabelInfo labelInfo;
    private PicAndGameInfo bannerInfo;
    /**
     * bannerRank is the position passed to bindData and is sent with banner clicks as
     * resource_rank; selectedPosition indexes bannerInfo's app list for the game being launched;
     * both stay -1 until set.
     */
    private int selectedPosition = -1, bannerRank = -1;
    /**
     * Uuid of the tapped game, kept from the status request through both presenter callbacks.
     */
    private String selectedUuid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_games_inside, container, false);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Drop the saved child fragment state so it is not restored
        if (savedInstanceState != null && shouldClearFragmentState()) {
            savedInstanceState.remove("android:support:fragments");
        }
        // The key is removed before super.onCreate because that call reads the bundle to restore
        // state.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null && shouldClearFragmentState()) {
            outState.remove("android:support:fragments");
        }
    }

    /**
     * Checked by both onCreate and onSaveInstanceState; a subclass can return false to keep the
     * saved child fragment state.
     */
    protected boolean shouldClearFragmentState() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
    }

    protected void initViews() {
        bannerImage = rootView.findViewById(R.id.image_iv);
        recyclerView = rootView.findViewById(R.id.child_rv);
        // context comes from BaseFragment and may still be null here, so it falls back to
        // getContext before the adapter and layout manager use it.
        if (context == null) {
            context = getContext();
        }
        adapter = new GamesToppingAdapter(context, appList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(0, 6));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new GamesToppingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                // Taps are ignored until bindData has supplied a banner; the uuid is read from
                // bannerInfo's app list at the tapped position, so adapter positions must match
                // that list.
                if (null != bannerInfo) {
                    // The loading shown here stays up until onRunActionDone or onRunParamsReceived
                    // hides it.
                    showLoading(false);
                    presenter.loadStatus(bannerInfo.getAppList().get(position).getUuid());
                    selectedUuid = bannerInfo.getAppList().get(position).getUuid();
                    selectedPosition = position;
                }
            }
        });

        // Expects bindData to have set both bannerInfo and labelInfo before any banner tap, since
        // both are read for the analytics properties.
        bannerImage.setOnClickListener(v -> {
            Map<String, Object> properties = new HashMap<>();
            properties.put("resource_type", "banner");
            properties.put("resource_location", "顶部banner");
            properties.put("resource_content_name", bannerInfo.getTitle());
            properties.put("resource_content_type", "游戏推荐");
            properties.put("resource_rank", bannerRank);
            properties.put("page_name", labelInfo.getName());
            AnalysysAgent.track(context, "resource_click", properties);

            // Link type 1 opens an in-app page: module 1 opens RecommendActivity and module 2
            // opens SpecialActivity, both with gotoUrl parsed as an integer id (parseInt throws
            // NumberFormatException on non-numeric text); module 3 opens GameDetailActivity with
            // gotoUrl as the uuid; other modules open nothing.
            if (bannerInfo.getLinkType() == 1) {
                if (bannerInfo.getLinkModule() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Integer.parseInt(bannerInfo.getGotoUrl()));
                    bundle.putString("title", bannerInfo.getTitle());
                    ActivityNavigator.startActivity(context, RecommendActivity.class, bundle);
                } else if (bannerInfo.getLinkModule() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Integer.parseInt(bannerInfo.getGotoUrl()));
                    bundle.putString("title", bannerInfo.getTitle());
                    ActivityNavigator.startActivity(context, SpecialActivity.class, bundle);
                } else if (bannerInfo.getLinkModule() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", bannerInfo.getGotoUrl());
                    ActivityNavigator.startActivity(context, GameDetailActivity.class, bundle);
                }
            } else if (bannerInfo.getLinkType() == 2) {
                if (ApiHttpClient.getInstance().isLogin()) {
                    Bundle webBundle = new Bundle();
                    // type is 2 on phones, 4 otherwise
                    String webUrl = bannerInfo.getGotoUrl() + "?code=" + SpUtil.getString("anyGameUserCode", "")
                            + "&type=" + (SpUtil.getBoolean("isPhone", false) ? 2 : 4);
                    // For a goto URL U, stored code C and isPhone true this gives U?code=C&type=2;
                    // with no stored code the code parameter is empty.
                    webBundle.putString("url_web", webUrl);
                    ActivityNavigator.startActivity(context, LoadUrlActivity.class, webBundle);
                } else {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                }
            }
        });

    }

    /**
     * Stores all three values first, so the click handlers and onViewCreated see them even when
     * the context or view is not ready; the image and list are filled only once a context is
     * found.
     */
    public void bindData(int position, PicAndGameInfo bannerInfo, GameLabelInfo labelInfo) {
        bannerRank = position;
        this.bannerInfo = bannerInfo;
        this.labelInfo = labelInfo;
        if (null != this.bannerInfo) {
            if (null == context) {
                context = getContext();
            }
            if (null != context) {
                Glide.with(context).load(bannerInfo.getImgUrl()).into(bannerImage);
                adapter.setToppingData(bannerInfo.getAppList(), labelInfo);
            }
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Applies data that bindData stored before the view existed, using the same steps as
        // bindData.
        if (null != this.bannerInfo) {
            if (null == context) {
                context = getContext();
            }
            if (null != context) {
                Glide.with(context).load(bannerInfo.getImgUrl()).into(bannerImage);
                adapter.setToppingData(bannerInfo.getAppList(), labelInfo);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected RunParamsPresenter createPresenter() {
        return new RunParamsPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * Callback for loadStatus. A zero code with no running app (null or the literal text "null")
     * continues to loadRunParams and keeps loading shown. A zero code with a running app hides
     * loading and passes that app to fetchAppConfig with the selected game's uuid, name and codec.
     * Any other code only hides loading.
     */
    @Override
    public void onRunActionDone(int code, String currentRunApp) {
        if (code == 0) {
            if (currentRunApp == null || currentRunApp.equals("null")) {
                presenter.loadRunParams(selectedUuid);
            } else {
                hideLoading();

                PYGameSDK pyGameSDK = PYGameSDK.getInstance(getActivity());
                AppStartParam params = new AppStartParam();
                params.setUuid(selectedUuid);
                // Reads the name at selectedPosition, so bannerInfo must still hold the list that
                // was tapped.
                params.setAppName(bannerInfo.getAppList().get(selectedPosition).getName());
                params.setCodec(GWEApplication.codec);
                pyGameSDK.fetchAppConfig(currentRunApp, params);
            }
        } else {
            hideLoading();
        }
    }

    /**
     * Hides loading for every code; only a zero code builds start parameters for selectedUuid and
     * opens RunGameActivity with the game name, those parameters and runParamsInfo.
     */
    @Override
    public void onRunParamsReceived(int code, RunParamsInfo runParamsInfo) {
        hideLoading();
        if (code == 0) {
            AppStartParam startParams = new AppStartParam();
            startParams.setUuid(selectedUuid);
            startParams.setCodec(GWEApplication.codec);
            // When loading pictures are listed, the first one's URL is saved as the start URL and
            // hasPicture is set. An empty list clears hasPicture, and a null list leaves it at
            // AppStartParam's default.
            if (null != runParamsInfo.getAppLoadingList()) {
                if (runParamsInfo.getAppLoadingList().size() > 0) {
                    AppPrefs.setStartUrl(runParamsInfo.getAppLoadingList().get(0).getUrl());
                    startParams.setHasPicture(true);
                } else {
                    startParams.setHasPicture(false);
                }
            }
            Bundle gameBundle = new Bundle();
            gameBundle.putString("gameName", bannerInfo.getAppList().get(selectedPosition).getName());
            gameBundle.putSerializable("startParams", startParams);
            gameBundle.putSerializable("runParamsInfo", runParamsInfo);
            ActivityNavigator.startActivity(context, RunGameActivity.class, gameBundle);
        }
    }
}
