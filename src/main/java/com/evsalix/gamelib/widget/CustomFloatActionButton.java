/*
 * A checkbox the user can drag around inside its parent. Each move shifts the view by the change
 * in raw pointer position since the last event, clamped to the parent's size, which is captured on
 * every press. Once a drag has started, the events are consumed here, so the release does not
 * toggle the check state.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.common.BitmapUtil;

public class CustomFloatActionButton extends AppCompatCheckBox {

    private static final String TAG = CustomFloatActionButton.class.getSimpleName();
    private int screenHeight;
    private int screenWidth;
    private int downX;
    private int downY;
    private boolean Dragging = false;

    public CustomFloatActionButton(Context context) {
        super(context);
        initScreenSize();
    }

    public CustomFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    public CustomFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }

    private void initScreenSize() {
        // Screen dimensions act as bounds only until the first press replaces them with the
        // parent's size.
        screenWidth = BitmapUtil.getScreenWidth(getContext());
        screenHeight = BitmapUtil.getScreenHeight(getContext());
        BitmapUtil.getStatusBarHeight(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int eventaction = event.getAction() & MotionEvent.ACTION_MASK;

        int X = (int)event.getRawX();
        int Y = (int)event.getRawY();

        switch (eventaction )
        {
            case MotionEvent.ACTION_DOWN: // 按下事件
                // Each gesture starts as a possible tap; the down event still reaches super, so
                // press feedback works.
                Dragging = false;
                this.getParent().requestDisallowInterceptTouchEvent(true);
                downX = X;
                downY = Y;
                if (this.getParent() != null){
                    ViewGroup v = (ViewGroup) this.getParent();
                    screenHeight = v.getHeight();
                    screenWidth = v.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE: // 移动事件
                // A move with zero whole-pixel displacement restores the previous flag, so tiny
                // jitter before any real motion leaves the gesture a tap.
                final boolean wasDragging = Dragging;
                Dragging = true;
                final int ddx = X - downX;
                final int ddy = Y - downY;

                //计算移动的距离
                final int distance = (int) Math.sqrt(ddx * ddx + ddy * ddy);
                if(distance == 0){
                    Dragging = wasDragging;
                }else {
                    float x = getX() + ddx;
                    float y = getY() + ddy;
                    // Keeps the whole button inside the parent: with a parent width of 1080 and a
                    // button width of 100, x is held in 0..980.
                    x = x < 0 ? 0 :x > screenWidth - getWidth() ? screenWidth - getWidth() : x;
                    y = y < 0 ? 0 :y + getHeight() > screenHeight ? screenHeight - getHeight() : y;

                    this.setX(x);
                    this.setY(y);
                    downX = X;
                    downY = Y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(Dragging){
                    // Clears the pressed highlight, because super is skipped below and never sees
                    // this release.
                    setPressed(false);
                }
                break;
        }

        // Short-circuit: while dragging, super.onTouchEvent is not called, so no click or toggle
        // fires.
        return Dragging || super.onTouchEvent(event);
    }
}
