/*
 * Re-exports three color resource ids from R.color for this SDK package.
 */
package app.sdk.core;

import com.evsalix.app.R;

/**
 * 颜色资源ID
 */
public final class ColorIds {

    public static final int blue_00a3f7 = R.color.blue_00a3f7;
    public static final int blue_8ed7fd = R.color.blue_8ed7fd;
    public static final int transparent = R.color.transparent;

    private ColorIds() {
    }
}
