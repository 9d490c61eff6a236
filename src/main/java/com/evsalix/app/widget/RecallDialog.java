/*
 * Builds a centered, title-less dialog that shows a recall image loaded through Glide and offers
 * three actions. The get button opens a web page when the user is logged in, or the login screen
 * when not. The close icon dismisses the dialog, and a toggle row saves the "don't show again"
 * choice to AppPrefs. `setRecallInfo` has to be called before `create`, because `create` reads the
 * image URL from `recallInfo` straight away. The close icon always sends the `"ACTIVITY_DIALOG"`
 * broadcast, while the get button sends it only when `AppPrefs.hasRecallShow()` is true.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.activity.LoadUrlActivity;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.bean.RecallInfo;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppConfig;
import app.common.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * dialog弹窗
 */

public class RecallDialog {

    private Context context;
    private Dialog dialog;
    private RecallInfo recallInfo;

    /**
     * With a null context the field stays unset, so `create` later returns null and
     * `isShowing`/`dismiss` do nothing.
     */
    public RecallDialog(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
    }

    public RecallDialog setRecallInfo(RecallInfo recallInfo) {
        this.recallInfo = recallInfo;
        return this;
    }

    /**
     * Each call builds a new `Dialog` and replaces the stored one, so `isShowing` and `dismiss`
     * only act on the most recently created dialog.
     */
    public Dialog create() {
        if (context == null) {
            return null;
        }

        dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.dialog_recall_user_layout,null);
        ImageView iv_recall_pic=view.findViewById(R.id.iv_recall_pic);
        ImageView iv_recall_close=view.findViewById(R.id.iv_recall_close);
        Button bt_recall_get=view.findViewById(R.id.bt_recall_get);
        LinearLayout ll_recall_no=view.findViewById(R.id.ll_recall_no);
        CheckBox cb_dialog_recall=view.findViewById(R.id.cb_dialog_recall);

        // `recallInfo` is read here without a null check, so `setRecallInfo` must run before
        // `create`.
        Glide.with(context).load(recallInfo.getImageUrl()).into(iv_recall_pic);

        bt_recall_get.setOnClickListener((view1)->{
            if (recallInfo!=null){
                if (ApiHttpClient.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    // The page URL is `WEBSITE_URL` plus the stored url with every `"./"` removed,
                    // plus `"&type="` and 2 if the `isPhone` pref is true, otherwise 4. For
                    // example, `"./act?id=3"` with `isPhone` true becomes `WEBSITE_URL +
                    // "act?id=3&type=2"`.
                    bundle.putString("url_web", AppConfig.WEBSITE_URL + recallInfo.getUrl().replace("./","") + "&type="+(SpUtil.getBoolean("isPhone",false)?2:4));
                    ActivityNavigator.startActivity(context, LoadUrlActivity.class, bundle);
                    Map<String,Object> paramas = new HashMap<>();
                    paramas.put("resource_type", "活动弹窗");
                    paramas.put("resource_rank", 1);
                    paramas.put("content_name", "老用户召回");
                    paramas.put("page_name", "主页");
                    AnalysysAgent.track(context, "resource_click", paramas);
                } else {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                }
                // Reads the value the toggle row last saved, so the broadcast follows whatever the
                // checkbox showed when the user tapped get.
                if (AppPrefs.hasRecallShow()){
                    Intent intent = new Intent("ACTIVITY_DIALOG");
                    context.sendBroadcast(intent);
                }
            }
            // Runs whether or not `recallInfo` was set, so the button always closes the dialog.
            dialog.dismiss();
        });

        iv_recall_close.setOnClickListener((view1)->{
            Intent intent = new Intent("ACTIVITY_DIALOG");
            context.sendBroadcast(intent);
            dialog.dismiss();
        });

        ll_recall_no.setOnClickListener((view1)->{
            // The new checkbox state is saved immediately on every tap, so the choice persists
            // even if the dialog is then closed with the close icon.
            cb_dialog_recall.setChecked(!cb_dialog_recall.isChecked());
            AppPrefs.saveHasRecallShow(cb_dialog_recall.isChecked());
        });

        // On a `Dialog`, window features must be requested before content is set, so this has to
        // stay ahead of `setContentView`.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);
        // Width wraps the layout, and the transparent background means only the inflated layout's
        // own shape is visible.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }

    /**
     * Returns false before `create` has run or when it returned null.
     */
    public boolean isShowing(){
        if (dialog!=null){
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
