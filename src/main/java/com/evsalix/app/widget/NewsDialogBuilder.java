/*
 * Builds a centered, untitled dialog with a banner of ActivitiesInfo items, a close icon and a
 * check box. Each banner item bind sends an analytics event, and every check-box change is
 * forwarded to the optional NewsCheckListener. create stores the dialog it builds, so getDialog,
 * show and dismiss act on the most recent one. A null context makes create and getDialog return
 * null, and show and dismiss do nothing.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.analysys.AnalysysAgent;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.bean.ActivitiesInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDialogBuilder {

    private Context context;
    private Dialog dialog;
    private List<ActivitiesInfo> newsList;
    private NewsCheckListener listener;

    /**
     * A null context leaves the field null, which create later turns into a null result rather
     * than a crash here.
     */
    public NewsDialogBuilder(Context context) {

        if (context == null) {
            return;
        }

        this.context = context;
    }

    public NewsDialogBuilder setNewsList(List<ActivitiesInfo> data) {
        this.newsList = data;
        return this;
    }

    public NewsDialogBuilder setListener(NewsCheckListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Every call builds a new Dialog and overwrites the stored one.
     */
    public Dialog create() {

        if (context == null) {
            return null;
        }

        dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_news, null);

        LinearLayout ll_news_dialog = contentView.findViewById(R.id.ll_news_dialog);
        CheckBox cb_dialog_news = contentView.findViewById(R.id.cb_dialog_news);
        ImageView iv_dialog_news_close = contentView.findViewById(R.id.iv_dialog_news_close);
        GeneralBannerView<ActivitiesInfo> gbv_dialog_news = contentView.findViewById(R.id.gbv_dialog_news);

        // With a null list the banner receives no data.
        if (newsList != null) {
            // A single item disables auto-looping, so the banner does not cycle through one page.
            if (newsList.size() == 1) {
                gbv_dialog_news.setAutoLoop(false);
            }
            gbv_dialog_news.setData(newsList, new HolderProvider<ActivitiesInfo, ActivitiesBannerItem>() {
                @Override
                public void bindItem(int position) {
                    // Sends resource_click with a 1-based rank: position 0 is sent as
                    // resource_rank 1, position 2 as 3.
                    Map<String, Object> map = new HashMap<>();
                    map.put("resource_type", "活动弹窗");
                    map.put("resource_location", "活动资讯");
                    map.put("resource_rank", position + 1);
                    map.put("content_name", newsList.get(position).getTitle());
                    map.put("page_name", "游戏");
                    AnalysysAgent.track(context, "resource_click", map);
                }

                @Override
                public ActivitiesBannerItem createViewHolder() {
                    return new ActivitiesBannerItem(true);
                }
            });
        }

        // Only this close icon clears GWEApplication.isShowNews; closing by the back key, still
        // allowed, leaves the flag as it was.
        iv_dialog_news_close.setOnClickListener(v -> {
            GWEApplication.isShowNews = false;
            dialog.dismiss();
        });

        // Toggling the box here fires the change listener below, so row taps reach
        // NewsCheckListener too.
        ll_news_dialog.setOnClickListener(v -> {
            cb_dialog_news.setChecked(!cb_dialog_news.isChecked());
        });

        cb_dialog_news.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onChecked(isChecked);
            }
        });

        // requestWindowFeature has to come before the content view is set on the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        // WRAP_CONTENT width sizes the dialog to its layout, and the transparent background leaves
        // only the layout's own drawing.
        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);

        return dialog;
    }

    /**
     * Builds the dialog on first use.
     */
    public Dialog getDialog() {
        // With a null context create returns null, so this returns null as well.
        if (dialog == null) {
            create();
        }
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing until create or getDialog has built a dialog, and does not show it twice.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
