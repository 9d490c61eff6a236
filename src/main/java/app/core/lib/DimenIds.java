/*
 * Re-exports two dimension resource ids from R.dimen for this package.
 */
package app.core.lib;

import com.evsalix.app.R;

/**
 * 尺寸资源ID
 */
public final class DimenIds {

    public static final int dp_3 = R.dimen.dp_3;
    public static final int dp_79 = R.dimen.dp_79;

    private DimenIds() {
    }
}
