// Stand-in for zhpan's BannerViewPager (served on no Maven repository; the code calls it by obfuscated member names):
// a ViewPager of pages made by the holders, with page margin and reveal width, loop, auto play, click listener and dots.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.h.a_2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends com.zhpan.bannerview.h.b_2<T>> extends FrameLayout {
    private static final int INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private a_2<VH> holderCreator;
    private b_2 pageClickListener;
    /**
     * Both flags start false here, while the library's BannerViewPager loops and auto plays unless
     * told otherwise.
     */
    private boolean canLoop;
    private boolean autoPlay;
    private boolean showIndicator = true;
    private int pageMargin;
    private int revealWidth;
    private int normalColor = 0x80e5e5e5;
    private int checkedColor = 0xffffffff;
    private int scrollDuration;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With canLoop, this wraps only during auto play, jumping from the last page to the
            // first without animation. Manual swipes stop at either end, whereas the library's
            // looping banner keeps scrolling past them.
            int next = viewPager.getCurrentItem() + 1;
            if (next >= data.size()) {
                if (!canLoop) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /** setCanLoop */
    public BannerViewPager<T, VH> c(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** setAutoPlay */
    public BannerViewPager<T, VH> b(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** showIndicator */
    public BannerViewPager<T, VH> a(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /** setPageMargin (px) */
    public BannerViewPager<T, VH> c(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** setRevealWidth (px): how much of the neighbouring pages shows */
    public BannerViewPager<T, VH> b(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    /** setIndicatorColor(normal, checked) */
    public BannerViewPager<T, VH> a(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    /** setScrollDuration (ms); kept, the stand-in's pager scrolls at ViewPager's own speed */
    public BannerViewPager<T, VH> d(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /** setHolderCreator */
    public BannerViewPager<T, VH> a(a_2<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    /** setOnPageClickListener */
    public BannerViewPager<T, VH> a(b_2 listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** create(list): shows the pages */
    public void a(List<T> list) {
        if (holderCreator == null) {
            throw new NullPointerException("You must set HolderCreator for BannerViewPager");
        }
        handler.removeCallbacks(nextPage);
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        viewPager.setPageMargin(pageMargin);
        viewPager.setPadding(revealWidth + pageMargin, 0, revealWidth + pageMargin, 0);
        viewPager.setAdapter(new Adapter());
        buildIndicator();
        startLoop();
    }

    private void startLoop() {
        handler.removeCallbacks(nextPage);
        if (autoPlay && data.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(nextPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        indicator.setVisibility(showIndicator && data.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == viewPager.getCurrentItem() ? checkedColor : normalColor);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            VH holder = holderCreator.a();
            View page = holder.a(container, container.getContext(), position);
            holder.a(container.getContext(), data.get(position), position, data.size());
            page.setOnClickListener(v -> {
                if (pageClickListener != null) {
                    pageClickListener.a(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** com.zhpan.bannerview.BannerViewPager.OnPageClickListener */
    public interface b_2 {
        /** onPageClick(position) */
        void a(int position);
    }
}
