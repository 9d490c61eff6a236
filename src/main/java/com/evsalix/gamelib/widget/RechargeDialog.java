/*
 * Builds a full-width, bottom-anchored dialog that lists recharge options fetched from the server
 * and pays for the selected one through WeChat or Alipay. The constructor starts loading the
 * option list at once; create() then inflates the views, wires the pay buttons and registers a
 * broadcast receiver that is unregistered when the dialog is dismissed. Server callbacks and the
 * Alipay worker thread report back by sending numbered messages to PayHandler, which reaches the
 * builder through a weak reference and does the toasts, adapter updates, WeChat launch and
 * dismissals. Builder fields such as rechargeOptions, selectedIndex, wxPayInfo and outTradeNo
 * carry state between the callbacks, the handler and the receiver. A confirmed order broadcasts
 * success and closes the dialog three seconds later.
 */
package com.evsalix.gamelib.widget;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.adapter.RechargeGoldAdapter;
import com.evsalix.gamelib.bean.AlipayInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.QueryPayInfo;
import com.evsalix.gamelib.bean.WXPayInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.api.ApiClient2;
import app.common.AppConfig;
import app.common.AppPrefs;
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

public class RechargeDialog {

    private static final String TAG = RechargeDialog.class.getSimpleName();
    /**
     * Exposes the tag under which the builder logs every server response body.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Optional hook for the Alipay button, called with the dialog and the current selection index,
     * which is -1 when nothing is picked; it runs before the builder checks the selection or
     * requests an order.
     */
    public interface AliPayClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    /**
     * Same contract as AliPayClickListener, for the WeChat button.
     */
    public interface WeChatPayClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    /**
     * Holds the dialog's state between network callbacks, handler messages and the broadcast
     * receiver; PayHandler reaches it only through a weak reference.
     */
    public static class RechargeDialogBuilder {

        /**
         * Replaced in create(); handler case 20 pushes the loaded list into whichever instance
         * this field holds when the message arrives.
         */
        private RechargeGoldAdapter adapter;
        /**
         * Receives the numbered result messages from every network callback and the Alipay thread,
         * and also schedules paySuccessRunnable.
         */
        private PayHandler handler;
        private Activity activity;
        /**
         * Only read by dismissLoading, which skips it when it is null or not showing.
         */
        private Dialog loadingDialog;
        /**
         * Set by create() so the handler, the receiver and paySuccessRunnable can close the
         * dialog; null until create() runs.
         */
        private DialogInterface dialog;
        private RechargeDialog.AliPayClickListener aliPayListener;
        private RechargeDialog.WeChatPayClickListener weChatPayListener;
        /**
         * Starts empty and is replaced by the server list in loadPayList; indexed with
         * selectedIndex when a pay button is tapped and when analytics maps are built.
         */
        private List<PayListInfo.DataBean.GiveLlistBean> rechargeOptions;
        private IWXAPI wxApi;
        /**
         * Parsed WeChat order from requestWxPay, read by handler case 32 to build the PayReq and
         * by the WX_PAY receiver to query the order afterwards.
         */
        private WXPayInfo wxPayInfo;
        private BroadcastReceiver payReceiver;
        /**
         * Alipay order number saved in requestAliPay and passed to queryAliPayResult once the SDK
         * reports status 9000.
         */
        private String outTradeNo;
        private boolean wxPayStarted;
        /**
         * Position of the chosen option, -1 while none is chosen; written only by the adapter's
         * selection listener set in create().
         */
        private int selectedIndex;
        /**
         * 0 gives a four-column grid, 1 a two-column grid with spacing; defaults to 1.
         */
        private int layoutStyle;

        /**
         * Creates the handler and the empty list before the null check so both exist in every
         * case; a null context returns early, leaving activity, adapter and wxApi null, and
         * create() then returns null. Otherwise the list request starts here, so its response may
         * arrive before or after create() is called.
         */
        public RechargeDialogBuilder(Activity context) {
            handler = new PayHandler(this);
            rechargeOptions = new ArrayList<>();
            selectedIndex = -1;
            layoutStyle = 1;
            if (context == null) {
                return;
            }
            activity = context;
            adapter = new RechargeGoldAdapter(context, rechargeOptions);
            loadPayList();
            wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.WX_APP_ID);
        }

