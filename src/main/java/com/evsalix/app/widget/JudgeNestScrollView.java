/*
 * Scrolls vertically like NestedScrollView, but gives up a gesture that has moved farther sideways
 * than up or down. That leaves it to children such as a horizontal pager. It also reports every
 * change of scroll position to an optional listener.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 只拦截竖直滑动的 NestedScrollView，横向滑动留给内部的轮播等控件；滚动位置变化时回调监听。
 */
public class JudgeNestScrollView extends NestedScrollView {

    public interface OnScrollViewListener {
        void onScrollChanged(JudgeNestScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private OnScrollViewListener scrollViewListener;
    private float downX;
    private float downY;

    public JudgeNestScrollView(Context context) {
        super(context);
    }

    public JudgeNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares movement since the down event: 30 px across and 10 down stays with the
                // child, while a tie or a mostly vertical move goes to NestedScrollView's own
                // interception.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The listener is optional and is called after super has handled the change.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
