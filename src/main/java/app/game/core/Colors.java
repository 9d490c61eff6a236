/*
 * Re-exports the purple_4f4f6e color resource id for this package.
 */
package app.game.core;

import com.evsalix.app.R;

/**
 * 颜色资源ID
 */
public final class Colors {

    public static final int purple_4f4f6e = R.color.purple_4f4f6e;

    private Colors() {
    }
}
