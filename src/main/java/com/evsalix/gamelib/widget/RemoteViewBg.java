/*
 * Holds one bitmap and draws its rect1 region, scaled into rect2, onto the given canvas with the
 * given paint.
 */
package com.evsalix.gamelib.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RemoteViewBg {
    public RemoteViewBg(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public void draw(Canvas canvas, Paint paint, Rect rect1, Rect rect2) {
        canvas.drawBitmap(bitmap, rect1, rect2, paint);
    }

    private  Bitmap bitmap;
}
