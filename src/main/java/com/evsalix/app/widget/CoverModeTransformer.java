/*
 * Lays out ViewPager pages as a cover flow. The centred page is full size, while neighbours shrink
 * to pageScale, slide toward the centre by coverMargin so they tuck under it, and fade toward
 * pageAlpha. Scale and translation use the position corrected for the pager's padding; alpha uses
 * the raw position. Two values are cached on first use: the padding ratio from the pager's
 * measured width, and the shrink offset from the first page's width, which all later pages reuse.
 */
package com.evsalix.app.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CoverModeTransformer implements ViewPager.PageTransformer {
    private final ViewPager viewPager;
    private int coverMargin;
    private int pagePadding;
    private float pageScale;
    private float pageAlpha;
    private float paddingRatio;
    private float viewWidth;
    private float offsetX;

    public CoverModeTransformer(ViewPager viewPager, int coverMargin, int pagePadding, float pageScale, float pageAlpha) {
        this.viewPager = viewPager;
        this.coverMargin = coverMargin;
        this.pagePadding = pagePadding;
        this.pageScale = pageScale;
        this.pageAlpha = pageAlpha;
    }

    @Override
    public void transformPage(View view, float position) {
        // position is shifted by the page padding relative to the visible content width
        if (paddingRatio == 0.0F) {
            float width = viewPager.getMeasuredWidth();
            int padding = pagePadding;
            // One padding as a share of the content width. A 1080-pixel pager with padding 90
            // gives 90 / 900 = 0.1, so a page at position 0.1 counts as centred. It is recomputed
            // on every call while it stays 0, as when pagePadding is 0.
            paddingRatio = padding / (width - padding - padding);
        }
        float currentPos = position - paddingRatio;
        if (viewWidth == 0.0F) {
            float width = viewWidth = view.getWidth();
            // Half the width lost when scaling about the centre. A width of 900 with pageScale 0.8
            // gives 90, the gap the translations close.
            offsetX = (1.0F - pageScale) * width / 2.0F;
        }
        // Pages one slot away or farther keep pageScale and sit offsetX plus coverMargin toward
        // the centre. This is the same value the middle branch reaches at exactly -1.
        if (currentPos <= -1.0F) {
            view.setTranslationX(offsetX + coverMargin);
            view.setScaleX(pageScale);
            view.setScaleY(pageScale);
        } else if (currentPos <= 1.0) {
            // Falls linearly from 1 - pageScale at 0 to nothing at ±1, so the centred page is
            // drawn at scale 1.
            float scale = (1.0F - pageScale) * Math.abs(1.0F - Math.abs(currentPos));
            float translationX = -offsetX * currentPos;
            // The coverMargin term ramps from 0 at |currentPos| 0.5 to the full margin at 1. For
            // currentPos -0.75 it adds half of coverMargin.
            if (currentPos <= -0.5) {
                view.setTranslationX(coverMargin * Math.abs(Math.abs(currentPos) - 0.5F) / 0.5F + translationX);
            } else if (currentPos <= 0.0F) {
                view.setTranslationX(translationX);
            } else if (currentPos >= 0.5) {
                view.setTranslationX(translationX - coverMargin * Math.abs(Math.abs(currentPos) - 0.5F) / 0.5F);
            } else {
                view.setTranslationX(translationX);
            }
            view.setScaleX(pageScale + scale);
            view.setScaleY(pageScale + scale);
        } else {
            view.setScaleX(pageScale);
            view.setScaleY(pageScale);
            view.setTranslationX(-offsetX - coverMargin);
        }
        float alpha;
        // Alpha is 1 at position 0 and pageAlpha at ±1, and keeps falling linearly beyond that.
        // Math.abs keeps the result non-negative once it drops below zero.
        if (position < 0) {
            float one = 1;
            alpha = (one - this.pageAlpha) * position + one;
        } else {
            float pageAlpha = this.pageAlpha;
            float one = 1;
            alpha = one + (pageAlpha - one) * position;
        }
        view.setAlpha(Math.abs(alpha));
    }
}
