/*
 * Shows a horizontally paged carousel of images loaded from URLs, with optional indicator dots and
 * timed auto-advance. When there are two or more URLs, setImages builds one view per URL and pads
 * the list with a copy of the last image at the front and a copy of the first at the end. Swiping
 * past either end lands on a copy, and the page-change listener then jumps silently to the
 * matching real page. The adapter, the listener, the scroll task and the click handler all share
 * currentPosition, and both tasks run on a main-looper Handler.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 *
 */

public class BannerView extends FrameLayout implements View.OnClickListener {
    private XCRoundRectImageView pageImage;//轮播图
    /**
     * Pages in display order; with more than one URL this holds two extra copies, so its size is
     * the URL count plus two.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private SpeedViewPager indicatorContainer;//可变速的viewpager:负责显示轮播图和交互(ViewPager>控制滑动)
    private LinearLayout indicatorLayout;//指示器的容器
    private ImageView indicatorDot; //指示器
    /**
     * Index into imageViews, not into the URL list; with padding, real image k sits at index k +
     * 1.
     */
    private int currentPosition;
    private int autoPlayInterval = 1500;//轮播间隔时间
    private int idleTimeout = 3000;//点击后无任何操作，自动轮播的等待时间
    /**
     * Gates the touch handling in onInterceptTouchEvent and the restart in resumeAutoPlay.
     */
    private boolean autoPlaying = false;//是否自动轮播
    private long lastTouchTime;//最后点击的时间
    private OnBannerClickListener clickListener;
    //指示器小圆点
    private int indicatorResId = R.drawable.selector_banner_dot;
    //显示指示器
    private boolean showIndicator = true;

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Main-looper handler, so autoScrollTask and idleCheckTask run on the UI thread and may touch
     * the pager.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BannerView setOnBannerClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    //轮播图片数据源的图片数量是一张不允许自动轮播
    public BannerView setImages(List<String> images) {
        // Old pages and dots are cleared first, so calling this again replaces rather than
        // appends; at least one URL is expected, since both branches read images.get(0).
        imageViews.clear();
        indicatorLayout.removeAllViews();
        if (images.size() > 1) {
            for (int i = 0; i < images.size(); i++){
                addImage(images.get(i));
                if (showIndicator) {
                    indicatorDot = new ImageView(getContext());
                    indicatorDot.setImageResource(indicatorResId);
                    indicatorDot.setEnabled(false);
                    indicatorDot.setPadding(10, 0, 10, 0);
                    indicatorLayout.addView(indicatorDot);
                }
            }
            // For URLs a, b, c the list becomes c, a, b, c, a (size 5), and page 1 shows a.
            addImage(images.get(0));//第一张再展示
            addImage(images.get(images.size()-1),0);//最后一张放在首位
            currentPosition = 1;//从第2个图片开始显示（实际为第一个图片）

            //初始化indicatorContainer
            indicatorContainer.setOffscreenPageLimit(2);//设置当前页左右各保留几页不被销毁（1、2页之间滑动，一样）
            indicatorContainer.setPageMargin(DensityUtil.dp2px(getContext(), 10.0F));
            // With clipChildren off, pages are not clipped to the pager's bounds; its size comes
            // from two dimension resources, with 20px side margins, centered.
            indicatorContainer.setClipChildren(false);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.start_17), getResources().getDimensionPixelSize(R.dimen.start_145));
            containerParams.setMargins(20, 0, 20, 0);
            containerParams.gravity = Gravity.CENTER;
            indicatorContainer.setLayoutParams(containerParams);
            indicatorContainer.addOnPageChangeListener(pageChangeListener);
        } else {
            if (indicatorLayout.getChildCount() < 1) {
                addImage(images.get(0));
                currentPosition = 0;//从第1个图片开始显示
            }
        }
        // A fresh adapter makes the pager rebuild from the new imageViews before it moves, without
        // animation, to currentPosition.
        indicatorContainer.setAdapter(new BannerPagerAdapter());
        indicatorContainer.setCurrentItem(currentPosition);
        return this;
    }

    public BannerView setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;

    }

    public BannerView resumeAutoPlay() {
        // Acts only after startAutoPlay has set autoPlaying and when there is more than one page;
        // the pending scroll is removed first so one chain runs, restarting one second later.
        if(autoPlaying && imageViews != null && imageViews.size()>1){
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask,1000);
        }
        return this;
    }


    public BannerView stopAutoPlay(){
        // Cancels both pending tasks but leaves autoPlaying set, so a later resumeAutoPlay can
        // restart scrolling.
        handler.removeCallbacks(autoScrollTask);
        handler.removeCallbacks(idleCheckTask);
        return this;
    }


    private void addImage(String url) {
        addImage(url, -1);
    }

    private void addImage(String url, int position) {
        pageImage = new XCRoundRectImageView(getContext());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.start_155), getResources().getDimensionPixelSize(R.dimen.start_145));
        pageImage.setLayoutParams(imageParams);
        pageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A position of -1 appends; any other value inserts at that index and shifts later pages,
        // which is how the copy of the last image becomes page 0. Each page uses this view as its
        // click listener, and Glide loads the URL into it.
        if (position == -1) {
            imageViews.add(pageImage);
        } else {
            imageViews.add(position, pageImage);
        }
        pageImage.setOnClickListener(this);
        Glide.with(getContext()).load(url).into(pageImage);
    }

    public BannerView setInterval(int interval) {
        autoPlayInterval = interval;
        return this;
    }

    /**
     * 按轮播间隔自动切换页面
     */
    public void startAutoPlay() {
        // A single page never scrolls; removing an existing chain before reposting keeps one
        // autoScrollTask pending.
        if (imageViews.size() == 1){
            return;
        }
        //如果当前正在自动轮播，重新开启
        if (autoPlaying && imageViews.size() > 1) {
            handler.removeCallbacks(autoScrollTask);
        }
        autoPlaying = true;
        handler.postDelayed(autoScrollTask, 1000);
    }

    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page with animation and reposts itself every autoPlayInterval ms.
            // Reaching the trailing copy (index 4 of 5 for three URLs) makes the scroll-state
            // listener jump back to 1 once the pager settles; the modulo keeps the index inside
            // imageViews.
            currentPosition++;
            currentPosition = currentPosition % (imageViews.size());
            indicatorContainer.setCurrentItem(currentPosition, true);
            handler.postDelayed(this, autoPlayInterval);
        }
    };

    private void initViews() {
        indicatorContainer = new SpeedViewPager(this.getContext());
        addView(indicatorContainer);
        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setPadding(0, 0, 0, 20);
        indicatorLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicatorLayout);
    }

    /**
     * 刷新指示器
     */
    private void updateIndicator() {
        // Dot i belongs to page i + 1, so page 2 selects dot 1; the copies at both ends change no
        // dot.
        if (currentPosition == 0 || currentPosition == imageViews.size() - 1){
            return;
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            if (i == currentPosition - 1) {
                indicatorLayout.getChildAt(i).setSelected(true);
            } else {
                indicatorLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            updateIndicator();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Jumps only once the pager is idle, so the animated slide onto a copy finishes first.
            // With size 5, page 0 (copy of the last) goes to 3, and page 4 (copy of the first)
            // goes to 1.
            if (state == ViewPager.SCROLL_STATE_IDLE && imageViews.size() > 1) {
                if (currentPosition == 0) {
                    currentPosition = imageViews.size() - 2;
                    indicatorContainer.setCurrentItem(currentPosition, false);
                } else if (currentPosition == imageViews.size() - 1) {
                    currentPosition = 1;
                    indicatorContainer.setCurrentItem(currentPosition, false);
                }
            }
        }
    };

    // 如果在3s内，没有操作点击屏幕，开始自动轮播
    Runnable idleCheckTask = new Runnable() {
        @Override
        public void run() {
            // Once more than idleTimeout ms have passed since the last touch, this check stops and
            // scrolling resumes at once; otherwise it checks again after autoPlayInterval ms.
            if (System.currentTimeMillis() - lastTouchTime > idleTimeout) {
                handler.removeCallbacks(this);
                handler.removeCallbacks(autoScrollTask);
                handler.post(autoScrollTask);
            } else {
                handler.postDelayed(this, autoPlayInterval);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Converts the padded index to the image index, so page 1 reports 0; with one image it
            // always reports 0.
            clickListener.onBannerClick(imageViews.size() > 1 ? currentPosition - 1 : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This only applies while auto play is on. A press pauses scrolling, and the press and each
        // move stamp the time and schedule the idle check that resumes it. The superclass result is
        // returned so the pager still gets swipes.
        if (autoPlaying) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(autoScrollTask);
                lastTouchTime = System.currentTimeMillis();
                handler.removeCallbacks(idleCheckTask);
                handler.postDelayed(idleCheckTask, 100);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                lastTouchTime = System.currentTimeMillis();
                handler.postDelayed(idleCheckTask, 100);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Serves the prebuilt views from imageViews instead of creating pages. A view is added when
     * the pager asks for it and removed when the pager drops it, and each page object is its own
     * view.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports one page when the list holds one view or fewer.
            return imageViews.size() > 1 ? imageViews.size() : 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            //刷新时重建所有页面
            return POSITION_NONE;
        }
    }


    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }


    /**
     * Swaps ViewPager's private mScroller field for a FixedDurationScroller via reflection; if the
     * field is missing or cannot be set, the exception is swallowed and the default scroller
     * stays.
     */
    private class SpeedViewPager extends ViewPager {
        private BannerView.SpeedViewPager.FixedDurationScroller scroller = null;

        public SpeedViewPager(Context context) {
            super(context);
            this.initScroller();
        }

        private void initScroller() {
            try {
                Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                this.scroller = new BannerView.SpeedViewPager.FixedDurationScroller(this.getContext(), new DecelerateInterpolator());
                scrollerField.set(this, this.scroller);
            } catch (Exception ignored) {
            }

        }

        /**
         * Both startScroll overloads ignore any duration passed in and use scrollDuration, 500 ms,
         * so every animated page change takes the same time.
         */
        private class FixedDurationScroller extends Scroller {
            private int scrollDuration = 500;

            public FixedDurationScroller(Context context, Interpolator interpolator) {
                super(context, interpolator);
            }

            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                super.startScroll(startX, startY, dx, dy, this.scrollDuration);
            }

            public void startScroll(int startX, int startY, int dx, int dy) {
                super.startScroll(startX, startY, dx, dy, this.scrollDuration);
            }
        }
    }
}
