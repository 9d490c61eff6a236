/*
 * Builds a centered dialog in which the user picks an account type, a server and a frame option
 * from a RunParamsInfo, then confirms. create() fills two two-column grids from the info's region
 * list and frame-deduct result list. Their adapters write the tapped server id and uuid back into
 * the builder's serverId and uuid fields. The confirm button checks those fields together with the
 * radio buttons. Only when all choices are present does OnEnsureClickListener receive them and the
 * dialog dismiss; otherwise a short toast names the first missing choice.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evsalix.app.R;
import com.evsalix.app.adapter.BitRateAdapter;
import com.evsalix.app.adapter.RunParamsAdapter;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.gamelib.util.ToastUtil;

/**
 * <p>
 * Function：游戏运行参数选择
 */
public class ChooseParamsDialog {


    /**
     * The selection state lives in the builder and create() does not reset it, so a second
     * create() on the same Builder starts from the previous dialog's choices.
     */
    public static class Builder {

        // 上下文
        private Context mContext;
        // 运行参数
        private RunParamsInfo info;
        // 服务器id
        private int serverId = -1;
        // uuid
        private String uuid = "";
        // 监听事件
        private OnEnsureClickListener listener;

        public Builder(Context context) {
            if (context == null) {
                return;
            }
            this.mContext = context;
        }

        /**
         * The info is read only inside create(), so it must be set before that call. Account type
         * 2 is rewritten on this same object.
         */
        public Builder setRunParams(RunParamsInfo info) {
            this.info = info;
            return this;
        }

        public Builder setOnEnsureClickListener(OnEnsureClickListener listener){
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            if (mContext == null) {
                Throwable throwable = new Throwable("Dialog context is null");
                return null;
            }
            final Dialog dialog = new Dialog(mContext);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.dialog_run_params, null);

            // 控件实例化
            LinearLayout accountLayout = layout.findViewById(R.id.ll_params_account);
            final RadioButton hasAccount = layout.findViewById(R.id.rb_params_has);
            final RadioButton noAccount = layout.findViewById(R.id.rb_params_no);
            RecyclerView serverRec = layout.findViewById(R.id.rv_params_server);
            RecyclerView bitRateRec = layout.findViewById(R.id.rv_params_bitrate);
            Button ensure = layout.findViewById(R.id.bt_params_ensure);
            Button cancel = layout.findViewById(R.id.bt_params_cancel);


            // All reads of info and both button handlers sit inside this check. Without info, the
            // grids stay empty and the confirm and cancel buttons do nothing; only the back key
            // can close the dialog.
            if (info != null) {
                // Type 0 hides the account row, type 1 shows it with relabelled radio buttons, and
                // type 2 is rewritten to 0 and hidden. Any other value leaves the row as laid out.
                switch (info.getAccountType()) {
                    case 0:
                        // 不需要账号
                        accountLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        // 选择是否有账号
                        hasAccount.setText(R.string.have_steam);
                        noAccount.setText(R.string.no_steam);
                        break;
                    case 2:
                        // 统一不需要账号
                        info.setAccountType(0);
                        accountLayout.setVisibility(View.GONE);
                        break;
                }

                // 服务器数据列表，只有一个服务器时默认选中
                if (info.getRegionList().size() == 1){
                    serverId = info.getRegionList().get(0).getId();
                }
                final RunParamsAdapter serverAdapter = new RunParamsAdapter(mContext, info.getRegionList());
                serverRec.setLayoutManager(new GridLayoutManager(mContext, 2));
                serverRec.addItemDecoration(new GridSpacingItemDecoration(mContext, 2, 10));
                serverRec.setAdapter(serverAdapter);
                // Each tap overwrites the previous server id with the id the adapter reports.
                serverAdapter.setOnItemSelectedListener(id -> {
                    serverId = id;
                });

                // 分辨率数据列表
                final BitRateAdapter bitRateAdapter = new BitRateAdapter(mContext, info.getFrameDeductResultList());
                bitRateRec.setLayoutManager(new GridLayoutManager(mContext, 2));
                bitRateRec.addItemDecoration(new GridSpacingItemDecoration(mContext, 2, 10));
                bitRateRec.setAdapter(bitRateAdapter);
                // Each tap overwrites uuid with the chosen option's uuid, which is later passed
                // through unchanged.
                bitRateAdapter.setOnItemSelectedListener(item_uuid -> {
                    uuid = item_uuid;
                });

                // 确定事件
                ensure.setOnClickListener(v -> {
                    // Mapping: an info type of 0, or a checked hasAccount, gives 0; a checked
                    // noAccount gives 1; if neither is checked, a toast appears and the handler
                    // stops. Example: type 1 with noAccount checked yields accountType 1.
                    int accountType = 0;
                    if (info.getAccountType() != 0 && !hasAccount.isChecked()) {
                        if (noAccount.isChecked()) {
                            accountType = 1;
                        } else {
                            ToastUtil.showToastShortByString(mContext, "请选择账号类型");
                            return;
                        }
                    } else {
                        accountType = 0;
                    }

                    // The checks run in the order account, server, then frame option, so each tap
                    // toasts only the first missing choice.
                    if (serverId == -1) {
                        ToastUtil.showToastShortByString(mContext, "请选择服务器");
                        return;
                    }

                    if ("".equals(uuid)) {
                        ToastUtil.showToastShortByString(mContext, "请选择分辨率");
                        return;
                    }

                    // The dialog dismisses after a valid confirm even when no listener is set.
                    if (listener != null){
                        listener.onClicked(serverId,accountType,uuid);
                    }
                    dialog.dismiss();
                });
                // 取消事件
                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                });
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);//设置不允许点击空白区域结束对话框
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setContentView(layout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // WRAP_CONTENT width with CENTER gravity sizes the window to the layout instead of the
            // screen.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(lp);

            return dialog;
        }
    }

    /**
     * 确定事件监听接口
     */
    public interface OnEnsureClickListener {
        /**
         * Receives the selected server id, the account type (0 or 1) and the chosen option's uuid.
         */
        void onClicked(int id, int type,String uuid);
    }
}
