/*
 * Runs a recharge dialog: it fetches the recharge options when constructed, shows them in a
 * four-column grid, and on a pick requests a WeChat and an Alipay QR code for the same option.
 * Network callbacks only store parsed replies and send numbered messages to PayHandler, which
 * updates views and starts or continues order-status polling. Each QR display raises a per-channel
 * poll id that every status query carries, so replies from an older code or a closed dialog end
 * their chain. A paid order is broadcast, a loading dialog shows, and three seconds later
 * everything closes. Dismissing clears handler work and unregisters the token receiver.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.adapter.PadPaySelectAdapter;
import com.evsalix.gamelib.bean.AliPadCodeInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.QueryPayInfo;
import com.evsalix.gamelib.bean.WXPadCodeInfo;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.api.ApiClient2;
import app.sdk.core.common.BitmapUtils;
import app.common.JsonUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the shared log tag and the dialog class.
 */
public class PadRechargeDialogs {

    private static final String TAG = PadRechargeDialogs.class.getSimpleName();

    /**
     * One instance per recharge flow: construct it, which starts loading the options at once, then
     * call createDialog and show the result; createDialog creates the adapter that the
     * options-loaded message fills.
     */
    public static class PadRechargeDialog {
        private Dialog dialog;
        private Context context;

        /**
         * 微信支付
         */
        private ImageView wxPayImage;
        /**
         * 支付宝支付
         */
        private ImageView aliPayImage;

        /**
         * Latest parsed QR replies, written in the network callbacks and read when messages 3/4
         * and 5/6 are handled, so a newer pick also changes the order number that later polls
         * query.
         */
        private WXPadCodeInfo wxCodeInfo;
        private AliPadCodeInfo aliCodeInfo;

        // Raised each time a QR code is shown; only the poll chain carrying the current value goes on.
        private int wxPollId;
        private int aliPollId;

        /**
         * Starts empty for the adapter; loadPayList replaces this reference with the server's
         * list, and message 20 hands the new list to the adapter, which still holds the old one.
         */
        private List<PayListInfo.DataBean.GiveLlistBean> giveList = new ArrayList<>();
        private PayHandler handler = new PayHandler(this);
        private PadPaySelectAdapter adapter;

        /**
         * Registered in createDialog and unregistered on dismiss; it closes the dialog when a
         * token-invalid broadcast arrives.
         */
        private BroadcastReceiver receiver;
        /**
         * Created on the first showLoading and reused afterwards.
         */
        private Dialog loadingDialog;

        /**
         * Runs three seconds after a paid status (messages 7/8): toasts, hides the loading dialog,
         * asks for a profile refresh by broadcast, and closes the recharge dialog, which runs the
         * dismiss cleanup.
         */
        private Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, "充值成功");
                hideLoading();

