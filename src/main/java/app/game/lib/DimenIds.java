/*
 * Re-exports the dp_14 dimension resource id for this package.
 */
package app.game.lib;

import com.evsalix.app.R;

/**
 * 尺寸资源ID
 */
public final class DimenIds {

    public static final int dp_14 = R.dimen.dp_14;

    private DimenIds() {
    }
}
