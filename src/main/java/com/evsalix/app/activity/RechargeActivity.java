/*
 * Lets the user pick a recharge package from a three-column grid and pay for it through the WeChat
 * SDK. Each onResume asks the presenter for the package list, and onPayListReady swaps that list
 * into the adapter, whose select callback records the chosen index. Pressing pay sends the chosen
 * package id to the presenter. Its onWeiXinOrderReady answer is turned into a PayReq and handed to
 * the WeChat app. The isPayed and payInfo fields carry that order across the trip out to WeChat,
 * so the next onResume can ask for the payment result, which comes back through onPayStringResult.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.RechargeAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.presenter.PayPresenter2;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.view.PayResultListener;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity<PayPresenter2> implements PayResultListener,View.OnClickListener {
    private static final String TAG = RechargeActivity.class.getSimpleName();
    private CheckBox cbAgree;
    private Button btnPay;
    private TextView tvBalanceNum;
    private TextView tvTips;
    private RecyclerView recyclerView;
    private RechargeAdapter adapter;
    private List<PayListInfo.GiveLlistBean> giveLlistBeans = new ArrayList<>();
    /**
     * Index into giveLlistBeans of the chosen package, or -1 while none is chosen; onClick refuses
     * to pay at -1.
     */
    private int select=-1;
    private IWXAPI msgApi;
    /**
     * Set only after sendReq and cleared by the first onResume that sees it, so the result query
     * runs at most once per sent order.
     */
    private boolean isPayed = false; //是否已发起微信支付
    /**
     * Order of the last sent payment; its timestamp is the key onResume passes to queryPayResult.
     */
    private WeiXinPayInfo payInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initTitleRes(R.string.text_recharge_title, 1);
        initData();
        setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched on every resume, including the return from the WeChat app.
        presenter.loadPayList();
        showLoading(false);
        //从微信支付返回后查询支付结果
        if (isPayed){
            isPayed = false;
            // The query runs only when the stored WeChat result is 0; any other stored value skips
            // it.
            if (AppPrefs.getWxPayResult() == 0) {
                if (payInfo != null) {
                    presenter.queryPayResult(payInfo.getTimestamp());
                }
            }
        }
    }

    protected void initData() {
        cbAgree = findViewById(R.id.cb_agree);
        btnPay = findViewById(R.id.btn_pay);
        tvBalanceNum = findViewById(R.id.tv_balance_num);
        tvTips = findViewById(R.id.tv_tips);
        recyclerView = findViewById(R.id.recycler_view);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without the remains extra shows 0.0 followed by the unit; with no extras at
            // all, the balance keeps its layout text.
            double balance = bundle.getDouble("remains", 0);
            tvBalanceNum.setText(balance+"点");
        }

        // One handle serves both the install check and sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        adapter = new RechargeAdapter(this, giveLlistBeans);
        // The span count of 3 here matches the 3 given to the spacing decoration below.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 3, 12));
        recyclerView.setAdapter(adapter);

    }

    private void setListener() {
        btnPay.setOnClickListener(this);
        // The position indexes giveLlistBeans; onPayListReady clears it when the new list is too
        // short for it.
        adapter.setSelectListener(position -> select = position);
    }

    @Override
    protected PayPresenter2 createPresenter() {
        return new PayPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            if (select == -1) {
                ToastUtil.show(this, "请选择充值金额");
                return;
            }

            if (!cbAgree.isChecked()) {
                ToastUtil.show(this, "请先选择支付方式");
                return;
            }

            // The presenter answers through onWeiXinOrderReady, which drops the loading indicator
            // shown next.
            presenter.loadWeiXinPay(giveLlistBeans.get(select).getId());
            showLoading(false);
        }
    }

    private boolean isWXAppInstalledAndSupported() {
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }


    @Override
    public void onWeiXinOrderReady(int requestCode, WeiXinPayInfo dataBean) {
        hideLoading();
        // A nonzero requestCode only drops the loading indicator, with no message.
        if (requestCode == 0) {
            if (isWXAppInstalledAndSupported()) {
                PayReq payReq = new PayReq();
                payReq.appId = dataBean.getAppid();
                payReq.nonceStr = dataBean.getNonce_str();
                // Fixed package value of the WeChat app-pay request; every other field comes from
                // the server's order.
                payReq.packageValue = "Sign=WXPay";
                payReq.sign = dataBean.getSign();
                payReq.partnerId = dataBean.getPartnerid();
                payReq.prepayId = dataBean.getPrepay_id();
                payReq.timeStamp = dataBean.getTimestamp();

                msgApi.sendReq(payReq);
                // Recorded after sendReq so that the onResume that follows the return from WeChat
                // triggers the result query.
                payInfo = dataBean;
                isPayed = true;
            } else {
                ToastUtil.show(this,"请先安装微信客户端");
            }
        }
    }

    @Override
    public void onPayListReady(int requestCode, PayListInfo dataBean) {
        hideLoading();
        if (requestCode == 0) {
            // The rate comes from the server; for example, getNum() of 10 gives 1元=10点.
            tvTips.setText("请选择充值金额（1元="+dataBean.getNum()+"点）");
            // Replaces the list reference. A kept select value indexes the new list, as the adapter's
            // kept selection does, and is cleared when the new list is too short for it.
            giveLlistBeans = dataBean.getGiveLlist();
            if (select >= giveLlistBeans.size()) {
                select = -1;
            }
            adapter.setData(giveLlistBeans);
        }
    }

    @Override
    public void onPayActionDone(int requestCode, String message) {
        hideLoading();
        ToastUtil.show(this, message);
    }

    @Override
    public void onPayStringResult(int requestCode, String message, String jsonStr) {
        hideLoading();
        // Code 0 closes the screen after the success toast; any other code keeps it open so the
        // user can pay again.
        if (requestCode == 0) {
            ToastUtil.show(this, "支付成功！");
            finish();
        } else {
            ToastUtil.show(this, "支付失败！");
        }
    }
}