                Intent intent1 = new Intent("REFRESH_PERSON");
                context.getApplicationContext().sendBroadcast(intent1);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };

        /**
         * Codes: 20 list loaded, 21 list failed, 3/4 WeChat/Alipay QR received, 5/6 poll again,
         * 7/8 paid, 33 reply not JSON, 1/2 WeChat/Alipay QR request failed.
         */
        public static class PayHandler extends WeakHandler<PadRechargeDialog> {

            public PayHandler(PadRechargeDialog padRechargeDialog) {
                super(padRechargeDialog);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message is dropped once reference or the dialog it yields is null, so late
                // network replies do nothing.
                if (reference == null) {
                    return;
                }

                // Despite its name this is the PadRechargeDialog; its Android Context is
                // context.context.
                PadRechargeDialog context = reference.get();
                if (context == null) {
                    return;
                }

                switch (msg.what) {

                    // A QR request failure only toasts; any QR already shown stays on screen and
                    // its poll chain goes on, because no poll id changes.
                    case 1:
                    case 2: {
                        ToastUtil.show(context.context, "获取支付二维码失败");
                        break;
                    }
                    // The options list was stored in giveList by the network callback; the adapter
                    // receives it here.
                    case 20: {
                        context.adapter.setData(context.giveList);
                        break;
                    }
                    case 3: {
                        if (context.wxCodeInfo != null && context.wxCodeInfo.getData() != null) {
                            // The QR bitmap is drawn at the image view's current laid-out width
                            // and height.
                            Bitmap bitmap = BitmapUtils.createQrBitmap(context.wxCodeInfo.getData().getCodeUrl(), context.wxPayImage.getWidth(), context.wxPayImage.getHeight());
                            context.wxPayImage.setImageBitmap(bitmap);

                            // Raising the id before the first query makes any older chain stale:
                            // two codes shown in a row give ids 1 then 2, and a late reply tagged
                            // 1 no longer matches.
                            context.wxPollId++;
                            context.queryWxOrderStatus(context.wxCodeInfo.getData().getOrderNumber());
                        }
                        break;
                    }
                    // Same as message 3 for Alipay, with its own poll id and trade number.
                    case 4: {
                        if (context.aliCodeInfo != null && context.aliCodeInfo.getData() != null) {
                            Bitmap bitmap = BitmapUtils.createQrBitmap(context.aliCodeInfo.getData().getQrCode(), context.aliPayImage.getWidth(), context.aliPayImage.getHeight());
                            context.aliPayImage.setImageBitmap(bitmap);

                            context.aliPollId++;
                            context.queryAliOrderStatus(context.aliCodeInfo.getData().getOutTradeNo());
                        }
                        break;
                    }
                    // 尚未支付成功，继续查询订单状态
                    case 5: {
                        // Continue only while the reply belongs to the current chain; the next
                        // query goes out at once with no wait, using the order number of the
                        // latest WeChat code.
                        if (msg.arg1 == context.wxPollId && context.wxCodeInfo != null && context.wxCodeInfo.getData() != null) {
                            context.queryWxOrderStatus(context.wxCodeInfo.getData().getOrderNumber());
                        }
                        break;
                    }
                    case 6: {
                        // Alipay counterpart of message 5.
                        if (msg.arg1 == context.aliPollId && context.aliCodeInfo != null && context.aliCodeInfo.getData() != null) {
                            context.queryAliOrderStatus(context.aliCodeInfo.getData().getOutTradeNo());
                        }
                        break;
                    }
                    case 7: {
                        // A paid reply from an older chain is ignored, so only the code on screen
                        // can finish the flow.
                        if (msg.arg1 != context.wxPollId) {
                            break;
                        }
                        Intent intent = new Intent("PAD_PAY_SUCCESS");
                        context.context.getApplicationContext().sendBroadcast(intent);

                        // The loading dialog covers the three-second wait; the false argument only
                        // takes effect if this call first creates the loading dialog.
                        context.showLoading(false);
                        context.handler.postDelayed(context.successRunnable, 3000L);
                        break;
                    }
                    case 8: {
                        if (msg.arg1 != context.aliPollId) {
                            break;
                        }
                        Intent intent = new Intent("PAD_PAY_SUCCESS");
                        context.context.getApplicationContext().sendBroadcast(intent);

                        context.showLoading(false);
                        context.handler.postDelayed(context.successRunnable, 3000L);
                        break;
                    }
                    // Options could not be loaded (network error, nonzero token status or code, or
                    // no parsed reply), so the dialog closes.
                    case 21: {
                        ToastUtil.show(context.context, "获取充值比例失败");
                        if (context.dialog != null) {
                            context.dialog.dismiss();
                        }
                        break;
                    }
                    // A non-JSON body from any request ends the flow with a failure broadcast; it
                    // carries no poll id, so it is never ignored as stale.
                    case 33: {
                        ToastUtil.show(context.context, "服务器开小差了");

                        Intent intent = new Intent("PAD_PAY_FAIL");
                        context.context.getApplicationContext().sendBroadcast(intent);

                        if (context.dialog != null) {
                            context.dialog.dismiss();
                        }
                        break;
                    }
                }
            }
        }

        /**
         * With a null context nothing is stored and no request is sent, and createDialog then
         * returns null; otherwise the options request starts here, before any view exists.
         */
        public PadRechargeDialog(Context context) {
            if (context == null) {
                return;
            }
            this.context = context;

            loadPayList();
        }

        public Dialog createDialog() {

            if (context == null) {
                new Throwable("Dialog context is null");
                return null;
            }

            // Kept in a field so successRunnable, the receiver and the handler cases can dismiss
            // it.
            dialog = new Dialog(context);
            //界面View
            View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_pad_recharge, null);
            ImageView iv_pad_recharge = contentView.findViewById(ViewIds.iv_pad_recharge);
            RecyclerView rv_pad_recharge = contentView.findViewById(ViewIds.rv_pad_recharge);
            wxPayImage = contentView.findViewById(ViewIds.iv_pad_recharge_wxpay);
            aliPayImage = contentView.findViewById(ViewIds.iv_pad_recharge_alipay);
            TextView tv_pad_recharge_protocol = contentView.findViewById(ViewIds.tv_pad_recharge_protocol);

            // Closing through the icon runs the same dismiss cleanup as every other close.
            iv_pad_recharge.setOnClickListener(v -> dialog.dismiss());

            tv_pad_recharge_protocol.setOnClickListener(v -> {
                //跳转协议界面
                Intent intent = new Intent(context, PadProtocolActivity.class);
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context needs NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });

            // Built over whatever giveList holds now; message 20 supplies the loaded list.
            adapter = new PadPaySelectAdapter(context, giveList);

            // Four columns, and the spacing decoration is given the same count, so the two must
            // change together.
            rv_pad_recharge.setLayoutManager(new GridLayoutManager(context, 4));
            rv_pad_recharge.addItemDecoration(new GridSpacingItemDecoration(context, 4, 14));

            rv_pad_recharge.setAdapter(adapter);

            adapter.setOnPadItemSelectedListener(position -> {
                // -1 means no option is selected, so nothing is requested; otherwise both channels
                // are asked for a code for the same option id, from the current giveList.
                if (position != -1) {
                    requestWxCode(giveList.get(position).getId());
                    requestAliCode(giveList.get(position).getId());
                }
            });

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Objects.equals(intent.getAction(), "PAD_TOKEN_INVALID")) {
                        // Dismissing here runs the dismiss listener, which also unregisters this
                        // receiver.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction("PAD_TOKEN_INVALID");
            // Registered on the context passed in; each createDialog call registers a new receiver
            // into the field, and the dismiss listener unregisters the one the field holds.
            context.registerReceiver(receiver, filter);

            dialog.setOnDismissListener(dialog -> {
                // Runs on every kind of close, so handler work and the receiver end with the
                // dialog. A status reply still in flight then carries an old poll id, so its chain
                // ends too.
                PadRechargeDialog.this.handler.clear();
                wxPollId++;
                aliPollId++;
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                }
            });

            // Title removal must be requested before setContentView below.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //对话框的界面设置给对话框窗口
            Window window = dialog.getWindow();
            //不当点击对话框之外时对话框消失
            dialog.setCanceledOnTouchOutside(false);

            if (window != null) {
                window.setContentView(contentView);
            }

            // Full-width window with a transparent background so only the layout's own shape
            // shows; the height keeps the window's existing value.
            WindowManager.LayoutParams windowparams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
            windowparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置窗口背景为透明色
            dialog.getWindow().setAttributes(windowparams);
            return dialog;

        }

        /**
         * Fills giveList only when both token status and code are 0; any other outcome, including
         * a network failure, sends 21, and a non-JSON body sends 33.
         */
        private void loadPayList() {
            ApiClient2 client2 = ApiClient2.getInstance();
            client2.getPayList(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(21);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String cloudList = response.body().string();
                    // Any non-empty token header replaces the shared client's token; a missing
                    // header falls back to the default and skips the update.
                    String str = response.header("token", "");
                    if (!Objects.equals(str, "")) {
                        ApiClient2.getInstance().setToken(str);
                    }

                    Log.i(TAG, cloudList);

                    if (!JsonUtils.isJson(cloudList)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    PayListInfo info = JSON.parseObject(cloudList, PayListInfo.class);

                    if (info != null) {
                        if (info.getTokenStatus() == 0) {
                            if (info.getCode() == 0) {
                                // Replaces the list reference from this callback; the adapter sees
                                // the new list only when message 20 is handled.
                                giveList = info.getData().getGiveLlist();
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
         * Asks for a WeChat QR for one option: a network error sends 1, and the parsed reply
         * replaces wxCodeInfo whatever its code, but only code 0 sends message 3 to display it and
         * start polling.
         */
        private void requestWxCode(int channelId) {
            ApiClient2 client = ApiClient2.getInstance();
            client.weixinPayForPad(channelId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String cloudList = response.body().string();
                    String str = response.header("token", "");
                    if (!Objects.equals(str, "")) {
                        ApiClient2.getInstance().setToken(str);
                    }

                    Log.i("TAG", cloudList);

                    if (!JsonUtils.isJson(cloudList)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    wxCodeInfo = JSON.parseObject(cloudList, WXPadCodeInfo.class);
                    if (wxCodeInfo != null) {
                        if (wxCodeInfo.getCode() == 0) {
                            handler.sendEmptyMessage(3);
                        }
                    }
                }
            });
        }

        /**
         * Alipay counterpart of requestWxCode, storing into aliCodeInfo and sending 4 on code 0 or
         * 2 on a network error.
         */
        private void requestAliCode(int channelId) {
            ApiClient2 client = ApiClient2.getInstance();
            client.aliPayForPad(channelId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String cloudList = response.body().string();
                    String str = response.header("token", "");
                    if (!Objects.equals(str, "")) {
                        ApiClient2.getInstance().setToken(str);
                    }

                    Log.i("TAG", cloudList);

                    if (!JsonUtils.isJson(cloudList)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    aliCodeInfo = JSON.parseObject(cloudList, AliPadCodeInfo.class);
                    if (aliCodeInfo != null) {
                        if (aliCodeInfo.getCode() == 0) {
                            handler.sendEmptyMessage(4);
                        }
                    }
                }
            });
        }

        /**
         * Sends one status query tagged with the poll id current at sending time; a success sends
         * 7 and a non-JSON body sends 33, while every other reply or failure sends 5 with that id,
         * which re-queries only while the id is still current.
         */
        private void queryWxOrderStatus(String channelOrderId) {
            ApiClient2 client = ApiClient2.getInstance();
            // Captured now, because wxPollId may be raised while the request is in flight.
            final int pollId = wxPollId;
            client.queryWeChatOrder(channelOrderId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(5, pollId, 0).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String cloudList = response.body().string();
                    String str = response.header("token", "");
                    if (!Objects.equals(str, "")) {
                        ApiClient2.getInstance().setToken(str);
                    }

                    Log.i("TAG", cloudList);

                    if (!JsonUtils.isJson(cloudList)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    QueryPayInfo info = JSON.parseObject(cloudList, QueryPayInfo.class);

                    if (info != null) {
                        if (info.getCode() == 0) {
                            if (info.getData() != null) {
                                // Case-insensitive substring test: "SUCCESS" or "pay_success" both
                                // count as paid.
                                if (info.getData().getStatus().toLowerCase().contains("success")) {
                                    handler.obtainMessage(7, pollId, 0).sendToTarget();
                                } else {
                                    handler.obtainMessage(5, pollId, 0).sendToTarget();
                                }
                            } else {
                                handler.obtainMessage(5, pollId, 0).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(5, pollId, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(5, pollId, 0).sendToTarget();
                    }
                }
            });
        }

        /**
         * Alipay counterpart of queryWxOrderStatus using messages 8 and 6; unlike the WeChat
         * query, a nonzero token status is also treated as not yet paid and polled again.
         */
        private void queryAliOrderStatus(String channelOrderId) {
            ApiClient2 client = ApiClient2.getInstance();
            final int pollId = aliPollId;
            client.queryAlipayOrder(channelOrderId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.obtainMessage(6, pollId, 0).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String cloudList = response.body().string();
                    String str = response.header("token", "");
                    if (!Objects.equals(str, "")) {
                        ApiClient2.getInstance().setToken(str);
                    }

                    Log.i("TAG", cloudList);

                    if (!JsonUtils.isJson(cloudList)) {
                        handler.sendEmptyMessage(33);
                        return;
                    }

                    QueryPayInfo bean = JSON.parseObject(cloudList, QueryPayInfo.class);
                    if (bean != null) {
                        if (bean.getTokenStatus() == 0) {
                            if (bean.getCode() == 0) {
                                if (bean.getData() != null) {
                                    if (bean.getData().getStatus().toLowerCase().contains("success")) {
                                        handler.obtainMessage(8, pollId, 0).sendToTarget();
                                    } else {
                                        handler.obtainMessage(6, pollId, 0).sendToTarget();
                                    }
                                } else {
                                    handler.obtainMessage(6, pollId, 0).sendToTarget();
                                }
                            } else {
                                handler.obtainMessage(6, pollId, 0).sendToTarget();
                            }
                        } else {
                            handler.obtainMessage(6, pollId, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(6, pollId, 0).sendToTarget();
                    }
                }
            });
        }

        /**
         * The loading dialog is built only once, so canceledOnTouchOutside matters only on the
         * first call; later calls just show it again if hidden. Without a context the builder
         * returns null and nothing is shown.
         */
        public void showLoading(boolean canceledOnTouchOutside) {
            if (loadingDialog == null) {
                LoadingDialogBuilder builder = new LoadingDialogBuilder(context);
                builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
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
         * Dismisses but keeps the instance, so the next showLoading reuses it.
         */
        public void hideLoading() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Package-level access to the shared log tag.
     */
    static String getTag() {
        return TAG;
    }
}
