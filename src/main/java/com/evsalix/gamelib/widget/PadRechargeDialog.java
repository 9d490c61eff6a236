/*
 * Builds a recharge dialog that shows a grid of recharge options and, for the selected option, two
 * payment QR codes for the Wx and Ali channels, then polls each order until one is reported paid.
 * Selecting an option starts both QR requests. Network replies arrive on OkHttp callback threads
 * and are passed to MyHandler as messages, which draws the QR image and starts the order query. A
 * failed or unpaid query asks again while its order is still the latest, and the first success
 * shows a toast and dismisses the dialog. Per-channel sequence numbers and identity checks stop
 * replies for an earlier selection from replacing the current one.
 */
package com.evsalix.gamelib.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.R;
import com.evsalix.gamelib.api.LibClient;
import com.evsalix.gamelib.bean.AliPadCodeInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.QueryPayInfo;
import com.evsalix.gamelib.bean.WXPadCodeInfo;
import com.evsalix.gamelib.util.ToastUtil;
import com.evsalix.gamelib.util.UIHandler;
import com.evsalix.gamelib.util.ZXingUtils;

import app.common.JsonUtils;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PadRechargeDialog {

    public static class Builder {
        private Context mContext;
        private List<PayListInfo.DataBean.GiveLlistBean> list;
        private ImageView iv_pad_recharge_wxpay;
        private ImageView iv_pad_recharge_alipay;
        private Dialog dialog;
        private WXPadCodeInfo wxPadCodeInfo;
        private AliPadCodeInfo aliPadCodeInfo;
        /**
         * Incremented on each Wx QR request from the UI thread and read on the reply thread, hence
         * volatile; a reply whose captured number no longer matches is dropped.
         */
        private volatile int wxRequestSeq;
        private volatile int aliRequestSeq;
        /**
         * All UI work triggered by network callbacks goes through this handler, which reaches the
         * builder through its ref field.
         */
        private MyHandler handler = new MyHandler(this);

        /**
         * Message codes for handleMessage: QR results carry the parsed reply in obj, and pay
         * results carry the order number.
         */
        private static final int WX_QR_FAIL = 1;
        private static final int ALI_QR_FAIL = 2;
        private static final int WX_QR_SUCCESS = 3;
        private static final int ALI_QR_SUCCESS = 4;
        private static final int WX_PAY_FAIL = 5;
        private static final int ALI_PAY_FAIL = 6;
        private static final int WX_PAY_SUCCESS = 7;
        private static final int ALI_PAY_SUCCESS = 8;
        private static final int WX_PAY_QUERY = 16;
        private static final int ALI_PAY_QUERY = 17;

        public Builder(Context context) {
            // A null context leaves mContext null, and create then returns null.
            if (context == null) {
                return;
            }
            mContext = context;
        }

        public Builder setData(List<PayListInfo.DataBean.GiveLlistBean> mlist) {
            this.list = mlist;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        public Dialog create() {
            if (mContext == null) {
                new Throwable("Dialog context is null");
                return null;
            }
            dialog = new Dialog(mContext);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_pad_recharge, null);
            ImageView iv_pad_recharge = inflate.findViewById(R.id.iv_pad_recharge);
            RecyclerView rv_pad_recharge = inflate.findViewById(R.id.rv_pad_recharge);
            iv_pad_recharge_wxpay = inflate.findViewById(R.id.iv_pad_recharge_wxpay);
            iv_pad_recharge_alipay = inflate.findViewById(R.id.iv_pad_recharge_alipay);
            iv_pad_recharge.setOnClickListener(v -> dialog.dismiss());
            PadPaySelectAdapter adapter = new PadPaySelectAdapter(mContext, list);
            rv_pad_recharge.setLayoutManager(new GridLayoutManager(mContext, 4));
            // The grid has four columns, and the decoration gets the same column count so its
            // spacing matches the grid.
            rv_pad_recharge.addItemDecoration(new GridSpacingItemDecoration(mContext, 4, 27));
            rv_pad_recharge.setAdapter(adapter);
            // The adapter reports index 0 when it first binds position 0, so both QR requests
            // start then, and again for each newly tapped option.
            adapter.setOnItemSelectedListener(index -> {
                if (index != -1) {
                    getWxQRCode(list.get(index).getId());
                    getAliQRCode(list.get(index).getId());
                }
            });
            // Dismissal, whether through the close icon or after payment, passes cleanup to the
            // handler's removeCallback.
            dialog.setOnDismissListener(dialog12 -> {
                handler.removeCallback();
            });

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);
            if (window != null) {
                window.setContentView(inflate);
            }

            // The width is stretched to match the parent and the window background is made
            // transparent, so only the layout's own drawing shows.
            WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

        private void getWxQRCode(int id) {
            // Example: tapping option A and then B gives seq 1 and 2. If A's reply arrives after
            // B's request, 1 != 2, so the reply is dropped without touching wxPadCodeInfo.
            final int seq = ++wxRequestSeq;
            LibClient.getInstance().padWxPay(id, new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Failures are not checked against the sequence number and send WX_QR_FAIL
                    // with no payload.
                    Builder.this.handler.sendEmptyMessage(WX_QR_FAIL);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // string() reads the whole body; the reply is logged and parsed before the
                    // stale check.
                    String result = Objects.requireNonNull(response.body()).string();
                    Log.i("TAG", result);
                    WXPadCodeInfo info = JSON.parseObject(result, WXPadCodeInfo.class);
                    if (seq != wxRequestSeq) {
                        return;
                    }
                    // The latest reply replaces the stored one even when its code is non-zero;
                    // only a zero code goes on to draw a QR image.
                    wxPadCodeInfo = info;
                    if (info != null && info.getCode() == 0) {
                        // The parsed object travels as msg.obj so the handler can check, by
                        // identity, that it is still the stored reply.
                        Builder.this.handler.obtainMessage(WX_QR_SUCCESS, info).sendToTarget();
                    }
                }
            });
        }

        private void getAliQRCode(int id) {
            // Same sequencing as getWxQRCode but on its own counter, so requests on one channel
            // never make the other channel's replies stale.
            final int seq = ++aliRequestSeq;
            LibClient.getInstance().padAliPay(id, new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Builder.this.handler.sendEmptyMessage(ALI_QR_FAIL);

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    String result = Objects.requireNonNull(response.body()).string();
                    Log.i("TAG", result);
                    AliPadCodeInfo info = JSON.parseObject(result, AliPadCodeInfo.class);
                    if (seq != aliRequestSeq) {
                        return;
                    }
                    // The handler later reads the qrCode and outTradeNo fields of this reply,
                    // where the Wx reply supplies codeUrl and orderNumber.
                    aliPadCodeInfo = info;
                    if (info != null && info.getCode() == 0) {
                        Builder.this.handler.obtainMessage(ALI_QR_SUCCESS, info).sendToTarget();
                    }
                }
            });
        }

        /**
         * Asks the server once for the state of a Wx order. A network failure and an unpaid reply
         * both send WX_PAY_FAIL with the order number, and the handler then queries again.
         */
        private void queryWXPay(String OrderNumber) {
            LibClient.getInstance().queryWxPay(OrderNumber, new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Builder.this.handler.obtainMessage(WX_PAY_FAIL, OrderNumber).sendToTarget();

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    String result = Objects.requireNonNull(response.body()).string();
                    Log.i("TAG", result);
                    // isPaid runs on the reply thread, so only the outcome and the order number
                    // reach the UI thread.
                    Builder.this.handler.obtainMessage(isPaid(result) ? WX_PAY_SUCCESS : WX_PAY_FAIL, OrderNumber).sendToTarget();
                }
            });
        }

        /**
         * Ali counterpart of queryWXPay, keyed by the outTradeNo from the Ali QR reply.
         */
        private void queryAliPay(String OrderNumber) {
            LibClient.getInstance().queryAliPay(OrderNumber, new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Builder.this.handler.obtainMessage(ALI_PAY_FAIL, OrderNumber).sendToTarget();
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    String result = Objects.requireNonNull(response.body()).string();
                    Log.i("TAG", result);
                    Builder.this.handler.obtainMessage(isPaid(result) ? ALI_PAY_SUCCESS : ALI_PAY_FAIL, OrderNumber).sendToTarget();
                }
            });
        }

        /**
         * A JSON reply with code 0 whose status contains "success", in any case, is a paid order.
         */
        private static boolean isPaid(String result) {
            // Text that is not JSON yields null and counts as unpaid. Example: a status of
            // "Success" lowercases to "success" and passes, while a reply with code 1 or no data
            // block fails before its status is read.
            QueryPayInfo info = JsonUtils.isJson(result) ? JSON.parseObject(result, QueryPayInfo.class) : null;
            return info != null && info.getCode() == 0 && info.getData() != null && info.getData().getStatus() != null
                    && info.getData().getStatus().toLowerCase().contains("success");
        }

        /**
         * 使用弱引用，避免内存泄露
         */
        public static class MyHandler extends UIHandler<Builder> {
            public MyHandler(Builder mThis) {
                super(mThis);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // If the handler holds no ref, the message is ignored.
                if (ref == null) return;
                Builder mThis = ref.get();

                switch (msg.what) {
                    case WX_QR_SUCCESS:
                        // The identity check skips a queued message whose reply has since been
                        // replaced. Example: A's success message is queued, then B's reply
                        // replaces wxPadCodeInfo before A's message is handled, so A's QR is
                        // neither drawn nor polled.
                        if (mThis.wxPadCodeInfo != null && msg.obj == mThis.wxPadCodeInfo) {
                            // The QR bitmap is sized to the image view's current width and height,
                            // and polling of the order starts right after it is set.
                            Bitmap bitmap = ZXingUtils.createQRImage(mThis.wxPadCodeInfo.getData().getCodeUrl(),
                                    mThis.iv_pad_recharge_wxpay.getWidth(), mThis.iv_pad_recharge_wxpay.getHeight());
                            mThis.iv_pad_recharge_wxpay.setImageBitmap(bitmap);
                            mThis.queryWXPay(mThis.wxPadCodeInfo.getData().getOrderNumber());
                        }
                        break;
                    case ALI_QR_SUCCESS:
                        if (mThis.aliPadCodeInfo != null && msg.obj == mThis.aliPadCodeInfo) {
                            Bitmap bitmap = ZXingUtils.createQRImage(mThis.aliPadCodeInfo.getData().getQrCode(),
                                    mThis.iv_pad_recharge_alipay.getWidth(), mThis.iv_pad_recharge_alipay.getHeight());
                            mThis.iv_pad_recharge_alipay.setImageBitmap(bitmap);
                            mThis.queryAliPay(mThis.aliPadCodeInfo.getData().getOutTradeNo());
                        }
                        break;
                    // A failed query asks again at once, while its order is still that of the last
                    // QR reply received.
                    case WX_PAY_FAIL:
                        // Objects.equals accepts a null on either side. An order from an earlier
                        // selection fails this match, which ends its retry loop.
                        if (mThis.wxPadCodeInfo != null
                                && Objects.equals(mThis.wxPadCodeInfo.getData().getOrderNumber(), msg.obj)) {
                            mThis.queryWXPay(mThis.wxPadCodeInfo.getData().getOrderNumber());
                        }
                        break;
                    case ALI_PAY_FAIL:
                        if (mThis.aliPadCodeInfo != null
                                && Objects.equals(mThis.aliPadCodeInfo.getData().getOutTradeNo(), msg.obj)) {
                            mThis.queryAliPay(mThis.aliPadCodeInfo.getData().getOutTradeNo());
                        }
                        break;
                    // A success on either channel ends the flow; dismissing the dialog also runs
                    // the dismiss listener set in create.
                    case WX_PAY_SUCCESS:
                    case ALI_PAY_SUCCESS:
                        ToastUtil.showToastShortByString(mThis.mContext, "充值成功");
                        mThis.handler.removeCallbacks(null);
                        if (mThis.dialog != null) {
                            mThis.dialog.dismiss();
                        }
                        break;
                }
            }
        }
    }
}
