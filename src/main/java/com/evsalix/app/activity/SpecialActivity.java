/*
 * Shows a topic page: the topic id and title come from the intent extras, topic info is loaded on
 * every resume, and the cover, description and game list are filled in. Tapping a game stores its
 * uuid and row, logs a game_run event and asks the presenter for the game's status. onSpecialCode
 * then either fetches the config through PYGameSDK when a wait group string arrives or requests
 * run parameters. onSpecialRunParams builds an AppStartParam and opens RunGameActivity, and the
 * uuid and position fields carry the tapped game across these callbacks.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.adapter.SpecialAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SpecialInfo;
import com.evsalix.app.presenter.GameDetailPresenter;
import com.evsalix.app.view.SpecialListener;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题页
 */
public class SpecialActivity extends BaseActivity<GameDetailPresenter> implements SpecialListener {
    private static String TAG = SpecialActivity.class.getSimpleName();
    private RecyclerView    recApp;
    private SpecialAdapter  adapterApp;
    private List<SpecialInfo.ApplicationListBean> appList = new ArrayList<>();
    /**
     * Stays -1 without extras; with extras but no "id" key, Bundle.getInt gives 0.
     */
    private int specialId = -1;
    private ImageView ivCover;  //专题封面
    private TextView  tvDescribe; //描述
    private String    uuid;   //当前点击的游戏uuid
    private int       position;
    /**
     * Created on the first run-params result and reused for later launches, with uuid and codec
     * set again each time.
     */
    private AppStartParam   startParam;
    private SpecialInfo specialInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        initData();
        setListener();
        // The loading dialog stays up until onSpecialLoaded hides it.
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
        // The topic is reloaded on every resume, so the list reflects any change made while away.
        presenter.loadSpecialInfo(specialId);
    }

    /**
     * 初始化数据
     **/
    protected void initData() {
        ivCover = findViewById(R.id.iv_cover);
        tvDescribe = findViewById(R.id.tv_describe);
        recApp = findViewById(R.id.rv_app);
        adapterApp = new SpecialAdapter(this, appList);
        recApp.setLayoutManager(new LinearLayoutManager(this));
        recApp.setAdapter(adapterApp);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            specialId = bundle.getInt("id");
            String title = bundle.getString("title", "");
            initTitleText(title, 1);
        }
    }


    /**
     * 设置相关监听
     **/
    private void setListener() {

        adapterApp.setOnSpecialItemClickListener(new SpecialAdapter.OnSpecialItemClickListener() {
            @Override
            public void onSpecialItemClick(int position, String uuid) {
                // The uuid passed to the callback is not used; the uuid is read from appList at
                // the given row.
                if (appList != null) {

                    showLoading(false);
                    presenter.loadStatus(appList.get(position).getUuid());
                    SpecialActivity.this.uuid =appList.get(position).getUuid();
                    SpecialActivity.this.position =position;
                    Map<String,Object> map = new HashMap<>();
                    map.put("game_ID",appList.get(position).getUuid());
                    map.put("game_name",appList.get(position).getName());
                    map.put("game_type",appList.get(position).getSubtitle());
                    if (specialInfo!=null){
                        map.put("page_name",specialInfo.getThemeName());
                    }
                    // The rank is 1-based, so row 0 is reported as 1.
                    map.put("resource_rank",position+1);
                    AnalysysAgent.track(activity,"game_run",map);
                }
            }
        });

    }

    @Override
    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter();
    }

    @Override
    public void onPageLoaded() {

    }


    @Override
    public void onSpecialLoaded(int code, String msg, SpecialInfo data) {
        hideLoading();
        if (code == 0) {
            if (data != null) {
                specialInfo=data;
                AnalysysAgent.pageView(this,data.getThemeName());
                // clear and addAll keep the same list object the adapter was built with.
                appList.clear();
                appList.addAll(data.getApplicationList());
                adapterApp.setData(appList);
                Glide.with(this).load(data.getContentImg()).into(ivCover);
                tvDescribe.setText(data.getDescribe());
                initTitleText(data.getThemeName(), 1);
            }
        }
    }

    @Override
    public void onSpecialCode(int code, String waitAppGroup) {
        if (code == 0) {
            // The literal text "null" is treated like a missing group, so such a reply goes to
            // loadRunParams.
            if (waitAppGroup != null&&!waitAppGroup.equals("null")) {
                hideLoading();
                PYGameSDK pyGameSDK = PYGameSDK.getInstance(SpecialActivity.this);
                // This local AppStartParam is separate from the field and is only passed to
                // fetchAppConfig.
                AppStartParam startParam = new AppStartParam();
                startParam.setUuid(uuid);
                startParam.setAppName(appList.get(position).getName());

                startParam.setCodec(GWEApplication.codec);
                pyGameSDK.fetchAppConfig(waitAppGroup, startParam);
            } else {
                presenter.loadRunParams(uuid);

            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onSpecialRunParams(int code, RunParamsInfo data) {
        hideLoading();
        if (code == 0) {
            if (startParam==null) {
                startParam = new AppStartParam();
            }
            startParam.setUuid(uuid);
            startParam.setCodec(GWEApplication.codec);
            // A picture is flagged only when the loading list exists and is non-empty; the first
            // entry's URL is then stored as the start URL.
            if (data.getAppLoadingList()!=null){
                if (data.getAppLoadingList().size()>0){

                    PrefsUtil.setStartUrl(data.getAppLoadingList().get(0).getUrl());
                    startParam.setHasPicture(true);
                }else {
                    startParam.setHasPicture(false);
                }
            }else {
                startParam.setHasPicture(false);
            }

            // The game name, start parameters and run info go to RunGameActivity as extras, with
            // both objects passed as Serializable.
            Bundle bundle = new Bundle();
            bundle.putString("gameName", appList.get(position).getName());
            bundle.putSerializable("startParams", startParam);
            bundle.putSerializable("runParamsInfo", data);
            ActivityNavigator.startActivity(this, RunGameActivity.class, bundle);
        }
    }
}
