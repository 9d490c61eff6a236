/*
 * A small text badge that wraps a target view in a FrameLayout at the target's old place and draws
 * itself on top, by default at the top-end corner. Numbers and text both go through
 * setBadgeCount(String), which hides the badge for null or empty text. getBadgeCount reads a
 * number back from the shown text. Sizes given in dp are turned into pixels with the display
 * density.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：挂在目标控件上显示数字或文字，数量为 0 时隐藏。
 */
public class BadgeView extends TextView {
    /**
     * Wrapper made by the last setTargetView; reused when the badge goes back onto the same
     * target, so wrappers do not nest.
     */
    private FrameLayout container;

    public BadgeView(Context context) {
        super(context);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        // FrameLayout params because the badge always sits inside the wrapper; setBadgeGravity
        // casts to this type.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setBadgeBackground(9, 0xFFFF0000);
        // Stays hidden until setBadgeCount gets non-empty text.
        setVisibility(View.GONE);
    }

    /**
     * 挂到目标控件上：目标在原位置换成一个同样布局参数的容器，容器里放目标和角标。
     */
    public void setTargetView(View target) {
        // A badge moved to a new target leaves its old wrapper, which keeps the old target inside
        // it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // The target already sits in this badge's wrapper, so only the badge has to go back in.
        if (parent == container) {
            container.addView(this);
            return;
        }
        // Index and params are read before removal so the wrapper takes the target's exact slot
        // and size; inside it the target is wrap_content.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(this);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * 圆角背景，radius 单位 dp
     */
    public void setBadgeBackground(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(radius));
        drawable.setColor(color);
        setBackground(drawable);
    }

    /**
     * 固定直径（dp）的圆形角标
     */
    public void setBadgeStyle(int size, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        setBackground(drawable);
        setMinWidth(dp(size));
        setMinHeight(dp(size));
        // Text is 80% of the circle's pixel diameter, e.g. 20 dp at density 2 gives a 40 px circle
        // and 32 px text.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(size) * 0.8f);
    }

    public void setBadgeCount(int count) {
        // Zero and negative counts map to null, which hides the badge.
        setBadgeCount(count > 0 ? String.valueOf(count) : null);
    }

    public void setBadgeCount(String text) {
        if (text == null || text.isEmpty()) {
            setText("");
            setVisibility(View.GONE);
        } else {
            setText(text);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当前数量；没有角标或角标不是数字时为 null（"99+" 记为 99）
     */
    public Integer getBadgeCount() {
        if (getVisibility() != View.VISIBLE) {
            return null;
        }
        // Every non-digit is dropped, so "99+" reads as 99 and "1 2" as 12; text with no digits
        // gives null.
        String digits = getText().toString().replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        return Integer.valueOf(digits);
    }

    private int dp(float value) {
        // The cast truncates, e.g. 9 dp at density 1.5 is 13.5 and becomes 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
