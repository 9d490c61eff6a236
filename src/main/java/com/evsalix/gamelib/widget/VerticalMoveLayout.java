/*
 * Lets a LinearLayout be dragged up and down inside its parent. onInterceptTouchEvent watches each
 * gesture and takes it over once the finger has moved further than the touch slop, so taps still
 * reach the children. From then on, onTouchEvent moves the view by the finger's travel from the
 * recorded start, clamped to the parent's height.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可上下拖动的悬浮栏：竖直拖动时整体移动（不超出父布局），轻点仍交给子控件处理。
 */
public class VerticalMoveLayout extends LinearLayout {
    private final int touchSlop;
    private float downRawY;
    private float downY;
    private boolean dragging;

    public VerticalMoveLayout(Context context) {
        this(context, null);
    }

    public VerticalMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is relative to the screen, so it stays steady while this view moves; getY
                // keeps the view's own starting position.
                downRawY = ev.getRawY();
                downY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = ev.getRawY();
                downY = getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(downY + ev.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamp example: with a parent 1000 px tall and a view 200 px tall, y stays within 0
            // to 800. If the view is taller than its parent, max is negative and y ends at 0.
            float max = parent.getHeight() - getHeight();
            y = Math.max(0, Math.min(y, max));
        }
        setY(y);
    }
}
