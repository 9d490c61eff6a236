/*
 * A FrameLayout subclass that adds no behavior of its own. Each of its four constructors passes
 * its arguments straight to the matching FrameLayout constructor, so it can be built from code or
 * inflated from XML, with or without a default style attribute or style resource.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FloatButton extends FrameLayout {

    public FloatButton(@NonNull Context context) {
        super(context);
    }

    public FloatButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatButton(@NonNull Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
