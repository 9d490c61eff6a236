/*
 * Builds a popup with a horizontal row of four template categories and reports the tapped
 * position. create() fills the row only when params with a config were set, and it passes the
 * config's game-handle flag to the adapter. Without params or a config, the row stays empty. A tap
 * forwards the position to PositionSelectedListener and dismisses the popup. The content is
 * measured in create() so getContentWidth() can report its width.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.adapter.CreateTemplateAdapter;
import com.evsalix.gamelib.bean.AppStartParam;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class CreateTemplatePopup {

    private Context context;
    private PopupWindow popupWindow;
    /**
     * Four fixed labels; the position given to the listener is an index into this array, 0 to 3.
     */
    private String[] items = new String[]{"手柄", "键盘", "鼠标", "星云特色"};
    private PositionSelectedListener listener;
    private AppStartParam params;

    public CreateTemplatePopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
    }

    public CreateTemplatePopup setParams(AppStartParam params) {
        this.params = params;
        return this;
    }

    public CreateTemplatePopup setListener(PositionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupWindow create() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.pop_create_template, null);
        RecyclerView rv_create_template = view.findViewById(ViewIds.rv_create_template);
        if (params != null && params.getConfig() != null) {
            CreateTemplateAdapter adapter = new CreateTemplateAdapter(context, items, params.getConfig().getIsGameHandle());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_create_template.setLayoutManager(layoutManager);
            rv_create_template.addItemDecoration(new LinearItemDecoration(DensityUtils.dpToPx(context, 6.0F), 0));
            rv_create_template.setAdapter(adapter);
            adapter.setOnItemClickListener(new CreateTemplateAdapter.OnCreateTemplateClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (listener != null) {
                        listener.onPositionSelected(position);
                    }
                    popupWindow.dismiss();
                }
            });
        }

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This measure supplies the width that getContentWidth() returns; that getter reads the
        // content view, so it is meaningful only after create().
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (popupWindow != null) {
            popupWindow.setContentView(view);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
        }
        return popupWindow;
    }

    // 隐藏窗口
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Returns 0 only when there is no popup window.
     */
    public int getContentWidth() {
        if (popupWindow != null) {
            return popupWindow.getContentView().getMeasuredWidth();
        }
        return 0;
    }
}
