/*
 * Creates a QR code bitmap of the requested size by delegating entirely to
 * ZXingUtils.createQRImage.
 */
package app.sdk.core.common;

import android.graphics.Bitmap;

import com.evsalix.gamelib.util.ZXingUtils;

public class BitmapUtils {

    public static Bitmap createQrBitmap(String content, int width, int height) {
        return ZXingUtils.createQRImage(content, width, height);
    }
}
