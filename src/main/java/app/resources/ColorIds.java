/*
 * Re-exports five color resource ids from R.color so this package can use them without importing
 * R. Each field has the same name as its resource.
 */
package app.resources;

import com.evsalix.app.R;

/**
 * 颜色资源ID
 */
public final class ColorIds {

    public static final int blue_00a3f7 = R.color.blue_00a3f7;
    public static final int blue_light = R.color.blue_light;
    public static final int gray_787878 = R.color.gray_787878;
    public static final int gray_fefefe_50p = R.color.gray_fefefe_50p;
    public static final int red_ff4848 = R.color.red_ff4848;

    private ColorIds() {
    }
}
