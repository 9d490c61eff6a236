/*
 * Extends SwipeRefreshLayout with load-more on an upward swipe. Pull-down reaches the listener
 * through the OnRefreshListener installed in the constructor. Pull-up is detected in
 * dispatchTouchEvent by comparing the down and up heights, and it fires only when the content
 * child cannot scroll any further down. The loading flag blocks repeat loads until finishRefresh,
 * or one of its three other names, clears it together with the spinner.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新、上拉加载更多的列表容器。下拉时回调刷新，列表已到底部时上拉回调加载更多；
 * 数据返回后调用 finishRefresh()/finishPull() 结束本次刷新或加载。
 */
public class RemotePullFreshLayout extends SwipeRefreshLayout {

    /**
     * Pull-down calls onRefresh() and onPullDown(); pull-up at the bottom calls onLoadMore(),
     * onReload(), onPullUp() and onLoad(). Override the names you need.
     */
    public interface PullListener {
        default void onRefresh() {
        }

        default void onPullDown() {
        }

        default void onLoadMore() {
        }

        default void onReload() {
        }

        default void onPullUp() {
        }

        default void onLoad() {
        }
    }

    private PullListener pullListener;
    private final int touchSlop;
    private float downY;
    private boolean loading;

    public RemotePullFreshLayout(Context context) {
        this(context, null);
    }

    public RemotePullFreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is the platform's minimum travel for a gesture, so finger jitter during a tap
        // does not start a load.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pullListener != null) {
                    pullListener.onRefresh();
                    pullListener.onPullDown();
                } else {
                    // With no listener, nothing would ever end the refresh, so the spinner is
                    // stopped at once.
                    setRefreshing(false);
                }
            }
        });
    }

    public void setOnPullListener(PullListener listener) {
        this.pullListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is recorded in dispatchTouchEvent, which sees every event even
                // when the list child consumes the gesture.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // An upward swipe makes this positive: down at 800 and up at 700 gives 100, which
                // loads if it exceeds the slop.
                if (downY - ev.getY() > touchSlop && canLoadMore()) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoadMore() {
        // A load is refused while one is already running or while a pull-down refresh is showing,
        // so the two never overlap.
        if (pullListener == null || loading || isRefreshing() || !isEnabled()) {
            return false;
        }
        View target = getTarget();
        // canScrollVertically(1) returns false once the content is at its bottom edge.
        return target != null && !target.canScrollVertically(1);
    }

    private void loadMore() {
        loading = true;
        pullListener.onLoadMore();
        pullListener.onReload();
        pullListener.onPullUp();
        pullListener.onLoad();
    }

    /**
     * The content view: the first child that is not the refresh indicator added by
     * SwipeRefreshLayout itself.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The match is on the package prefix, so any child class from that package is skipped
            // as well.
            if (!child.getClass().getName().startsWith("androidx.swiperefreshlayout.")) {
                return child;
            }
        }
        return null;
    }

    /**
     * 结束刷新和加载
     */
    public void finishRefresh() {
        loading = false;
        setRefreshing(false);
    }

    public void finishPull() {
        finishRefresh();
    }

    public void finishLoading() {
        finishRefresh();
    }

    public void stopRefresh() {
        finishRefresh();
    }
}
