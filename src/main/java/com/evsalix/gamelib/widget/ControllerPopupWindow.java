/*
 * Builds a small popup from the pop_controller layout with a setting button and a close button,
 * and forwards their clicks to optional listeners. The constructor creates the PopupWindow and
 * then inflates, measures and installs the content in initView, so the window is fully configured
 * once construction returns. Listeners can be attached at any time after that, because the click
 * handlers read the fields only when a click happens.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * 弹窗工具
 */
public class ControllerPopupWindow {

    private View rootView;
    private PopupWindow popupWindow;
    private Context context;

    /**
     * The PopupWindow is created before initView runs, because initView sets its content view and
     * options.
     */
    public ControllerPopupWindow(Context context) {
        this.context = context;

        popupWindow = new PopupWindow(context);
        initView();
    }

    private OnSettingListener settingListener;
    private OnCloseListener closeListener;

    private void initView() {

        // Inflated without a parent, so the XML root's layout params are dropped; WRAP_CONTENT
        // params are set explicitly below instead.
        rootView = LayoutInflater.from(context).inflate(LayoutIds.pop_controller, null);
        ImageButton ibSetting = rootView.findViewById(ViewIds.iv_pop_setting);
        ImageButton ibClose = rootView.findViewById(ViewIds.iv_pop_close);
        // A null listener makes the tap a no-op, so clicks before a listener is set are ignored.
        ibSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingListener != null) {
                    settingListener.onSettingClick(v);
                }
            }
        });
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onCloseClick(v);
                }
            }
        });

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measures the content at its natural size so its measured width and height are known
        // before the window is shown.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        if (popupWindow != null) {
            popupWindow.setContentView(rootView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not focusable and not outside-touchable: the window underneath keeps focus and
            // input, touches outside the popup are not delivered to it, and its own buttons still
            // take taps.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            // Lets the popup be positioned partly beyond the screen edges.
            popupWindow.setClippingEnabled(false);
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置按钮
     */
    public interface OnSettingListener {
        void onSettingClick(View view);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setSettingListener(OnSettingListener mListener) {
        this.settingListener = mListener;
    }

    /**
     * 关闭按钮
     */
    public interface OnCloseListener {
        void onCloseClick(View view);
    }

    public void setCloseListener(OnCloseListener mListener) {
        this.closeListener = mListener;
    }
}
