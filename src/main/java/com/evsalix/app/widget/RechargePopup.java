/*
 * Builds a popup offering WeChat and Alipay as payment choices, with each button forwarding its
 * click to a listener set by the caller. The setters return this so calls can be chained.
 * createView must be called next to inflate the layout and configure the window, which the caller
 * then shows and dismisses.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evsalix.app.R;

/**
 * 支付选择
 */
public class RechargePopup{
    private Context context;
    private DoneListener wxListener;
    private CompleteListener aliListener;
    private PopupWindow popupWindow;

    public RechargePopup(Context context){
        this.context = context;
        popupWindow = new PopupWindow(this.context);
    }

    public RechargePopup setWxListener(DoneListener wxListener) {
        this.wxListener = wxListener;
        return this;
    }

    public RechargePopup setAliListener(CompleteListener aliListener) {
        this.aliListener = aliListener;
        return this;
    }

    /**
     * Each call inflates a fresh view and replaces the popup's content. A button whose listener
     * was never set does nothing when tapped.
     */
    public PopupWindow createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_amount_method, null);
        Button bt_recharge_pop_wx = view.findViewById(R.id.bt_recharge_pop_wx);
        Button bt_recharge_pop_ali = view.findViewById(R.id.bt_recharge_pop_ali);

        bt_recharge_pop_wx.setOnClickListener(v -> {
            if(wxListener != null){
                wxListener.onDone();
            }
        });
        bt_recharge_pop_ali.setOnClickListener(v -> {
            if(aliListener != null){
                aliListener.onComplete();
            }
        });

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.measure(0,0);
        if (popupWindow != null) {
            popupWindow.setContentView(view);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            // Transparent background. Outside touches are enabled and the popup does not take
            // focus, so key input stays with the window underneath.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(true);

            popupWindow.update();
        }
        return popupWindow;
    }

    public void dismiss(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }
}
