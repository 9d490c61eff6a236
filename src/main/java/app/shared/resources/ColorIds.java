/*
 * Re-exports two color resource ids from R.color for shared use.
 */
package app.shared.resources;

import com.evsalix.app.R;

/**
 * 颜色资源ID
 */
public final class ColorIds {

    public static final int blue_00eada = R.color.blue_00eada;
    public static final int white_40_percent = R.color.white_40_percent;

    private ColorIds() {
    }
}
