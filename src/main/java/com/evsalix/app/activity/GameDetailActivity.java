/*
 * Shows one game's details, loaded by the uuid in the intent extras, and starts the game. Each
 * onResume calls presenter.getGameDetail, and onGameDetailLoaded then fills the header,
 * description, six-image banner and collect box, and clears loadPending. The start button calls
 * getGameStatus. onDetailCode either passes a config string straight to PYGameSDK.fetchAppConfig
 * or calls loadRunParams, whose result in onDetailRunParams opens RunGameActivity with the game
 * name, start params and run params. Collect and uncollect requests report back through
 * onDetailAction.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.GameDetailInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.GameDetailPresenter2;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.view.GameDetailListener;
import com.evsalix.app.widget.BannerView;
import com.evsalix.app.widget.ExpandTextView;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情
 */
public class GameDetailActivity extends BaseActivity<GameDetailPresenter2> implements GameDetailListener, View.OnClickListener {

    private static final String TAG = GameDetailActivity.class.getSimpleName();
    private LinearLayout backLayout;
    private ImageView iconImage;
    private TextView nameText;
    private TextView typeText;
    private Button startButton;
    private BannerView bannerView;
    private ExpandTextView descriptionText;
    private TextView companyText;
    private TextView tagText;
    private TextView publishTimeText;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Stays true until the first detail result arrives, whether it succeeds or fails, so the
     * setChecked call in onGameDetailLoaded does not send a collect request on the first load.
     */
    private boolean loadPending = true;
    private CheckBox collectBox;
    private GameDetailInfo gameInfo;
    /**
     * Re-read on every onResume; each request takes the uuid from it, with an empty string as the
     * default.
     */
    private Bundle extras;
    /**
     * Created on the first code-0 run-params result and reused afterwards, with uuid and codec
     * overwritten each time.
     */
    private AppStartParam startParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail2);
        initData();
        setListener();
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
        // Detail is fetched again on every resume, so the collect state is refreshed whenever the
        // screen returns. Nothing is requested when the intent has no extras.
        extras = getIntent().getExtras();
        if (extras != null) {
            presenter.getGameDetail(extras.getString("uuid", ""));
            showLoading(false);
        }
    }

    protected void initData() {
        backLayout = findViewById(R.id.back_layout);
        iconImage = findViewById(R.id.game_icon_iv);
        nameText = findViewById(R.id.game_name_tv);
        typeText = findViewById(R.id.game_type_tv);
        startButton = findViewById(R.id.start_btn);
        collectBox = findViewById(R.id.like_btn);
        bannerView = findViewById(R.id.banner_view);
        descriptionText = findViewById(R.id.game_description_etv);
        companyText = findViewById(R.id.developer_company_tv);
        tagText = findViewById(R.id.game_category_tv);
        publishTimeText = findViewById(R.id.publish_time_tv);

        //描述输出显示处理
        int maxWidth = DensityUtil.dp2px(this, 326.0F);
        descriptionText.initWidth(maxWidth);//内容显示宽度
        descriptionText.setMaxLines(3);//默认显示3行
    }

    private void setListener() {
        backLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
        startButton.setClickable(true);
        // Ignored while loadPending is true. After that, checking sends collectGame and unchecking
        // sends presenter.initTitleText, each with the uuid and a loading overlay. When the user
        // is not logged in, checking resets the box to unchecked before the request.
        collectBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!loadPending) {
                if (isChecked) {//收藏
                    if (!isLogin()) {
                        collectBox.setChecked(false);
                    }
                    presenter.collectGame(extras.getString("uuid",""));
                    showLoading(false);
                } else {//取消收藏
                    presenter.initTitleText(extras.getString("uuid",""));
                    showLoading(false);
                }
            }
        });
    }

    @Override
    protected GameDetailPresenter2 createPresenter() {
        return new GameDetailPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.start_btn:
                presenter.getGameStatus(extras.getString("uuid",""));
                showLoading(false);
                break;
            default:
        }

    }

    @Override
    public void onGameDetailLoaded(String data, GameDetailInfo gameDetailInfo) {
        hideLoading();
        if (gameDetailInfo != null) {
            Glide.with(this).load(gameDetailInfo.getIconSrc()).into(iconImage);
            nameText.setText(gameDetailInfo.getAppName());
            typeText.setText(gameDetailInfo.getType());
            descriptionText.setCloseText(gameDetailInfo.getContent());
            companyText.setText(gameDetailInfo.getCompany());
            tagText.setText(gameDetailInfo.getType());
            publishTimeText.setText(gameDetailInfo.getPublishTimes());
            imageUrls.clear();
            imageUrls.add(gameDetailInfo.getImgaUrl());
            imageUrls.add(gameDetailInfo.getImgbUrl());
            imageUrls.add(gameDetailInfo.getImgcUrl());
            imageUrls.add(gameDetailInfo.getImgdUrl());
            imageUrls.add(gameDetailInfo.getImgeUrl());
            imageUrls.add(gameDetailInfo.getImgfUrl());
            bannerView.setShowIndicator(false);
            bannerView.setImages(imageUrls);
            collectBox.setChecked(gameDetailInfo.isCollections());
            loadPending = false;
            gameInfo = gameDetailInfo;
        } else {
            ToastUtil.show(this, data);
            loadPending = false;
        }
    }

    @Override
    public void onDetailAction(int code, String data) {
        hideLoading();
        ToastUtil.show(this,data);
    }

    @Override
    public void onDetailCode(int code, String data) {
        // Code 0 with data that is neither null nor the literal string "null" goes straight to the
        // SDK. Code 0 without such data loads run params, and loading stays visible until
        // onDetailRunParams. Any other code hides loading.
        if (code == 0) {
            if (data != null && !data.equals("null")) {
                hideLoading();
                // The SDK receives data as the config, plus an AppStartParam carrying the uuid,
                // the application codec and, once detail has loaded, the app name.
                PYGameSDK pyGameSDK = PYGameSDK.getInstance(this);
                AppStartParam appStartParam = new AppStartParam();
                if (gameInfo != null) {
                    appStartParam.setAppName(gameInfo.getAppName());
                }
                appStartParam.setUuid(extras.getString("uuid", ""));
                appStartParam.setCodec(GWEApplication.codec);
                pyGameSDK.fetchAppConfig(data, appStartParam);
            }
            else {
                presenter.loadRunParams(extras.getString("uuid", ""));
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onDetailRunParams(int code, RunParamsInfo runParamsInfo) {
        hideLoading();
        if (code == 0) {
            if (startParams == null) {
                startParams = new AppStartParam();
            }
            startParams.setUuid(extras.getString("uuid", ""));
            startParams.setCodec(GWEApplication.codec);

            Bundle bundle = new Bundle();
            bundle.putString("gameName", gameInfo.getAppName());
            bundle.putSerializable("startParams", startParams);
            bundle.putSerializable("runParamsInfo", runParamsInfo);
            ActivityNavigator.startActivity(this, RunGameActivity.class, bundle);
        }
    }
}
