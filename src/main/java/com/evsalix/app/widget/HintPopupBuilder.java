/*
 * Builds a bubble-shaped hint PopupWindow whose text, arrow direction, arrow offset and height are
 * set through chained setters. create inflates a fresh layout, fills the BubbleLayout and
 * TextView, measures the view, and configures the single PopupWindow made in the constructor. The
 * popup takes no focus or touches and may extend past the screen edges. getContentWidth reports
 * the measured width from the last create call.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.gamelib.widget.BubbleLayout;

public class HintPopupBuilder {

    private Context context;
    private PopupWindow popupWindow;

    private int hintResId;
    private String hintText;
    private int direction;
    private int triangleOffset;
    /**
     * Defaults to WRAP_CONTENT; setHeight replaces it for the popup, not for the bubble view.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public HintPopupBuilder(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
    }

    public HintPopupBuilder setHintResId(int hintResId) {
        this.hintResId = hintResId;
        return this;
    }

    public HintPopupBuilder setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * Alias of setHintResId: both store a string resource id.
     */
    public HintPopupBuilder setText(int hintResId) {
        return setHintResId(hintResId);
    }

    public HintPopupBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public HintPopupBuilder setTriangleOffset(int triangleOffset) {
        this.triangleOffset = triangleOffset;
        return this;
    }

    public PopupWindow create() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_hint_window, null);

        BubbleLayout bl_hint = view.findViewById(R.id.bl_hint);
        TextView tv_hint = view.findViewById(R.id.tv_hint);

        // A non-null hintText is shown in preference to hintResId.
        if (this.hintText != null) {
            tv_hint.setText(this.hintText);
        } else {
            tv_hint.setText(hintResId);
        }

        // direction and triangleOffset default to 0 when their setters were never called.
        bl_hint.setmDirection(this.direction);
        // The px12Dp dimension is converted to whole pixels for the corner radius.
        bl_hint.setRadius(context.getResources().getDimensionPixelSize(R.dimen.px12Dp));
        bl_hint.setTriangleOffset(this.triangleOffset);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // UNSPECIFIED is the constant 0, so each spec means size 0 with mode UNSPECIFIED, and the
        // view measures to its natural size for getContentWidth.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        if (this.popupWindow != null) {

            popupWindow.setContentView(view);
            popupWindow.setHeight(height);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With focus, touch and outside touch all disabled, input reaches the window
            // underneath the popup.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(false);
            popupWindow.setOutsideTouchable(false);
            // Disabling clipping lets the popup be placed partly outside the screen bounds.
            popupWindow.setClippingEnabled(false);
        }

        return this.popupWindow;
    }

    /**
     * Call only after create or getPopupWindow, since those set and measure the content view this
     * reads.
     */
    public int getContentWidth() {
        if (this.popupWindow != null) {
            return this.popupWindow.getContentView().getMeasuredWidth();
        } else {
            return 0;
        }
    }

    /**
     * Configures the popup and returns it, ready to show.
     */
    public PopupWindow getPopupWindow() {
        // Each call re-inflates the layout and replaces the content of the same PopupWindow, so
        // views from an earlier call are detached.
        return create();
    }

    public int getWidth() {
        return getContentWidth();
    }

    public void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        boolean result = false;
        if (this.popupWindow != null) {
            result = this.popupWindow.isShowing();
        }
        return result;
    }

}
