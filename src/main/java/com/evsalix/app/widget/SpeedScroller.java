/*
 * Gives every scroll it runs a fixed duration, 250 ms unless setDuration changes it, whatever
 * duration the caller asks for.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定翻页时长的 Scroller，替换 ViewPager 默认的滚动速度。
 */
public class SpeedScroller extends Scroller {
    private int duration = 250;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * ViewPager passes its own computed duration through this overload, and that value is replaced
     * by the field.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
