/*
 * Re-exports the color resource id blue_8ed7fd for this package.
 */
package app.core.lib;

import com.evsalix.app.R;

/**
 * 颜色资源ID
 */
public final class ColorIds {

    public static final int blue_8ed7fd = R.color.blue_8ed7fd;

    private ColorIds() {
    }
}
