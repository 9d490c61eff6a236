/*
 * Holds the coordinates where a touch went down and takes over the gesture once the finger moves
 * more than the system touch slop on either axis. Downs and short taps still reach the children.
 * After interception, the rest of the gesture goes to this layout's own touch handling.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 悬浮窗容器：记录按下时的屏幕坐标（downRawX/downRawY），手指移动超过阈值后拦截事件交给
 * 自身的触摸监听拖动，轻点仍由子控件处理。
 */
public class FloatRelativeLayout extends RelativeLayout {
    /**
     * Raw screen coordinates of the last down, public so a drag handler can read the starting
     * point.
     */
    public int downRawX;
    public int downRawY;
    private final int touchSlop;

    public FloatRelativeLayout(Context context) {
        this(context, null);
    }

    public FloatRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                // Never intercepts a down, so children still receive a complete tap.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Screen coordinates do not change when the layout itself moves; e.g. with a slop
                // of 8 px, moving 9 px in x starts the drag.
                return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
            default:
                return false;
        }
    }
}
