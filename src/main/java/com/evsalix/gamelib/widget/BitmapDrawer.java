/*
 * Holds one bitmap and draws it at the canvas origin (0, 0) with the caller's paint on each draw
 * call.
 */
package com.evsalix.gamelib.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapDrawer {
    private Bitmap bitmap;

    public BitmapDrawer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
