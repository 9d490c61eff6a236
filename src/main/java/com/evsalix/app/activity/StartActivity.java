/*
 * Shows a splash screen for two seconds, then requires a privacy agreement before moving on to the
 * home screen. On first run a consent dialog appears. Declining opens an exit dialog whose ensure
 * button reopens consent and whose cancel button closes the splash. Accepting stores consent,
 * records whether the device is a tablet, launches home, starts the SDK and asks the presenter for
 * the balance, while later runs skip the dialog and go straight home. The home screen is chosen by
 * AppConfig.ENV_FLAG.
 */
package com.evsalix.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.direct.DirectActivity;
import com.evsalix.app.presenter.BalancePresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.CodecUtils;
import com.evsalix.app.view.TimeListener;
import com.evsalix.app.widget.MainActivity;
import com.evsalix.app.widget.PrivacyDialogBuilder;
import com.evsalix.app.widget.PrivacyDialogBuilder2;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppConfig;
import app.common.SpUtil;

/**
 * 启动页面
 */
public class StartActivity extends BaseActivity<BalancePresenter> implements TimeListener, View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is brought forward over an existing task, the flag is set, and
        // finishing here keeps the splash and agreement flow from running a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_start);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    protected void initData() {
        // The splash layout lives in a ViewStub, so it is only built when inflate is called here.
        ViewStub vs_start = findViewById(R.id.vs_start);
        vs_start.inflate();

        // Shows the splash for 2000 ms, then checks the agreement unless the user has left. The
        // Handler is bound to the main thread's looper, so dialogs open on the UI thread.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                checkAgreement();
            }
        }, 2000);
    }


    /**
     * Either shows the consent dialog or, if consent was already stored, goes directly home; the
     * exit dialog also calls this again, so each decline-and-retry cycle builds a fresh consent
     * dialog.
     */
    private void checkAgreement() {
        //显示协议
        if (!AppPrefs.isPrivacyWindowShown()) {
            PrivacyDialogBuilder2 builder = new PrivacyDialogBuilder2(this);
            builder.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 不同意
                    showExitDialog();
                    dialog.dismiss();
                }
            });
            builder.setNegativeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //同意
                    AppPrefs.savePrivacyWindow(true);
                    dialog.dismiss();

                    //是否是手机
                    if (CodecUtils.isTablet(StartActivity.this)) {
                        SpUtil.putBoolean("isPhone", false);
                    } else {
                        SpUtil.putBoolean("isPhone", true);
                    }

                    // launchHome finishes this activity, but the calls below still run because
                    // finish only schedules the close.
                    launchHome();

                    // The SDK is initialised only on this first-consent path; the branch for
                    // already-accepted consent does not call it.
                    GWEApplication.initSDK();
                    presenter.loadBalance();
                    SpUtil.putBoolean("update", true);

                }
            });

            builder.create().show();
        } else {
            // 已经接受协议
            launchHome();

            // Same balance request and update flag as the accepted-consent path, but without the
            // SDK start and the device-type write that path performs.
            presenter.loadBalance();
            SpUtil.putBoolean("update", true);

        }

    }

    /**
     * 退出对话框
     */
    private void showExitDialog() {
        PrivacyDialogBuilder builder = new PrivacyDialogBuilder(this);
        // Cancel closes the splash without storing consent, so the consent dialog appears again on
        // the next launch.
        builder.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setEnsureListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ensure sends the user back to the consent dialog instead of leaving the app.
                checkAgreement();
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    private void launchHome() {

        // Only values 0 and 1 start a screen; any other value launches nothing, yet the splash is
        // still finished below.
        if (AppConfig.ENV_FLAG == 0) {
            ActivityNavigator.launch(this, MainActivity.class);
        } else if (AppConfig.ENV_FLAG == 1) {
            ActivityNavigator.launch(this, DirectActivity.class);
        }

        finish();

    }


    @Override
    public void onTimeReceived(int code, long timestamp) {
        // A nonzero code leaves both stored times unchanged; on success the server time is stored
        // together with the device clock reading taken at receipt.
        if (code == 0) {
            // 获取时间成功
            AppPrefs.saveServerTime(timestamp);
            AppPrefs.saveLocalTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Under flag 0 this button opens PadMainActivity while btn_approved opens
            // MainActivity; under flag 1 both open DirectActivity, and both finish the splash.
            case R.id.btn_complete_sign:
                if (AppConfig.ENV_FLAG == 0) {
                    ActivityNavigator.launch(this, PadMainActivity.class);
                } else if (AppConfig.ENV_FLAG == 1) {
                    ActivityNavigator.launch(this, DirectActivity.class);
                }

                finish();
                break;
            case R.id.btn_approved:
                if (AppConfig.ENV_FLAG == 0) {
                    ActivityNavigator.launch(this, MainActivity.class);
                } else if (AppConfig.ENV_FLAG == 1) {
                    ActivityNavigator.launch(this, DirectActivity.class);
                }

                finish();
                break;


        }
    }

}
