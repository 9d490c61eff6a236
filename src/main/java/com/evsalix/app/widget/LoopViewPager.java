/*
 * Reports the start and end of each touch gesture to an optional listener before the pager handles
 * the event. The code that owns the listener can then pause and resume its own auto-advance.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 循环轮播用的 ViewPager：手指按下时通知停止自动轮播，抬起后通知继续。
 */
public class LoopViewPager extends ViewPager {

    public interface OnTouchViewListener {
        /**
         * 手指抬起，继续自动轮播
         */
        void next();

        /**
         * 手指按下，停止自动轮播
         */
        void stop();
    }

    /**
     * May stay null; touches are then simply passed on.
     */
    private OnTouchViewListener touchViewListener;

    public LoopViewPager(@NonNull Context context) {
        super(context);
    }

    public LoopViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchViewListener(OnTouchViewListener listener) {
        this.touchViewListener = listener;
    }

    /**
     * Hooking dispatch rather than onTouchEvent sees DOWN, UP and CANCEL even when a page child
     * consumes the touch. A second finger's POINTER_DOWN or POINTER_UP calls neither method.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchViewListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchViewListener.stop();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchViewListener.next();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
