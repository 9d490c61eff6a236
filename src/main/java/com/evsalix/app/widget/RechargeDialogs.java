/*
 * Builds a bottom-anchored recharge dialog that lists top-up options from the server and lets the
 * user pay through WeChat or Alipay. The constructor starts loading the option list at once, and
 * createDialog wires up the grid, the two pay buttons and a broadcast receiver. Network callbacks
 * pass their outcome to PayHandler as message codes. The handler then refreshes the adapter,
 * launches WeChat, queries order status or dismisses the dialog. giveList, selectedIndex,
 * wxPayInfo and outTradeNo are shared across these steps, so a pay request depends on a prior
 * selection and a status query depends on the order response before it.
 */
package com.evsalix.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.activity.ProtocolActivity;
import com.evsalix.app.adapter.RechargeGoldAdapter;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.gamelib.bean.AlipayInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.QueryPayInfo;
import com.evsalix.gamelib.bean.WXPayInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.LoadingDialogBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiClient2;
import app.common.AppConfig;
import app.common.JsonUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 支付对话框
 */
public class RechargeDialogs {

    private static final String tag = RechargeDialogs.class.getSimpleName();

    static String getTag() {
        return tag;
    }

    /**
     * Holds the state of one recharge flow. It can build several dialogs, but the fields dialog
     * and payReceiver always point at the most recently built one, and every callback acts on
     * those.
     */
    public static class RechargeDialog {
        private Activity activity;
        private DialogInterface dialog;

        /**
         * Starts as an empty list handed to the adapter. loadPayList later replaces the reference
         * with the server list, so the adapter only sees the new data when message 20 calls
         * updateGoldList.
         */
        private List<PayListInfo.DataBean.GiveLlistBean> giveList = new ArrayList<>();
        private BroadcastReceiver payReceiver;
        private RechargeGoldAdapter adapter;
        private IWXAPI wxApi;
        private boolean wxPayStarted;
        /**
         * Initialized with the fields, so it already exists when the constructor calls
         * loadPayList.
         */
        private PayHandler handler = new PayHandler(this);
        /**
         * An index into giveList, with -1 meaning nothing is chosen; the pay buttons refuse to
         * start a request while it is -1. The adapter's select listener sets it, and so does
         * message 20 when preselectedId matches an entry.
         */
        private int selectedIndex = -1;
        // 预选充值项目ID
        private int preselectedId = -1;

        /**
         * The last WeChat order response. Message 32 reads its signing fields, and the WX_PAY
         * receiver passes its timestamp to the status query.
         */
        private WXPayInfo wxPayInfo;
        /**
         * The trade number from the last successful Alipay order response, read by message 17 to
         * query the order once the SDK reports success.
         */
        private String outTradeNo;
        /**
         * When non-null, invoked on every WeChat button click before the selection check, with the
         * current index, which may be -1.
         */
        private WxPayCallback wxCallback;
        /**
         * When non-null, invoked on every Alipay button click before the selection check, with the
         * current index, which may be -1.
         */
        private AliPayCallback aliCallback;

        /**
         * Built lazily by the first showLoading call and reused afterwards.
         */
        private Dialog loadingDialog;

        /**
         * With a null activity the constructor returns early, leaving adapter and wxApi unset, and
         * createDialog later returns null. Otherwise the pay list request starts here, before any
         * dialog exists; message 20 fills the adapter whenever the reply arrives.
         */
        public RechargeDialog(Activity context){
            if(context == null){
                return;
            }
            this.activity = context;
            adapter = new RechargeGoldAdapter(activity, giveList);
            loadPayList();
            wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.WX_APP_ID);
        }

