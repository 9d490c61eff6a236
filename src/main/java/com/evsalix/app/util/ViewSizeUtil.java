/*
 * Four names for one operation: each public method hands the tab layout and the left and right
 * pixel values unchanged to TabIndicatorUtil.setIndicator, either directly or through
 * setIndicatorMargin.
 */
package com.evsalix.app.util;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab margins (pixels) so the indicator spans only the tab text; see TabIndicatorUtil.
 */
public class ViewSizeUtil {

    public static void setIndicatorMargin(TabLayout tabLayout, int left, int right) {
        TabIndicatorUtil.setIndicator(tabLayout, left, right);
    }

    public static void setTabMargin(TabLayout tabLayout, int left, int right) {
        setIndicatorMargin(tabLayout, left, right);
    }

    public static void setTabMargins(TabLayout tabLayout, int left, int right) {
        setIndicatorMargin(tabLayout, left, right);
    }

    public static void setSize(TabLayout tabLayout, int left, int right) {
        setIndicatorMargin(tabLayout, left, right);
    }
}
