/*
 * Builds a full-width dialog at the bottom of the screen, listing recharge options in a two-column
 * grid with two payment buttons and a close icon. The adapter reports each tapped item's position
 * into the builder's position field. Either pay button then passes that position and the dialog to
 * its own listener. The dialog itself never checks the selection and never dismisses after a pay
 * click. Position stays -1 until an item is tapped, and closing is left to the listener or the
 * close icon.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.RechargeGoldAdapter;
import com.evsalix.app.bean.PayListInfo;

import java.util.List;

/**
 * <p>
 * Function：余额充值弹窗
 */
public class RechargeDialog {


    /**
     * Holds the option list, the current selection and one listener per payment button; the
     * setters chain and only store values.
     */
    public static class Builder {

        // 上下文
        private Context mContext;
        /**
         * Handed to the adapter as-is in create(); the builder keeps no copy.
         */
        private List<PayListInfo.GiveLlistBean> mList;
        // 当前所选中的selected
        private int position = -1;
        // 两种支付方式
        private OnWechatPayListener wechatPayListener;
        /**
         * Each pay button has its own listener; if one is unset, its button does nothing when
         * clicked.
         */
        private OnAliPayListener aliPayListener;

        /**
         * A null context leaves mContext null, and create() then returns null.
         */
        public Builder(Context context) {
            if (context == null) {
                return;
            }
            this.mContext = context;
        }

        /**
         * Must be called before create(), because the list is read only when the adapter is built.
         */
        public Builder setParams(List<PayListInfo.GiveLlistBean> mList){
            this.mList = mList;
            return this;
        }

        public Builder setWechatPay(OnWechatPayListener listener){
            this.wechatPayListener = listener;
            return this;
        }

        public Builder setAliPay(OnAliPayListener listener){
            this.aliPayListener = listener;
            return this;
        }

        public Dialog create() {
            if (mContext == null) {
                Throwable throwable = new Throwable("Dialog context is null");
                return null;
            }
            final Dialog dialog = new Dialog(mContext);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.dialog_recharge, null);

            ImageView iv_close = layout.findViewById(R.id.iv_recharge_d);
            RecyclerView recyclerView = layout.findViewById(R.id.rv_recharge_d);
            Button bt_wechat_pay = layout.findViewById(R.id.bt_recharge_wechat);
            Button bt_ali_pay = layout.findViewById(R.id.bt_recharge_ali);

            iv_close.setOnClickListener(v -> {
                dialog.dismiss();
            });

            RechargeGoldAdapter adapter = new RechargeGoldAdapter(mContext, mList);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(mContext, 2, 24));
            recyclerView.setAdapter(adapter);
            // Each tap overwrites position. It is not reset per create(), so a reused Builder
            // keeps the last tapped position.
            adapter.setOnItemSelectedListener(pos -> {
                position = pos;
            });

            // Passes the current position, which is -1 if nothing was tapped. The listener decides
            // how to handle that and whether to dismiss through the given dialog.
            bt_wechat_pay.setOnClickListener(v -> {
                if (wechatPayListener != null){
                    wechatPayListener.onPayOptions(dialog,position);
                }
            });
            bt_ali_pay.setOnClickListener(v -> {
                if (aliPayListener != null){
                    aliPayListener.onPayOptions(dialog,position);
                }
            });


            // The window feature must be requested before content is added, so this call comes
            // before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);//设置不允许点击空白区域结束对话框
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setContentView(layout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // MATCH_PARENT with BOTTOM gravity makes the window a full-width panel along the
            // bottom edge.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);

            return dialog;
        }
    }

    /**
     * Receives the dialog and the adapter position of the chosen option, or -1 when none was
     * chosen.
     */
    public interface OnWechatPayListener {
        void onPayOptions(DialogInterface dialog, int position);
    }
    public interface OnAliPayListener {
        void onPayOptions(DialogInterface dialog,int position);
    }
}