        /**
         * Each call builds a new dialog and registers a new receiver on the activity. The receiver
         * is unregistered in the WeChat status query, after a confirmed payment, and when the
         * dialog is dismissed.
         */
        public Dialog createDialog() {
            // Without an activity no dialog can be built, so the caller receives null.
            if(this.activity == null){
                new Throwable("Dialog context is null");
                return null;
            }

            Dialog dialog = new Dialog(activity);
            // Inflated without a parent; the full width is applied later through the window
            // attributes.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_recharge, null);

            ImageView iv_recharge_d = contentView.findViewById(R.id.iv_recharge_d);
            RecyclerView rv_recharge_d = contentView.findViewById(R.id.rv_recharge_d);
            Button bt_recharge_wechat = contentView.findViewById(R.id.bt_recharge_wechat);
            Button bt_recharge_ali = contentView.findViewById(R.id.bt_recharge_ali);
            TextView tv_recharge_protocol = contentView.findViewById(R.id.tv_recharge_protocol);

            // Dismissing through the close icon also fires the dismiss listener below, which
            // unregisters this dialog's receiver.
            iv_recharge_d.setOnClickListener(v -> dialog.dismiss());

            tv_recharge_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("protocolType", 4);
                    ActivityNavigator.startActivity(activity, ProtocolActivity.class, bundle);
                }
            });

            rv_recharge_d.setLayoutManager(new GridLayoutManager(activity, 2));
            rv_recharge_d.addItemDecoration(new GridSpacingItemDecoration(activity,2, 20));
            rv_recharge_d.setAdapter(adapter);
            // The adapter reports the tapped position. Both pay buttons use it, and the status
            // queries use it for their analytics properties.
            adapter.setSelectListener(position -> selectedIndex = position);

            // Stored so that the receiver, the handler and dismissRunnable can dismiss the current
            // dialog.
            this.dialog = dialog;

            // The external callback always runs first and does not stop the flow. With no
            // selection a toast is shown; otherwise the chosen option's id starts a WeChat order.
            // For example, tapping the second tile sets selectedIndex to 1, so
            // giveList.get(1).getId() is sent.
            bt_recharge_wechat.setOnClickListener(v -> {
                if(wxCallback != null){
                    wxCallback.onClick3(dialog, selectedIndex);
                }
                if(selectedIndex == -1){
                    ToastUtil.show(activity,"请选择充值金额");
                }else {
                    if(giveList != null){
                        int id = giveList.get(selectedIndex).getId();
                        requestWxPay(id);
                    }
                }
            });
            // Same flow as the WeChat button, except that the option id starts an Alipay order.
            bt_recharge_ali.setOnClickListener(v -> {
                if(aliCallback != null){
                    aliCallback.onClick2(dialog, selectedIndex);
                }
                if(selectedIndex == -1){
                    ToastUtil.show(activity,"请选择充值金额");
                }else {
                    if(giveList != null){
                        int id = giveList.get(selectedIndex).getId();
                        requestAliPay(id);
                    }
                }
            });

            // On WX_PAY, the WeChat order is queried only when the stored result is 0 and an order
            // response exists; any other result is ignored here. On TOKEN_INVALID, the current
            // dialog is dismissed.
            payReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Objects.equals(intent.getAction(), "WX_PAY")) {
                        int result = AppPrefs.getWxPayResult();
                        if (result == 0) {
                            if (wxPayInfo != null) {
                                queryWxPayStatus(wxPayInfo.getData().getTimestamp());
                            }
                        }
                    } else if (Objects.equals(intent.getAction(), "TOKEN_INVALID")) {
                        if(RechargeDialog.this.dialog != null){
                            RechargeDialog.this.dialog.dismiss();
                        }
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WX_PAY");
            intentFilter.addAction("TOKEN_INVALID");
            activity.registerReceiver(payReceiver, intentFilter);
            // Captured in a local variable so the dismiss listener unregisters the receiver
            // registered for this dialog, even after a later createDialog call replaces
            // payReceiver.
            BroadcastReceiver registeredReceiver = payReceiver;
            dialog.setOnDismissListener(d -> {
                // The receiver may already have been unregistered by the WeChat query or by
                // message 23, and unregistering twice throws IllegalArgumentException, which is
                // caught here.
                try {
                    activity.unregisterReceiver(registeredReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // requestWindowFeature must run before any content is set, so it comes ahead of
            // setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);

            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            window.setContentView(contentView);
            // Widened to full screen width after the content is set; together with the bottom
            // gravity, the dialog sits across the bottom of the screen.
            WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
            windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(windowparams);

            return dialog;
        }

        /**
         * Fetches the recharge options. Success replaces giveList and sends 20. A body that is not
         * JSON sends 33. Network failure, a null parse, a non-zero token status or a non-zero code
         * all send 21, which shows a toast and dismisses the dialog.
         */
        private void loadPayList() {
            ApiClient2 client = ApiClient2.getInstance();
            client.getPayList(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(21);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    // A non-empty token header refreshes the token on both API clients so later
                    // requests use it. A missing header defaults to empty and changes nothing.
                    String newToken = response.header("token", "");
                    if (!Objects.equals(newToken, "")) {
                        ApiHttpClient.getInstance().setToken(newToken);
                        ApiClient2.getInstance().setToken(newToken);
                    }
                    Log.i(getTag(), json);

                    if(!JsonUtils.isJson(json)){
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    PayListInfo payListInfo = JSON.parseObject(json, PayListInfo.class);

                    if (payListInfo != null) {
                        if (payListInfo.getTokenStatus() == 0) {
                            if (payListInfo.getCode() == 0) {
                                // Replaced on the callback thread; the handler applies it to the
                                // adapter when it processes 20.
                                giveList = payListInfo.getData().getGiveLlist();
                                handler.sendEmptyMessage(20);
                            } else {
                                handler.sendEmptyMessage(21);
                            }
                        }else {
                            handler.sendEmptyMessage(21);
                        }
                    } else {
                        handler.sendEmptyMessage(21);
                    }
                }
            });
        }
        /**
         * Creates a WeChat order for the option id. The parsed response is kept in wxPayInfo even
         * when it reports an error, but only token status 0 with code 0 sends 32, which launches
         * the WeChat app. Network failure sends 24, a non-JSON body sends 33, and every other
         * outcome sends 22.
         */
        private void requestWxPay(int id) {
            ApiClient2 client = ApiClient2.getInstance();
            client.weixinPay(id, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(24);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    // Same token refresh as in loadPayList.
                    String newToken = response.header("token", "");
                    if (!Objects.equals(newToken, "")) {
                        ApiHttpClient.getInstance().setToken(newToken);
                        ApiClient2.getInstance().setToken(newToken);
                    }
                    Log.i(getTag(), json);

                    if(!JsonUtils.isJson(json)){
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    wxPayInfo = JSON.parseObject(json, WXPayInfo.class);

                    if (wxPayInfo != null) {
                        if (wxPayInfo.getTokenStatus() == 0) {
                            if (wxPayInfo.getCode() == 0) {
                                handler.sendEmptyMessage(32);
                            } else {
                                handler.sendEmptyMessage(22);
                            }
                        }else {
                            handler.sendEmptyMessage(22);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                    }
                }
            });
        }
        /**
         * Creates an Alipay order and uses the same error codes as requestWxPay. On success the
         * signed order body goes to the Alipay SDK on a new thread, because payV2 waits for the
         * payment screen to finish. The SDK's result map reaches the handler as message 17.
         */
        private void requestAliPay(int id) {
            ApiClient2 client = ApiClient2.getInstance();
            client.aliPay(id, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(24);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    // Same token refresh as in loadPayList.
                    String newToken = response.header("token", "");
                    if (!Objects.equals(newToken, "")) {
                        ApiHttpClient.getInstance().setToken(newToken);
                        ApiClient2.getInstance().setToken(newToken);
                    }
                    Log.i(getTag(), json);

                    if(!JsonUtils.isJson(json)){
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    AlipayInfo alipayInfo = JSON.parseObject(json, AlipayInfo.class);

                    if (alipayInfo != null) {
                        if (alipayInfo.getTokenStatus() == 0) {
                            if (alipayInfo.getCode() == 0) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(activity);
                                        Map<String, String> result = alipay.payV2(alipayInfo.getData().getBody(), true);
                                        Message msg = Message.obtain();
                                        msg.what = 17;
                                        msg.obj = result;
                                        handler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable, "paythread");
                                payThread.start();
                                // Stored for the status query that message 17 starts after the SDK
                                // reports success.
                                outTradeNo = alipayInfo.getData().getQutTradeNo();
                            } else {
                                handler.sendEmptyMessage(22);
                            }
                        }else {
                            handler.sendEmptyMessage(22);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                    }
                }
            });

        }
        /**
         * Queries the WeChat order by its timestamp, then tracks a coin_charge event and a price
         * event with the outcome. The receiver is unregistered before the request, so further
         * WX_PAY broadcasts no longer reach this dialog.
         */
        private void queryWxPayStatus(String timestamp) {
            Map<String, Object> kvCouponsChargePrice = new HashMap<>();
            Map<String, Object> kvPrice = new HashMap<>();
            // Event properties come from the selected option; with no list or no selection, the
            // events carry only is_success. The price is money when it is non-zero and amount
            // otherwise: an option with money 0 and amount 6 records 6, and one with money 3
            // records 3.
            if(giveList != null && selectedIndex != -1){
                kvCouponsChargePrice.put("coin_count", giveList.get(selectedIndex).getCoupons());
                if(giveList.get(selectedIndex).getMoney() == 0){
                    kvCouponsChargePrice.put("coin_price",  giveList.get(selectedIndex).getAmount());
                }else {
                    kvCouponsChargePrice.put("coin_price",  giveList.get(selectedIndex).getMoney());
                }
                kvCouponsChargePrice.put("coin_charge_method","微信");
                if(giveList.get(selectedIndex).getMoney() == 0){
                    kvPrice.put("price_total", giveList.get(selectedIndex).getAmount());
                }else {
                    kvPrice.put("price_total", giveList.get(selectedIndex).getMoney());
                }
                kvPrice.put("price_type", "充值");
            }
            activity.unregisterReceiver(payReceiver);
            ApiClient2 client = ApiClient2.getInstance();
            client.queryWeChatOrder(timestamp, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(22);
                    // A network failure still tracks both events, with is_success set to false.
                    kvCouponsChargePrice.put("is_success", false);
                    kvPrice.put("is_success", false);
                    AnalysysAgent.track(activity, "coin_charge", kvCouponsChargePrice);
                    AnalysysAgent.track(activity, "price", kvPrice);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    // Same token refresh as in loadPayList.
                    String newToken = response.header("token", "");
                    if (!Objects.equals(newToken, "")) {
                        ApiHttpClient.getInstance().setToken(newToken);
                        ApiClient2.getInstance().setToken(newToken);
                    }
                    Log.i(getTag(), json);

                    // A non-JSON body sends 33 and returns before the analytics events are
                    // tracked.
                    if(!JsonUtils.isJson(json)){
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    QueryPayInfo payInfo = JSON.parseObject(json, QueryPayInfo.class);

                    if (payInfo != null) {
                        if (payInfo.getTokenStatus() == 0) {
                            if (payInfo.getCode() == 0) {
                                if(payInfo.getData() != null){
                                    // The order counts as paid when status, or failing that trade
                                    // status, contains "success" ignoring case; either match sends
                                    // 23. For example, "SUCCESS" or "TRADE_SUCCESS" both pass. Any
                                    // other combination, a null data object, a non-zero code or a
                                    // non-zero token status sends 22.
                                    if(payInfo.getData().getStatus() != null && payInfo.getData().getStatus().toLowerCase().contains("success")){
                                        handler.sendEmptyMessage(23);
                                        kvCouponsChargePrice.put("is_success", true);
                                        kvPrice.put("is_success", true);
                                    }else if(payInfo.getData().getTradeStatus() != null && payInfo.getData().getTradeStatus().toLowerCase().contains("success")){
                                        handler.sendEmptyMessage(23);
                                        kvCouponsChargePrice.put("is_success", true);
                                        kvPrice.put("is_success", true);
                                    }else {
                                        handler.sendEmptyMessage(22);
                                        kvCouponsChargePrice.put("is_success", false);
                                        kvPrice.put("is_success", false);
                                    }
                                }else {
                                    handler.sendEmptyMessage(22);
                                    kvCouponsChargePrice.put("is_success", false);
                                    kvPrice.put("is_success", false);
                                }

                            } else {
                                handler.sendEmptyMessage(22);
                                kvCouponsChargePrice.put("is_success", false);
                                kvPrice.put("is_success", false);
                            }
                        }else {
                            handler.sendEmptyMessage(22);
                            kvCouponsChargePrice.put("is_success", false);
                            kvPrice.put("is_success", false);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                        kvCouponsChargePrice.put("is_success", false);
                        kvPrice.put("is_success", false);
                    }

                    // Tracked on the callback thread, after the handler message has been sent.
                    AnalysysAgent.track(activity, "coin_charge", kvCouponsChargePrice);
                    AnalysysAgent.track(activity, "price", kvPrice);
                }
            });
        }
        /**
         * Works like queryWxPayStatus but queries by the Alipay trade number, records a different
         * charge method and leaves the receiver registered.
         */
        private void queryAliPayStatus(String qutTradeNo) {
            Map<String, Object> kvCouponsChargePrice = new HashMap<>();
            Map<String, Object> kvPrice = new HashMap<>();
            if(giveList != null && selectedIndex != -1){
                kvCouponsChargePrice.put("coin_count", giveList.get(selectedIndex).getCoupons());
                if(giveList.get(selectedIndex).getMoney() == 0){
                    kvCouponsChargePrice.put("coin_price",  giveList.get(selectedIndex).getAmount());
                }else {
                    kvCouponsChargePrice.put("coin_price",  giveList.get(selectedIndex).getMoney());
                }
                kvCouponsChargePrice.put("coin_charge_method","支付宝");
                if(giveList.get(selectedIndex).getMoney() == 0){
                    kvPrice.put("price_total", giveList.get(selectedIndex).getAmount());
                }else {
                    kvPrice.put("price_total", giveList.get(selectedIndex).getMoney());
                }
                kvPrice.put("price_type", "充值");
            }
            ApiClient2 client = ApiClient2.getInstance();
            client.queryAlipayOrder(qutTradeNo, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(22);
                    kvCouponsChargePrice.put("is_success", false);
                    kvPrice.put("is_success", false);
                    AnalysysAgent.track(activity, "coin_charge", kvCouponsChargePrice);
                    AnalysysAgent.track(activity, "price", kvPrice);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    // Same token refresh as in loadPayList.
                    String newToken = response.header("token", "");
                    if (!Objects.equals(newToken, "")) {
                        ApiHttpClient.getInstance().setToken(newToken);
                        ApiClient2.getInstance().setToken(newToken);
                    }
                    Log.i(getTag(), json);

                    if(!JsonUtils.isJson(json)){
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    QueryPayInfo payInfo = JSON.parseObject(json, QueryPayInfo.class);

                    if (payInfo != null) {
                        if (payInfo.getTokenStatus() == 0) {
                            if (payInfo.getCode() == 0) {
                                if(payInfo.getData() != null){
                                    // Uses the same success test as the WeChat query: a status or
                                    // trade status containing "success" ignoring case sends 23,
                                    // and everything else sends 22.
                                    if(payInfo.getData().getStatus() != null && payInfo.getData().getStatus().toLowerCase().contains("success")){
                                        handler.sendEmptyMessage(23);
                                        kvCouponsChargePrice.put("is_success", true);
                                        kvPrice.put("is_success", true);
                                    }else if(payInfo.getData().getTradeStatus() != null && payInfo.getData().getTradeStatus().toLowerCase().contains("success")){
                                        handler.sendEmptyMessage(23);
                                        kvCouponsChargePrice.put("is_success", true);
                                        kvPrice.put("is_success", true);
                                    }else {
                                        handler.sendEmptyMessage(22);
                                        kvCouponsChargePrice.put("is_success", false);
                                        kvPrice.put("is_success", false);
                                    }
                                }else {
                                    handler.sendEmptyMessage(22);
                                    kvCouponsChargePrice.put("is_success", false);
                                    kvPrice.put("is_success", false);
                                }
                            } else {
                                handler.sendEmptyMessage(22);
                                kvCouponsChargePrice.put("is_success", false);
                                kvPrice.put("is_success", false);
                            }
                        }else {
                            handler.sendEmptyMessage(22);
                            kvCouponsChargePrice.put("is_success", false);
                            kvPrice.put("is_success", false);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                        kvCouponsChargePrice.put("is_success", false);
                        kvPrice.put("is_success", false);
                    }
                    AnalysysAgent.track(activity, "coin_charge", kvCouponsChargePrice);
                    AnalysysAgent.track(activity, "price", kvPrice);
                }
            });
        }

        /**
         * Fetches the RechargeDialog from WeakHandler's reference and drops the message if the
         * reference or its target is null. Message codes: 17 is the Alipay SDK result, 20 means
         * the list loaded, 21 means the list failed, 22 is a failed order or query, 23 is a
         * confirmed payment, 24 is a network failure on an order request, 32 means the WeChat
         * order is ready, and 33 is a non-JSON server reply.
         */
        private static class PayHandler extends WeakHandler<RechargeDialog> {

            public PayHandler(RechargeDialog targetClass) {
                super(targetClass);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (reference == null) {
                    return;
                }

                // Despite its name, this local holds the RechargeDialog; activity.activity is the
                // host Activity.
                RechargeDialog activity = reference.get();
                if (activity == null) {
                    return;
                }

                DialogInterface dialog1 = activity.dialog;
                Intent mIntent;

                switch (msg.what) {
                    case 17:
                        // 支付回调
                        @SuppressWarnings("unchecked")
                        Map<String, String> map = (Map<String, String>) msg.obj;
                        String result = map.get("result");
                        String resultStatus = map.get("resultStatus");
                        // Status 9000 leads to a server check of outTradeNo rather than relying on
                        // the SDK result. Status 6001 only shows a toast and keeps the dialog
                        // open. Any other status shows a failure toast and dismisses the dialog.
                        if (resultStatus.equals("9000")) {
                            activity.queryAliPayStatus(activity.outTradeNo);
                        } else if (resultStatus.equals("6001")) {
                            ToastUtil.show(activity.activity, "支付取消");
                        } else {
                            ToastUtil.show(activity.activity, "支付失败");
                            if (dialog1 != null) {
                                dialog1.dismiss();
                            }
                        }
                        break;
                    case 20:
                        // Looks for preselectedId in the new list. With no match, selectedIndex
                        // keeps its current value, which is -1 if nothing was tapped. For example,
                        // preselectedId 5 found at position 2 sets selectedIndex to 2, which is
                        // then passed to the adapter.
                        for (int i = 0; i < activity.giveList.size(); i++) {
                            if (activity.preselectedId == activity.giveList.get(i).getId()) {
                                activity.selectedIndex = i;
                                break;
                            }
                        }
                        activity.adapter.updateGoldList(activity.giveList, activity.selectedIndex);
                        break;
                    case 21:
                        ToastUtil.show(activity.activity, "获取充值比例失败");
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                        break;
                    case 22:
                        ToastUtil.show(activity.activity, "充值失败");
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                        break;
                    case 23:
                        // Broadcasts the success application-wide and unregisters the receiver;
                        // the try catches the case where the WeChat query already removed it. It
                        // then shows a loading dialog that outside taps cannot cancel, and
                        // dismissRunnable finishes the flow after 3000 ms.
                        Intent intent = new Intent("PHONE_PAY_SUCCESS");
                        activity.activity.getApplicationContext().sendBroadcast(intent);
                        try {
                            activity.activity.unregisterReceiver(activity.payReceiver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.handler.postDelayed(activity.dismissRunnable, 3000);
                        // 显示加载框
                        activity.showLoading(false);
                        break;
                    case 24:
                        ToastUtil.show(activity.activity, "网络异常");
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                        break;
                    case 32:
                        // Builds the WeChat pay request from the stored order fields, with the
                        // fixed package value the WeChat SDK uses for app payments. If WeChat is
                        // not installed, a toast is shown and the dialog is dismissed.
                        if (activity.wxApi.isWXAppInstalled()) {
                            PayReq request = new PayReq();
                            request.appId = activity.wxPayInfo.getData().getAppid();
                            request.nonceStr = activity.wxPayInfo.getData().getNonce_str();
                            request.packageValue = "Sign=WXPay";
                            request.sign = activity.wxPayInfo.getData().getSign();
                            request.partnerId = activity.wxPayInfo.getData().getPartnerid();
                            request.prepayId = activity.wxPayInfo.getData().getPrepay_id();
                            request.timeStamp = activity.wxPayInfo.getData().getTimestamp();

                            activity.wxApi.sendReq(request);
                            activity.wxPayStarted = true;
                        } else {
                            ToastUtil.show(activity.activity, "请先安装微信客户端");
                            if (dialog1 != null) {
                                dialog1.dismiss();
                            }
                        }
                        break;
                    case 33:
                        ToastUtil.show(activity.activity, "服务器开小差了");
                        // Unlike the other failure codes, a non-JSON reply also broadcasts
                        // PHONE_PAY_FAIL to the whole application.
                        mIntent = new Intent("PHONE_PAY_FAIL");
                        activity.activity.getApplicationContext().sendBroadcast(mIntent);
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                        break;
                }
            }
        }
        /**
         * Runs 3 seconds after message 23. It shows the success toast, hides the loading dialog
         * and broadcasts REFRESH_PERSONAL, then dismisses the dialog. The dismiss listener then
         * tries to unregister the receiver again and catches the resulting error.
         */
        private Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(activity, "充值成功");
                hideLoading();
                Intent mIntent = new Intent("REFRESH_PERSONAL");
                activity.getApplicationContext().sendBroadcast(mIntent);
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        };

        /**
         * The flag only takes effect when the loading dialog is first built; later calls reuse it
         * with the original setting. The isShowing check avoids calling show on a dialog that is
         * already visible.
         */
        public void showLoading(boolean flag) {
            if (loadingDialog == null) {
                LoadingDialogBuilder builder = new LoadingDialogBuilder(activity);
                builder.setCanceledOnTouchOutside(flag);
                loadingDialog = builder.createDialog();
            }
            if (loadingDialog != null) {
                synchronized (loadingDialog) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            }
        }

        /**
         * Dismisses the loading dialog but keeps the instance, so a later showLoading reuses it.
         */
        public void hideLoading() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Receives the dialog and the selected index, which is -1 when nothing is chosen, on every
     * WeChat button click before any payment request.
     */
    public interface WxPayCallback {
        void onClick3(DialogInterface dialog, int which);
    }

    /**
     * Receives the dialog and the selected index, which is -1 when nothing is chosen, on every
     * Alipay button click before any payment request.
     */
    public interface AliPayCallback {
        void onClick2(DialogInterface dialog, int which);
    }

}
