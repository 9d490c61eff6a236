/*
 * Narrows each tab of a TabLayout to its label width and sets its side margins. It reaches the
 * label by reading each tab view's private mTextView field through reflection.
 */
package com.evsalix.app.util;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TabIndicatorUtil {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        try {
            // Assumes the TabLayout's first child is the LinearLayout strip that holds one view
            // per tab.
            LinearLayout llTab = (LinearLayout) tabs.getChildAt(0);

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);

                Field mTextView = child.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);

                TextView mTextViewField = (TextView) mTextView.get(child);

                child.setPadding(0, 0, 0, 0);

                // Before layout the width is 0. measure(0, 0) passes UNSPECIFIED specs, so the
                // measured width is the label's natural width.
                int width = mTextViewField.getWidth();
                if (width == 0){
                    mTextViewField.measure(0, 0);
                    width = mTextViewField.getMeasuredWidth();

                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                // leftDip and rightDip are assigned as raw pixel margins, with no density
                // conversion.
                params.leftMargin = leftDip;
                params.rightMargin = rightDip;

                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
