/*
 * Shows one recommended game collection, with a cover image and a game list, and starts a chosen
 * game. onResume loads the collection for the id extra, and showRecommendGame fills gameList and
 * the title. Tapping a game records its uuid and position, logs a game_run analytics event and
 * asks the presenter for the device status. showErrorMessage then either requests run parameters
 * or hands a status string to the game SDK. showRunParams builds the start parameters and opens
 * RunGameActivity; it, like showErrorMessage, reads the uuid and position of the tapped game.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.adapter.RecommendAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.RecommendGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.GameDetailPresenter3;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.view.RecommendGameView;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.LoadingPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendActivity extends BaseActivity<GameDetailPresenter3> implements RecommendGameView {
    private static final String TAG = RecommendActivity.class.getSimpleName();
    private ImageView ivCoverImage;
    private RecyclerView rvGameList;
    private RecommendAdapter adapter;
    private List<RecommendGameInfo.ApplicationListBean> gameList = new ArrayList<>();
    private AppStartParam startParams;
    /**
     * Stays -1 only when there are no extras; onResume then loads with -1.
     */
    private int id = -1;
    private String uuid;
    /**
     * Index into gameList of the last tapped game; later callbacks use it to read that game's
     * name.
     */
    private int position;
    /**
     * Last loaded collection; its title becomes page_name in the analytics event when present.
     */
    private RecommendGameInfo dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        initData();
        setListener();
        showLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so gameList is rebuilt after returning from a game.
        presenter.loadGameDetail(id);
    }

    protected void initData() {
        ivCoverImage = findViewById(R.id.iv_cover_image);
        rvGameList = findViewById(R.id.rv_game_list);
        adapter = new RecommendAdapter(this, gameList);
        rvGameList.setLayoutManager(new LinearLayoutManager(this));
        rvGameList.addItemDecoration(new LinearItemDecoration(0, DensityUtil.dp2px(this, 24f)));
        rvGameList.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the bundle lacks the key, getInt gives 0 rather than -1.
            id = bundle.getInt("id");
        }
    }

    private void setListener() {
        adapter.setOnGameClickListener((position, productId) -> {
                if (gameList != null) {
                    showLoading(false);
                    presenter.queryDeviceStatus(gameList.get(position).getUuid());
                    uuid = gameList.get(position).getUuid();
                    RecommendActivity.this.position = position;
                    Map<String,Object> params = new HashMap<>();
                    params.put("game_ID",gameList.get(position).getUuid());
                    params.put("game_name",gameList.get(position).getName());
                    params.put("game_type",gameList.get(position).getSubtitle());
                    if (dataBean != null){
                        params.put("page_name",dataBean.getTitle());
                    }
                    // The rank is 1-based, so the first row reports 1.
                    params.put("resource_rank",position+1);
                    AnalysysAgent.track(activity,"game_run",params);

                }
        });
    }

    @Override
    protected GameDetailPresenter3 createPresenter() {
        return new GameDetailPresenter3();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void showRecommendGame(int requestCode, String msg, RecommendGameInfo dataBean) {
        hideLoading();
        if (requestCode == 0 && dataBean != null) {
            this.dataBean = dataBean;
            AnalysysAgent.pageView(this,dataBean.getTitle());
            initTitleText(dataBean.getTitle(), 1);
            // Cleared and refilled in place, so the adapter built on this same list stays in step.
            gameList.clear();
            gameList.addAll(dataBean.getApplicationList());
            adapter.setData(gameList);
            Glide.with(this).load(dataBean.getContentImg()).into(ivCoverImage);
        }
    }

    @Override
    public void showErrorMessage(int statusCode, String status) {
        if (statusCode == 0) {
            // A null status, or the literal text null, leads to a run-parameter request. Any other
            // string goes to the SDK with a fresh AppStartParam for the tapped game.
            if (status == null || status.equals("null")) {
                presenter.queryRunParams(uuid);
            } else {
                hideLoading();
                PYGameSDK util = PYGameSDK.getInstance(this);
                AppStartParam startParams = new AppStartParam();
                startParams.setUuid(uuid);
                startParams.setAppName(gameList.get(position).getName());
                startParams.setCodec(GWEApplication.codec);
                util.fetchAppConfig(status, startParams);
            }

        } else {
            // A nonzero status code only drops the loading indicator.
            hideLoading();
        }
    }

    @Override
    public void showRunParams(int requestCode, RunParamsInfo dataBean) {
        hideLoading();
        if (requestCode == 0) {
            // The field is reused across launches. If getAppLoadingList is null, hasPicture is
            // set to false.
            if (startParams == null) {
                startParams = new AppStartParam();
            }
            startParams.setUuid(uuid);
            startParams.setCodec(GWEApplication.codec);
            if (dataBean.getAppLoadingList() != null) {
                // Only the first loading entry's URL is stored. For example, a list of three
                // stores entry 0's URL and sets hasPicture to true.
                if (dataBean.getAppLoadingList().size() > 0) {
                    LoadingPrefs.setStartUrl(dataBean.getAppLoadingList().get(0).getUrl());
                    startParams.setHasPicture(true);
                } else {
                    startParams.setHasPicture(false);
                }
            } else {
                startParams.setHasPicture(false);
            }

            // One Bundle carries the game name, the start parameters and the raw run parameters to
            // RunGameActivity; both objects go in as Serializable.
            Bundle bundle = new Bundle();
            bundle.putString("gameName",gameList.get(position).getName());
            bundle.putSerializable("startParams",startParams);
            bundle.putSerializable("runParamsInfo",dataBean);
            ActivityNavigator.startActivity(this, RunGameActivity.class,bundle);
        }
    }
}
