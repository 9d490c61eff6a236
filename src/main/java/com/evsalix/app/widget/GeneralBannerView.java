/*
 * Shows a list of items as swipeable pages and, while there are at least two items and the view is
 * attached, moves on one page every 3000 ms, wrapping from the last page to the first. setData
 * copies the items, builds a fresh adapter over that copy and restarts the timer. Only
 * scheduleLoop posts the timer; touch, attach, detach and setAutoLoop just cancel it or call
 * scheduleLoop again.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用轮播：每页由 HolderProvider 创建的 ItemBinder 填充（ItemBinder.getItemCount() 给出页面布局），
 * 多于一页时自动轮播，手指按住时暂停。
 */
public class GeneralBannerView<T> extends ViewPager {
    private static final long LOOP_INTERVAL = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private boolean autoLoop = true;
    /**
     * Moves one page forward, e.g. with 3 items from page 2 to (2+1)%3 = 0, then reposts itself
     * through scheduleLoop. The loop therefore ends by itself once autoLoop is off, fewer than two
     * items remain or the view is detached.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // The size check also keeps the modulo below from dividing by zero when the list is
            // empty.
            if (data.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % data.size(), true);
            }
            scheduleLoop();
        }
    };

    public GeneralBannerView(@NonNull Context context) {
        super(context);
    }

    public GeneralBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        scheduleLoop();
    }

    /**
     * Each call replaces the adapter, so all pages are rebuilt; a null list gives zero pages and
     * no timer.
     */
    public <BH extends ItemBinder<? super T>> void setData(List<T> items, final HolderProvider<T, BH> provider) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page view itself is the key object that instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Each page gets a new binder, and the value its getItemCount() returns is passed
                // to inflate as the layout resource. The page is inflated unattached so that
                // addView below adds it.
                final BH binder = provider.createViewHolder();
                final View page = LayoutInflater.from(container.getContext()).inflate(binder.getItemCount(), container, false);
                final T item = data.get(position);
                binder.loadBannerImage(page, item);
                // The handler captures this page's position and item, and
                // provider.bindItem(position) runs before binder.onItemClick.
                page.setOnClickListener(v -> {
                    provider.bindItem(position);
                    binder.onItemClick(page, position, item);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        scheduleLoop();
    }

    private void scheduleLoop() {
        handler.removeCallbacks(loopTask);
        // Removing any pending post first keeps at most one loopTask queued, however often this
        // runs.
        if (autoLoop && data.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(loopTask, LOOP_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger held on the banner stops the timer; lifting it or a cancelled gesture restarts
        // the full interval.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(loopTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled before detaching, so the main-thread handler stops paging a view
        // that is off screen.
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }
}
