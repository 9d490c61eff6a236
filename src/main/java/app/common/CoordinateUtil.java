package app.common;

import android.view.View;

/**
 * View coordinates as fractions of the view's size: 0 at the left/top edge, 1 at the right/bottom
 * edge. A view that is not laid out yet (size 0) gives Infinity or NaN.
 */
public class CoordinateUtil {

    public static float toRatioX(float x, View view) {
        return x / view.getWidth();
    }

    public static float toRatioY(float y, View view) {
        return y / view.getHeight();
    }

    public static float toRelativeX(float x, View view) {
        return toRatioX(x, view);
    }

    public static float toRelativeY(float y, View view) {
        return toRatioY(y, view);
    }

    public static float normalizeX(float x, View view) {
        return toRatioX(x, view);
    }

    public static float normalizeY(float y, View view) {
        return toRatioY(y, view);
    }
}
