/*
 * Re-exports three color resource ids from R.color under the same names.
 */
package app.resources.ids;

import com.evsalix.app.R;

/**
 * 颜色资源ID
 */
public final class ColorIds {

    public static final int blue_2ce6d9 = R.color.blue_2ce6d9;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;

    private ColorIds() {
    }
}
