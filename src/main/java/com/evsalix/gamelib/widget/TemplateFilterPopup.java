/*
 * Shows a small two-choice PopupWindow from the pop_template_filter layout and reports the choice
 * as an index. The hot entry sends 1 and the time entry sends 0, and each then closes the popup.
 * The window is made once in the constructor. createPopup fills and configures it, and
 * getContentWidth, getPopup and dismiss act on that same window.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class TemplateFilterPopup {
    private Context context;
    private PopupWindow popupWindow;
    private OnIndexSelectedListener listener;

    public TemplateFilterPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    public TemplateFilterPopup setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call inflates a new view and replaces the content, so click handlers from an earlier
     * call go away with the old view.
     */
    public PopupWindow createPopup() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.pop_template_filter, null);
        TextView tv_template_filter_hot = view.findViewById(ViewIds.tv_template_filter_hot);
        TextView tv_template_filter_time = view.findViewById(ViewIds.tv_template_filter_time);
        tv_template_filter_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onIndexSelected(1);
                popupWindow.dismiss();
            }
        });

        tv_template_filter_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onIndexSelected(0);
                popupWindow.dismiss();
            }
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // Measuring with no limits records the content's natural size, which getContentWidth later
        // returns.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (popupWindow != null) {
            popupWindow.setContentView(view);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Not focusable, so the popup does not take key focus from the window beneath it,
            // while outside touches still close it.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
        }
        return popupWindow;
    }

    /**
     * Returns the width measured in createPopup, so call it after createPopup, since the content
     * view is set there.
     */
    public int getContentWidth() {
        if (popupWindow != null)
            return popupWindow.getContentView().getMeasuredWidth();
        return 0;
    }

    public PopupWindow getPopup() {
        return this.popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }
}