        /**
         * Set the configuration item style
         *
         * @param layoutStyle: 0-Configuration items are arranged in a four-column grid;
         * 1-Configuration items are arranged in a two-column grid with spacing;
         */
        public RechargeDialogBuilder setLayoutStyle(int layoutStyle) {
            // Only takes effect if set before create(), which reads layoutStyle once while
            // configuring the list.
            this.layoutStyle = layoutStyle;
            return this;
        }

        /**
         * Builds and configures the dialog but does not show it, so the caller must call show() on
         * the result; returns null when the builder was made without an activity.
         */
        public Dialog create() {
            if (activity == null) {
                new Throwable("Dialog context is null");
                return null;
            }

            Dialog dialog = new Dialog(activity);
            View view = LayoutInflater.from(activity).inflate(LayoutIds.dialog_recharge, null);

            ImageView iv_recharge_d = view.findViewById(ViewIds.iv_recharge_d);
            RecyclerView rv_recharge_d = view.findViewById(ViewIds.rv_recharge_d);
            Button bt_recharge_wechat = view.findViewById(ViewIds.bt_recharge_wechat);
            Button bt_recharge_ali = view.findViewById(ViewIds.bt_recharge_ali);
            TextView tv_recharge_protocol = view.findViewById(ViewIds.tv_recharge_protocol);

            // The close icon only dismisses; dismissal also runs the listener that unregisters
            // payReceiver.
            iv_recharge_d.setOnClickListener(v -> dialog.dismiss());

            tv_recharge_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("protocolType", 4);
                    ActivityNavigator.startActivity(activity, ProtocolActivity.class, bundle);
                }
            });

            // A fresh adapter over the current rechargeOptions; if the list already arrived it is
            // passed here, otherwise handler case 20 later calls setData on this adapter.
            adapter = new RechargeGoldAdapter(activity, rechargeOptions);

            // Any other layoutStyle leaves the RecyclerView with no layout manager or adapter and
            // never sets selectedIndex, so both pay buttons only show the prompt toast.
            if (layoutStyle == 0) {
                rv_recharge_d.setLayoutManager(new GridLayoutManager(activity, 4));
                rv_recharge_d.setAdapter(adapter);
                adapter.setOnRechargeSelectedListener(position -> selectedIndex = position);
            } else if (layoutStyle == 1) {
                rv_recharge_d.setLayoutManager(new GridLayoutManager(activity, 2));
                rv_recharge_d.addItemDecoration(new GridSpacingItemDecoration(activity, 2, 10));
                rv_recharge_d.setAdapter(adapter);
                adapter.setOnRechargeSelectedListener(position -> selectedIndex = position);
            }

            this.dialog = dialog;

            // The external listener runs first, even with no selection; then -1 shows a prompt
            // toast and any other index requests a WeChat order for that option's id.
            bt_recharge_wechat.setOnClickListener(v -> {
                if (weChatPayListener != null) {
                    weChatPayListener.onClick(dialog, selectedIndex);
                }
                if (selectedIndex == -1) {
                    ToastUtil.show(activity, "\u8bf7\u9009\u62e9\u5145\u503c\u91d1\u989d");
                } else {
                    if (rechargeOptions != null) {
                        requestWxPay(rechargeOptions.get(selectedIndex).getId());
                    }
                }
            });

            // Same flow as the WeChat button, but requests an Alipay order.
            bt_recharge_ali.setOnClickListener(v -> {
                if (aliPayListener != null) {
                    aliPayListener.onClick(dialog, selectedIndex);
                }
                if (selectedIndex == -1) {
                    ToastUtil.show(activity, "\u8bf7\u9009\u62e9\u5145\u503c\u91d1\u989d");
                } else {
                    if (rechargeOptions != null) {
                        requestAliPay(rechargeOptions.get(selectedIndex).getId());
                    }
                }
            });

            // WX_PAY queries the WeChat order only when the stored WeChat result in AppPrefs
            // equals 0 and an order was created; TOKEN_INVALID just closes the dialog.
            payReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Objects.equals(intent.getAction(), "WX_PAY")) {
                        if (AppPrefs.getWxPayResult() == 0) {
                            if (wxPayInfo != null) {
                                // The order is looked up by the timestamp field of the stored
                                // WeChat order data.
                                queryWxPayResult(wxPayInfo.getData().getTimestamp());
                            }
                        }
                    } else if (Objects.equals(intent.getAction(), "TOKEN_INVALID")) {
                        if (RechargeDialogBuilder.this.dialog != null) {
                            RechargeDialogBuilder.this.dialog.dismiss();
                        }
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WX_PAY");
            intentFilter.addAction("TOKEN_INVALID");
            // Registered against the activity; the dismiss listener below is the only place it is
            // unregistered.
            activity.registerReceiver(payReceiver, intentFilter);

            dialog.setOnDismissListener(dialog1 -> {
                if (payReceiver != null) {
                    activity.unregisterReceiver(payReceiver);
                }
            });

            // Android requires window features to be requested before content is added, so this
            // must stay ahead of setContentView below.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);
            // Bottom gravity plus a MATCH_PARENT width make the dialog a full-width panel at the
            // bottom of the screen, and outside touches do not cancel it.
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(view);
            WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
            windowparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(windowparams);

            return dialog;
        }

        /**
         * Reads the builder through reference.get(); when the reference or the builder is null the
         * message is ignored, so late replies after collection do nothing.
         */
        private static class PayHandler extends WeakHandler<RechargeDialogBuilder> {

            public PayHandler(RechargeDialogBuilder refrence) {
                super(refrence);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (reference == null) {
                    return;
                }
                RechargeDialogBuilder builder = reference.get();
                if (builder == null) {
                    return;
                }
                switch (msg.what) {
                    // recharge list loaded
                    case 20:
                        // Hands the list that loadPayList stored to the adapter now on screen.
                        builder.adapter.setData(builder.rechargeOptions);
                        break;

                    // recharge list could not be loaded
                    case 21:
                        ToastUtil.show(builder.activity, "\u83b7\u53d6\u5145\u503c\u6bd4\u4f8b\u5931\u8d25");
                        if (builder.dialog != null) {
                            builder.dialog.dismiss();
                        }
                        break;

                    // order confirmed as paid
                    case 23:
                        // Sent through the application context; the toast, the REFRESH_PERSONAL
                        // broadcast and the dismissal follow 3000 ms later in paySuccessRunnable.
                        Intent intent5 = new Intent("PHONE_PAY_SUCCESS");
                        builder.activity.getApplicationContext().sendBroadcast(intent5);
                        builder.handler.postDelayed(builder.paySuccessRunnable, 3000L);
                        break;

                    // order creation or payment check failed
                    case 22:
                        Toast.makeText(builder.activity, "\u5145\u503c\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        if (builder.dialog != null) {
                            builder.dialog.dismiss();
                        }
                        break;

                    // network failure while creating an order
                    case 24:
                        ToastUtil.show(builder.activity, "\u7f51\u7edc\u5f02\u5e38");
                        if (builder.dialog != null) {
                            builder.dialog.dismiss();
                        }
                        break;

                    // server answered with something that is not JSON
                    case 33:
                        ToastUtil.show(builder.activity, "\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86");
                        Intent intent7 = new Intent("PHONE_PAY_FAIL");
                        builder.activity.getApplicationContext().sendBroadcast(intent7);
                        if (builder.dialog != null) {
                            builder.dialog.dismiss();
                        }
                        break;

                    // Alipay SDK returned its result
                    case 17:
                        // msg.obj is the map PayTask.payV2 returned on the pay thread;
                        // resultStatus 9000 triggers a server-side check with outTradeNo, 6001
                        // only toasts and leaves the dialog open for another try, and any other
                        // code toasts and closes it.
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        String memo = result.get("result");
                        String resultStatus = result.get("resultStatus");
                        if (resultStatus.equals("9000")) {
                            builder.queryAliPayResult(builder.outTradeNo);
                        } else if (resultStatus.equals("6001")) {
                            Toast.makeText(builder.activity, "\u652f\u4ed8\u53d6\u6d88", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(builder.activity, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            if (builder.dialog != null) {
                                builder.dialog.dismiss();
                            }
                        }
                        break;

                    // WeChat order created, hand it to the WeChat app
                    case 32:
                        // Without the WeChat app installed no request is sent and the dialog
                        // closes; otherwise the PayReq is filled from the server's order data,
                        // with the fixed package value the WeChat SDK expects for app payments.
                        if (builder.wxApi.isWXAppInstalled()) {
                            PayReq request = new PayReq();
                            request.appId = builder.wxPayInfo.getData().getAppid();
                            request.nonceStr = builder.wxPayInfo.getData().getNonce_str();
                            request.packageValue = "Sign=WXPay";
                            request.sign = builder.wxPayInfo.getData().getSign();
                            request.partnerId = builder.wxPayInfo.getData().getPartnerid();
                            request.prepayId = builder.wxPayInfo.getData().getPrepay_id();
                            request.timeStamp = builder.wxPayInfo.getData().getTimestamp();
                            builder.wxApi.sendReq(request);
                            builder.wxPayStarted = true;
                        } else {
                            ToastUtil.show(builder.activity, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                            if (builder.dialog != null) {
                                builder.dialog.dismiss();
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Requests the option list; a transport failure, a null parse or a non-zero tokenStatus or
         * code sends 21, which closes the dialog, while a reply that is not JSON sends 33.
         */
        private void loadPayList() {
            ApiClient2 client = ApiClient2.getInstance();
            // Callback here is okhttp3.Callback, because the single-type import shadows the
            // same-named interface of this package.
            client.getPayList(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(21);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    // A non-empty token header replaces the client's token; a missing header
                    // defaults to the empty string and is ignored. The same step opens every
                    // response handler below.
                    String token = response.header("token", "");
                    if (!Objects.equals(token, "")) {
                        ApiClient2.getInstance().setToken(token);
                    }
                    Log.i(TAG, body);

                    if (!JsonUtils.isJson(body)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    PayListInfo info = JSON.parseObject(body, PayListInfo.class);
                    if (info != null) {
                        if (info.getTokenStatus() == 0) {
                            if (info.getCode() == 0) {
                                // Replaces the list reference rather than filling the old one, so
                                // an adapter built earlier only sees the new items through setData
                                // in case 20.
                                rechargeOptions = info.getData().getGiveLlist();
                                handler.sendEmptyMessage(20);
                            } else {
                                handler.sendEmptyMessage(21);
                            }
                        } else {
                            handler.sendEmptyMessage(21);
                        }
                    } else {
                        handler.sendEmptyMessage(21);
                    }
                }
            });
        }


        /**
         * Creates a WeChat order for the option id; the parsed reply is stored in wxPayInfo before
         * any check, then success sends 32, a transport failure 24 and any rejection 22.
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
                    String body = response.body().string();
                    String token = response.header("token", "");
                    if (!Objects.equals(token, "")) {
                        ApiClient2.getInstance().setToken(token);
                    }
                    Log.i(TAG, body);

                    if (!JsonUtils.isJson(body)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    wxPayInfo = JSON.parseObject(body, WXPayInfo.class);
                    if (wxPayInfo != null) {
                        if (wxPayInfo.getTokenStatus() == 0) {
                            if (wxPayInfo.getCode() == 0) {
                                handler.sendEmptyMessage(32);
                            } else {
                                handler.sendEmptyMessage(22);
                            }
                        } else {
                            handler.sendEmptyMessage(22);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                    }
                }
            });
        }


        /**
         * Creates an Alipay order; on success the order string goes to the Alipay SDK on a worker
         * thread and the order number is kept for the later check, while a transport failure sends
         * 24 and any rejection 22.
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
                    String body = response.body().string();
                    String token = response.header("token", "");
                    if (!Objects.equals(token, "")) {
                        ApiClient2.getInstance().setToken(token);
                    }
                    Log.i(TAG, body);

                    if (!JsonUtils.isJson(body)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    AlipayInfo info = JSON.parseObject(body, AlipayInfo.class);
                    if (info != null) {
                        if (info.getTokenStatus() == 0) {
                            if (info.getCode() == 0) {
                                // the Alipay SDK blocks, so it runs on its own thread
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(activity);
                                        // The order string from the server goes straight to the
                                        // SDK; true asks the SDK to show its own loading view
                                        // while it works.
                                        Map<String, String> result = alipay.payV2(info.getData().getBody(), true);
                                        Message msg = Message.obtain();
                                        msg.what = 17;
                                        msg.obj = result;
                                        // The result map is handed to the handler as message 17
                                        // instead of being handled on this worker thread.
                                        handler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable, "paythread");
                                payThread.start();
                                outTradeNo = info.getData().getQutTradeNo();
                            } else {
                                handler.sendEmptyMessage(22);
                            }
                        } else {
                            handler.sendEmptyMessage(22);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                    }
                }
            });
        }

        /**
         * Posted by handler case 23 with a 3000 ms delay; it uses the builder's activity and
         * dialog fields directly, and closing the dialog here also unregisters payReceiver.
         */
        private Runnable paySuccessRunnable = new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(activity, "\u5145\u503c\u6210\u529f");
                dismissLoading();
                Intent intent5 = new Intent("REFRESH_PERSONAL");
                activity.getApplicationContext().sendBroadcast(intent5);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };

        /**
         * Asks the server whether the WeChat order was paid and records the outcome as two
         * analytics events, coin_charge and price, with is_success set from the result. A reply
         * that is not JSON returns before tracking, so no event is sent in that case.
         */
        private void queryWxPayResult(String orderNo) {
            Map<String, Object> coinChargeMap = new HashMap<>();
            Map<String, Object> priceMap = new HashMap<>();

            // Without a selection both maps carry only is_success. The price is money unless money
            // is 0, then amount: money 0 with amount 6 gives 6, money 12 gives 12.
            if (rechargeOptions != null && selectedIndex != -1) {
                coinChargeMap.put("coin_count", rechargeOptions.get(selectedIndex).getCoupons());
                if (rechargeOptions.get(selectedIndex).getMoney() == 0) {
                    coinChargeMap.put("coin_price", rechargeOptions.get(selectedIndex).getAmount());
                } else {
                    coinChargeMap.put("coin_price", rechargeOptions.get(selectedIndex).getMoney());
                }
                coinChargeMap.put("coin_charge_method", "\u5fae\u4fe1");

                if (rechargeOptions.get(selectedIndex).getMoney() == 0) {
                    priceMap.put("price_total", rechargeOptions.get(selectedIndex).getAmount());
                } else {
                    priceMap.put("price_total", rechargeOptions.get(selectedIndex).getMoney());
                }
                priceMap.put("price_type", "\u5145\u503c");
            }

            ApiClient2 client = ApiClient2.getInstance();
            client.queryWeChatOrder(orderNo, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(22);
                    coinChargeMap.put("is_success", false);
                    priceMap.put("is_success", false);
                    AnalysysAgent.track(activity, "coin_charge", coinChargeMap);
                    AnalysysAgent.track(activity, "price", priceMap);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    String token = response.header("token", "");
                    if (!Objects.equals(token, "")) {
                        ApiClient2.getInstance().setToken(token);
                    }
                    Log.i(TAG, body);

                    if (!JsonUtils.isJson(body)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    QueryPayInfo info = JSON.parseObject(body, QueryPayInfo.class);
                    if (info != null) {
                        if (info.getTokenStatus() == 0) {
                            if (info.getCode() == 0) {
                                if (info.getData() != null) {
                                    // Paid if either status or tradeStatus contains "success" in
                                    // any letter case: "TRADE_SUCCESS" lowercases to
                                    // "trade_success" and matches, "WAIT_BUYER_PAY" does not.
                                    if (info.getData().getStatus() != null &&
                                            info.getData().getStatus().toLowerCase().contains("success")) {
                                        handler.sendEmptyMessage(23);
                                        coinChargeMap.put("is_success", true);
                                        priceMap.put("is_success", true);
                                    } else if (info.getData().getTradeStatus() != null &&
                                            info.getData().getTradeStatus().toLowerCase().contains("success")) {
                                        handler.sendEmptyMessage(23);
                                        coinChargeMap.put("is_success", true);
                                        priceMap.put("is_success", true);
                                    } else {
                                        handler.sendEmptyMessage(22);
                                        coinChargeMap.put("is_success", false);
                                        priceMap.put("is_success", false);
                                    }
                                } else {
                                    handler.sendEmptyMessage(22);
                                    coinChargeMap.put("is_success", false);
                                    priceMap.put("is_success", false);
                                }
                            } else {
                                handler.sendEmptyMessage(22);
                                coinChargeMap.put("is_success", false);
                                priceMap.put("is_success", false);
                            }
                        } else {
                            handler.sendEmptyMessage(22);
                            coinChargeMap.put("is_success", false);
                            priceMap.put("is_success", false);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                        coinChargeMap.put("is_success", false);
                        priceMap.put("is_success", false);
                    }
                    // Tracking runs after the handler message, on the success branch and on every
                    // failure branch above.
                    AnalysysAgent.track(activity, "coin_charge", coinChargeMap);
                    AnalysysAgent.track(activity, "price", priceMap);
                }
            });
        }

        /**
         * Same flow, result checks and analytics as queryWxPayResult, but keyed by the Alipay
         * order number and with its own method label.
         */
        private void queryAliPayResult(String outTradeNo) {
            Map<String, Object> coinChargeMap = new HashMap<>();
            Map<String, Object> priceMap = new HashMap<>();
            if (rechargeOptions != null && selectedIndex != -1) {
                coinChargeMap.put("coin_count", rechargeOptions.get(selectedIndex).getCoupons());
                if (rechargeOptions.get(selectedIndex).getMoney() == 0) {
                    coinChargeMap.put("coin_price", rechargeOptions.get(selectedIndex).getAmount());
                } else {
                    coinChargeMap.put("coin_price", rechargeOptions.get(selectedIndex).getMoney());
                }
                coinChargeMap.put("coin_charge_method", "\u652f\u4ed8\u5b9d");

                if (rechargeOptions.get(selectedIndex).getMoney() == 0) {
                    priceMap.put("price_total", rechargeOptions.get(selectedIndex).getAmount());
                } else {
                    priceMap.put("price_total", rechargeOptions.get(selectedIndex).getMoney());
                }
                priceMap.put("price_type", "\u5145\u503c");
            }

            ApiClient2 client = ApiClient2.getInstance();
            client.queryAlipayOrder(outTradeNo, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(22);
                    coinChargeMap.put("is_success", false);
                    priceMap.put("is_success", false);
                    AnalysysAgent.track(activity, "coin_charge", coinChargeMap);
                    AnalysysAgent.track(activity, "price", priceMap);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    String token = response.header("token", "");
                    if (!Objects.equals(token, "")) {
                        ApiClient2.getInstance().setToken(token);
                    }
                    Log.i(TAG, body);

                    if (!JsonUtils.isJson(body)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    QueryPayInfo bean = JSON.parseObject(body, QueryPayInfo.class);
                    if (bean != null) {
                        if (bean.getTokenStatus() == 0) {
                            if (bean.getCode() == 0) {
                                if (bean.getData() != null) {
                                    if (bean.getData().getStatus() != null &&
                                            bean.getData().getStatus().toLowerCase().contains("success")) {
                                        handler.sendEmptyMessage(23);
                                        coinChargeMap.put("is_success", true);
                                        priceMap.put("is_success", true);
                                    } else if (bean.getData().getTradeStatus() != null &&
                                            bean.getData().getTradeStatus().toLowerCase().contains("success")) {
                                        handler.sendEmptyMessage(23);
                                        coinChargeMap.put("is_success", true);
                                        priceMap.put("is_success", true);
                                    } else {
                                        handler.sendEmptyMessage(22);
                                        coinChargeMap.put("is_success", false);
                                        priceMap.put("is_success", false);
                                    }
                                } else {
                                    handler.sendEmptyMessage(22);
                                    coinChargeMap.put("is_success", false);
                                    priceMap.put("is_success", false);
                                }
                            } else {
                                handler.sendEmptyMessage(22);
                                coinChargeMap.put("is_success", false);
                                priceMap.put("is_success", false);
                            }
                        } else {
                            handler.sendEmptyMessage(22);
                            coinChargeMap.put("is_success", false);
                            priceMap.put("is_success", false);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                        coinChargeMap.put("is_success", false);
                        priceMap.put("is_success", false);
                    }
                    AnalysysAgent.track(activity, "coin_charge", coinChargeMap);
                    AnalysysAgent.track(activity, "price", priceMap);
                }
            });
        }

        /**
         * No-op when no loading dialog exists or it is not showing.
         */
        public void dismissLoading() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        /**
         * Lets outside code close the dialog; a no-op before create(). Dismissal runs the listener
         * that unregisters payReceiver.
         */
        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }
}
