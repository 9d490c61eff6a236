/*
 * A full-size view that draws one square float and lets the user drag it; the float is a cropped
 * bitmap, or a red square when there is none. On release, the square jumps to a half-size margin
 * from the nearer left or right edge, and its image flips for the right side. A tap reports the
 * square's position to a listener. Unless the listener claims the tap, a callback three seconds
 * later moves the square the remaining half-size to sit flush against that edge. The idle flag
 * records whether such a snap is pending, and a new press on the square cancels it.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.resources.StyleableRes;

import java.io.IOException;
import java.io.InputStream;

/**
 * 可单独实现效果   功能：
 * onClick事件中加一个wake唤醒效果，Runnable在3秒后snap贴边（用户主动移动后snap线程）；
 * onDraw中对会动的view进行旋转
 * onMeasure中对应的宽高初始化时对应值
 * 使用的时候只需要在父容器引入，
 * 设置setOnViewOnclickListener来实现onclick事件，
 * 设置setImageResource引入res下需要的资源来实现外在效果，
 */
public class DragView extends View {
    /**
     * Side length of the square in pixels, read from the float_size attribute.
     */
    private int size;
    private Rect bounds;
    private Bitmap bitmap;
    /**
     * 1 for the left edge, 2 for the right edge; set on each release.
     */
    private int direction = 1;
    private int viewHeight;
    private int viewWidth;
    private int downX;
    private int downY;
    /**
     * False from a release until the snap runs.
     */
    private boolean idle = true;
    /**
     * Bounds just before the release, kept so the snap can repaint both the old and the new area.
     */
    private Rect dirtyRect;
    private Handler handler;
    /**
     * Holds the listener's return value; once it is true, moves and releases leave the square
     * where it is, since nothing here sets it back to false.
     */
    private boolean handled = false;
    /**
     * Where inside the square the finger landed, so the drag keeps that point under the finger.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    private OnDragClickListener listener;
    private static Paint paint = new Paint();

    /**
     * 自动贴边
     */
    private Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            if (!idle) {
                if (direction == 1) {
                    // With size 100, the square goes from left 50 to left 0; on the right side it
                    // goes from viewWidth-150 to viewWidth-100, so its edge meets the view edge.
                    bounds.left = bounds.left - size / 2;
                    bounds.right = bounds.right - size / 2;
                } else if (direction == 2) {
                    bounds.left = bounds.left + size / 2;
                    bounds.right = bounds.right + size / 2;
                }
                dirtyRect.union(bounds);
                invalidate(dirtyRect);
                dirtyRect = null;
                idle = true;
            }
        }
    };

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.DragView);
        size = (int) a.getDimension(StyleableRes.DragView_float_size, 0.0f);
        a.recycle();
        bounds = new Rect(0, DensityUtils.dpToPx(getContext(), 10), size, DensityUtils.dpToPx(getContext(), 10) + size);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public int getWIDTH() {
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        if (bounds == null) {
            bounds = new Rect(size, size, 0, viewHeight - size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            Rect srcBounds = new Rect();
            srcBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            int rotate = 0;
            switch (direction) {
                case 1:
                    rotate = 0;
                    break;
                case 2:
                    rotate = 180;
                    break;
            }
            // Rotating about the square's centre turns the image 180 degrees on the right edge
            // without moving it.
            canvas.rotate(rotate, bounds.left + (bounds.right - bounds.left) / 2, bounds.top + (bounds.bottom - bounds.top) / 2);
            canvas.drawBitmap(bitmap, srcBounds, bounds, paint);
        } else {
            paint.setColor(Color.RED);
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // performClick runs on every press, before the hit test below.
                performClick();
                if (idle) {
                    if (direction == 1) {
                        Rect left = new Rect(bounds);
                        // A press outside the square returns false, so this view receives no more
                        // events from that gesture.
                        if (!left.contains(x, y)) {
                            return false;
                        }
                        // Cancels a pending snap so it cannot move the square while it is held.
                        handler.removeCallbacks(snapRunnable);
                    } else if (direction == 2) {
                        Rect right = new Rect(bounds);
                        if (!right.contains(x, y)) {
                            return false;
                        }
                        handler.removeCallbacks(snapRunnable);
                    } else {
                        if (!bounds.contains(x, y)) {
                            return false;
                        }
                        handler.removeCallbacks(snapRunnable);
                    }
                } else {
                    if (!bounds.contains(x, y)) {
                        return false;
                    }
                    handler.removeCallbacks(snapRunnable);
                }
                downX = x;
                downY = y;
                touchOffsetX = x - bounds.left;
                touchOffsetY = y - bounds.top;
                break;
            case MotionEvent.ACTION_MOVE:
                if (handled) {
                    break;
                }
                Rect prev = new Rect(bounds);
                bounds.left = x - touchOffsetX;
                if (bounds.left < 0) {
                    // A drag past the left edge puts the square at size/2 rather than at 0.
                    bounds.left = size / 2;
                }
                bounds.top = y - touchOffsetY;
                if (bounds.top < 0) {
                    bounds.top = 0;
                }
                bounds.right = bounds.left + size;
                // Clamps against the measured width: with viewWidth 1080 and size 100, left stays
                // at most 980.
                if (bounds.right > viewWidth) {
                    bounds.right = viewWidth;
                    bounds.left = viewWidth - size;
                }
                bounds.bottom = bounds.top + size;
                if (bounds.bottom > viewHeight) {
                    bounds.bottom = viewHeight;
                    bounds.top = viewHeight - size;
                }
                // Invalidates the old and new positions together so no trail is left behind.
                prev.union(bounds);
                invalidate(prev);
                break;
            case MotionEvent.ACTION_UP:
                if (!handled) {
                    Rect dirty = new Rect(bounds);
                    dirtyRect = new Rect(bounds);
                    // Compares the square's centre with the view's centre: with size 100 and
                    // viewWidth 1080, a left of 500 gives 550, which is not below 540, so the
                    // square goes right with left 1080-150=930.
                    if (bounds.left + size / 2 < viewWidth / 2) {
                        bounds.left = size / 2;
                        direction = 1;
                    } else {
                        direction = 2;
                        bounds.left = viewWidth - (int) (size * 1.5);
                    }

                    bounds.top = y - touchOffsetY;
                    if (bounds.top < 0) {
                        bounds.top = 0;
                    }

                    bounds.right = bounds.left + size;
                    bounds.bottom = bounds.top + size;
                    if (bounds.bottom > viewHeight) {
                        bounds.bottom = viewHeight;
                        bounds.top = viewHeight - size;
                    }
                    dirty.union(bounds);
                    invalidate(dirty);
                }

                // A tap is movement under 10 px on both axes since the press; the reported x is
                // the already-snapped left edge.
                if (Math.abs(downX - x) < 10 && Math.abs(y - downY) < 10 && listener != null) {
                    // click event.
                    PointF point = new PointF();
                    point.x = bounds.left;
                    point.y = y - touchOffsetY;
                    handled = listener.onDragClick(this, point, direction);
                }
                idle = false;
                // idle was cleared just above, so a snap is posted whenever the listener did not
                // claim the tap.
                if (!handled) {
                    scheduleSnap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void scheduleSnap() {
        if (!idle) {
            handler.postDelayed(snapRunnable, 3000);
        }
    }

    public void setImageResource(int resource) {
        InputStream inputStream = getContext().getResources().openRawResource(resource);
        Bitmap sourceBitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            // The bitmap is already decoded, so a failed close does not affect it.
        }
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        if (width >= height) {
            // Crops a centred square whose side is the shorter dimension: a 300x200 image is cut
            // from x 50, giving a 200x200 bitmap.
            bitmap = Bitmap.createBitmap(sourceBitmap, (width - height) / 2, 0, size * height / size, height);
        } else {
            bitmap = Bitmap.createBitmap(sourceBitmap, 0, (height - width) / 2, width, size * width / size);
        }
        invalidate();
    }

    public void setOnViewOnclickListener(OnDragClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true marks the tap handled and stops all later repositioning.
     */
    public interface OnDragClickListener {
        boolean onDragClick(View view, PointF point, int direction);
    }

}
