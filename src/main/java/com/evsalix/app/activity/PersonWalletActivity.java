/*
 * Shows the wallet's coin and point balances and lets the user exchange points. The balances first
 * come from the launching intent's extras. After that, presenter callbacks refresh them:
 * onExchangeRecorded fills in the remaining exchangeable quota, and onExchangeDone rewrites all
 * three figures after an exchange. A loading indicator is shown at creation and before each
 * exchange request, and each callback hides it. A logout broadcast closes the screen, and the gold
 * and point rows lead to detail screens or to login.
 */
package com.evsalix.app.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.IntegralExchangeInfo;
import com.evsalix.app.presenter.IntegralExchangePresenter;
import com.evsalix.app.view.IntegralExchangeListener;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.ClickGuard;
import app.common.ToastUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class PersonWalletActivity extends BaseActivity<IntegralExchangePresenter>
        implements IntegralExchangeListener, View.OnClickListener {
    private static final String TAG = PersonWalletActivity.class.getSimpleName();

    private ImageView backButton;
    private RelativeLayout goldLayout;
    private TextView goldText;
    private RelativeLayout integralLayout;
    private TextView integralText;
    private TextView exchangeTipText;
    private EditText integralInput;
    private Button exchangeButton;

    /**
     * Closes this screen when the logout action is broadcast; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver logoutReceiver;

    /**
     * Remaining exchangeable points from the last successful exchange-info load or exchange. It
     * stays 0 until such a load arrives, and onExchangeDone uses it to work out how many points an
     * exchange used.
     */
    private double quota;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_wallet);
        initData();
        registerLogoutReceiver();
        // setListener must follow initData, because initData assigns the views it attaches click
        // listeners to.
        setListener();

        // Stays visible until onExchangeRecorded or onExchangeDone calls hideLoading.
        showLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the remaining quota is requested again after
        // visiting the wallet or point screens, not only on first show.
        presenter.loadExchangeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    protected void initData() {
        AnalysysAgent.pageView(this, "钱包页");

        backButton = findViewById(R.id.back_btn);
        goldLayout = findViewById(R.id.rl_gold);
        goldText = findViewById(R.id.tv_gold_num);
        integralLayout = findViewById(R.id.rl_integral);
        integralText = findViewById(R.id.tv_integral_num);
        exchangeTipText = findViewById(R.id.exchange_tip_text);
        integralInput = findViewById(R.id.exchange_et);
        exchangeButton = findViewById(R.id.exchange_btn);

        // Without extras the layout's own text stays; a missing key shows 0.0, since getDouble
        // falls back to 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            double chao = bundle.getDouble("goldNum", 0);
            goldText.setText(String.format("%s", chao));
            //积分
            double integral = bundle.getDouble("integralNum", 0);
            integralText.setText(String.format(Locale.getDefault(), "%s", integral));
        }
    }

    private void registerLogoutReceiver() {
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), "RECORD_LOGOUT")) {
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("RECORD_LOGOUT");
        registerReceiver(logoutReceiver, filter);
    }

    private void setListener() {
        backButton.setOnClickListener(this);
        goldLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
    }

    @Override
    protected IntegralExchangePresenter createPresenter() {
        return new IntegralExchangePresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.exchange_btn:
                // Only an empty field is rejected here; the text is parsed to a Double only after
                // the user confirms in the dialog.
                if (integralInput.getText().toString().equals("")) {
                    ToastUtil.show(this, "请输入积分数量");
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("是否确认兑换?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.exchangeIntegral(Double.valueOf(integralInput.getText().toString()));
                                // The indicator goes up after the request is issued and is cleared
                                // by onExchangeDone.
                                showLoading(false);
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
                break;
            case R.id.rl_gold:
                // 查看金币
                if (isLogin()) {
                    if (!ClickGuard.isFastDoubleClick(view.getId(), 2000L)) {
                        ActivityNavigator.startActivity(this, WalletActivity.class);
                    }
                } else {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                    finish();
                }
                break;
            case R.id.rl_integral:
                // 查看积分
                if (isLogin()) {
                    if (!ClickGuard.isFastDoubleClick(view.getId(), 2000L)) {
                        ActivityNavigator.startActivity(this, IntegralActivity.class);
                    }
                } else {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // Closes the screen after the base class has handled the invalid token.
        finish();
    }

    @Override
    public void onExchangeRecorded(int errCode, String errMsg, IntegralExchangeInfo info) {
        hideLoading();
        // A failed load or null info leaves quota and the tip text unchanged, though the loading
        // indicator is still hidden.
        if (errCode == 0 && info != null) {
            quota = info.getQuota();
            exchangeTipText.setText(String.format(Locale.getDefault(), "剩余可兑换积分：%s", info.getQuota()));
        }
    }

    @Override
    public void onExchangeDone(int errCode, String errMsg, IntegralExchangeInfo data) {
        hideLoading();
        // errMsg is toasted on success and failure alike.
        ToastUtil.show(this, errMsg);

        // 埋点
        Map<String, Object> params = new HashMap<>();
        // Success with null data tracks the event with no parameters and leaves the display
        // unchanged.
        if (errCode == 0) {
            if (data != null) {
                params.put("total_points", data.getUserPoints());
                params.put("total_coins", data.getUserCoupons());
                // Points used are the drop in quota. If quota was 500 and the response reports
                // 300, use_points is 200. While quota is still 0 because no load has arrived,
                // use_points is left out.
                if (quota > 0) {
                    params.put("use_points", quota - data.getQuota());
                }
                // quota is overwritten only after use_points has been computed from its old value.
                quota = data.getQuota();
                params.put("is_success", true);
                goldText.setText(String.format(Locale.getDefault(), "%s", data.getUserCoupons()));
                integralText.setText(String.format(Locale.getDefault(), "%s", data.getUserPoints()));
                exchangeTipText.setText(String.format(Locale.getDefault(), "剩余可兑换积分：%s", data.getQuota()));
            }
        } else {
            params.put("is_success", false);
            params.put("fail_reason", errMsg);
        }

        // The use_points event is sent on every callback, whether it succeeded or not.
        AnalysysAgent.track(this, "use_points", params);
    }
}
