/*
 * Re-exports the bubble_back color resource id for this package.
 */
package app.resources;

import com.evsalix.app.R;

/**
 * 颜色资源ID
 */
public final class Colors {

    public static final int bubble_back = R.color.bubble_back;

    private Colors() {
    }
}
