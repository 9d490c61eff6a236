/*
 * Re-exports the white color resource id for this package.
 */
package app.game.core;

import com.evsalix.app.R;

/**
 * 颜色资源ID
 */
public final class ColorIds {

    public static final int white = R.color.white;

    private ColorIds() {
    }
}
