/*
 * Draws a transparent, always-on-top joystick on a SurfaceView and turns single-touch drags into a
 * knob position. The surface callbacks control the lifecycle: surfaceCreated decodes and scales
 * the background, arrow and knob bitmaps, fixes the center and the knob's travel range, and draws
 * the first frame, while surfaceDestroyed recycles the bitmaps. onTouchEvent keeps the knob within
 * rockerRange of the center, reports its offset scaled to that range, detects double taps and
 * recenters the knob on release. Each touch event ends in redraw, which paints the background, the
 * knob and a direction arrow. Subclasses share the protected center, knob and touch fields and
 * reuse calculateAngle and moveRocker.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.resources.ResourceIds;
import app.resources.StyleableRes;
import app.common.AngleUtils;

public class RemoteSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private static final String TAG = RemoteSurfaceView.class.getSimpleName();
    private SurfaceHolder surfaceHolder;
    private Canvas canvas;
    private Paint paint;
    /**
     * Alpha set on the shared paint for every bitmap drawn in redraw, from 0 (transparent) to 255
     * (opaque).
     */
    private int rockerAlpha = 255;
    // Distance the rocker knob may travel from the center
    protected float rockerRange = 0;
    /**
     * Center of the view in pixels, set in surfaceCreated from the view size; knob and arrow
     * positions are measured from here.
     */
    protected int centerX = 0;
    protected int centerY = 0;
    protected int backgroundRadius = 0;
    // Current position of the rocker knob
    protected float rockerX = 0;
    protected float rockerY = 0;

    /**
     * Knob radius in pixels; the knob bitmap is scaled to twice this size and drawn centered on
     * rockerX, rockerY.
     */
    protected float rockerRadius = 0;

    // Last touch position, used to orient the arrow
    protected float touchX = 0;

    protected float touchY = 0;
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed; the run loop keeps polling while
     * it is true.
     */
    private boolean running;
    private Thread rockerThread;
    private Bitmap backgroundBitmap;
    private Bitmap arrowBitmap;
    private Bitmap rockerBitmap;
    private BitmapDrawer backgroundDrawer;

    private int rockerBackgroundRes;

    private OnScrollPositionListener scrollPositionListener;

    /**
     * Time of the previous ACTION_DOWN in milliseconds, compared with the next down to detect a
     * double tap.
     */
    private long lastTouchTime = 0;
    /**
     * Set by a double tap and cleared, together with the onDoubleUp call, on the following up or
     * cancel.
     */
    private boolean doubleClicked = false;
    private OnDoubleClickListener doubleClickListener;
    private OnDoubleUpListener doubleUpListener;

    public interface OnDoubleUpListener {
        void onDoubleUp();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public void setCanUpdate(boolean canUpdate) {
    }

    public int getRockerAlpha() {
        return rockerAlpha;
    }

    /**
     * Repaints at once so the new alpha shows without waiting for a touch.
     */
    public void setRockerAlpha(int rockerAlpha) {
        this.rockerAlpha = rockerAlpha;
        redraw();
    }

    public RemoteSurfaceView(Context context) {
        this(context, null);
    }

    public RemoteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Registering this view as the holder callback routes surfaceCreated, surfaceChanged and
        // surfaceDestroyed here.
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Placing the surface above the window with a transparent pixel format lets the cleared
        // pixels around the joystick show what lies behind it.
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        // Before layout getWidth returns 0, so every size default computed from it below is 0;
        // onMeasure later replaces both radii.
        int width = getWidth();

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.RemoteSurfaceView);
        try {
            backgroundRadius = (int) array.getDimension(StyleableRes.RemoteSurfaceView_background_radius, width / 4 - width / 8);
            rockerRadius = array.getDimension(StyleableRes.RemoteSurfaceView_rocker_radius, width / 8);
            array.getFloat(StyleableRes.RemoteSurfaceView_rocker_sensitivity, 1);
            rockerBackgroundRes = array.getResourceId(StyleableRes.RemoteSurfaceView_rocker_background, 0);
            array.getResourceId(StyleableRes.RemoteSurfaceView_rocker_drawable, 0);
            array.getInt(StyleableRes.RemoteSurfaceView_rocker_leftOrRight, 1);

        } finally {
            array.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both radii follow the measured width with integer division: a width of 200 gives
        // backgroundRadius 100 and rockerRadius 40. This overwrites values from attributes or the
        // setters whenever the view is measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        backgroundRadius = getMeasuredWidth() / 2;
        rockerRadius = getMeasuredWidth() / 5;


    }

    @Override
    public void setX(float x) {
        super.setX(x);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

    public void setRockerDrawable(int rockerResoure) {

    }

    /**
     * The resource is decoded only in surfaceCreated, so a new background appears after the next
     * surface creation.
     */
    public void setRockerBackground(int source) {
        rockerBackgroundRes = source;
    }

    /**
     * Takes effect at the next surfaceCreated, where the knob bitmap and rockerRange are sized
     * from it, unless a later measure pass overwrites it.
     */
    public void setRockerRadius(float mRocketRadius) {
        this.rockerRadius = mRocketRadius;
    }

    public void setBackgroundRadius(int mbackgroundRadius) {
        this.backgroundRadius = mbackgroundRadius;
    }

    @Override
    public void run() {
        // Wakes every 50 ms until running is cleared; an interrupt is printed and the loop goes on
        // checking running.
        while (running) {
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Background and arrow are scaled to the full view so both share its center; the knob is
        // scaled to its diameter, e.g. 80 by 80 pixels for rockerRadius 40.
        final Bitmap backgroundBitmapT = BitmapFactory.decodeResource(getResources(), rockerBackgroundRes);
        this.backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmapT, getWidth(),
                getHeight(), true);
        final Bitmap arrowBitmapT = BitmapFactory.decodeResource(getResources(), ResourceIds.arrow_game);
        this.arrowBitmap = Bitmap.createScaledBitmap(arrowBitmapT, getWidth(),
                getHeight(), true);
        final Bitmap rockerBitmapT = BitmapFactory.decodeResource(getResources(), ResourceIds.rocker);

        this.rockerBitmap = Bitmap.createScaledBitmap(rockerBitmapT, (int) (rockerRadius * 2),
                (int) (rockerRadius * 2), true);


        this.backgroundDrawer = new BitmapDrawer(this.backgroundBitmap);

        // Knob travel keeps the knob edge inside 85 percent of the background radius: with
        // backgroundRadius 100 and rockerRadius 40 the range is 85 - 40 = 45 pixels.
        this.rockerRange = (float) (backgroundRadius * 0.85) - rockerRadius;


        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;


        // The knob starts at the center, and a touch position equal to the center keeps redraw
        // from drawing the arrow.
        rockerX = this.getWidth() / 2;
        rockerY = this.getHeight() / 2;
        touchX = centerX;
        touchY = centerY;

        // The thread is created but not started
        rockerThread = new Thread(this, "rocker");

        running = true;
        // redraw needs the bitmaps and the drawer created above, so the first frame is drawn only
        // after they exist.
        redraw();
    }


    /**
     * Returns the touch direction in radians in screen coordinates, where y grows downwards, from
     * -π to π. acos of the x share gives 0 to π, and the sign flips when the touch is above the
     * center. Example: center (100,100) and touch (100,90) give deltaX 0 and acos 0 = π/2; the
     * touch is above, so the result is -π/2, which moveRocker turns into a point straight above
     * the center.
     */
    public float calculateAngle(float centerX, float centerY, float touchX, float touchY) {
        float deltaX = touchX - centerX;
        float deltaY = centerY - touchY; // Invert the
        // deltaY because
        // the coordinate
        // system starts
        // from top-left
        float distance = (float) Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));
        float cosTheta = deltaX / distance;
        float theta = (float) Math.acos(cosTheta);

        if (touchY < centerY) {
            theta = -theta; // Touch above the center gives a negative angle
        }

        return theta;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long thisTime = System.currentTimeMillis();
            // Two downs within 200 ms count as a double tap; lastTouchTime is updated on every
            // down, so a third quick down counts again.
            if (thisTime - lastTouchTime <= 200) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                this.doubleClicked = true;
            }

            lastTouchTime = thisTime;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Inside rockerRange the knob follows the finger exactly. The inner area and the rim
            // share the same radius, so crossing the boundary does not move the knob back.
            double tempDistance = Math.sqrt(Math.pow(Math.abs(centerX - (int) event.getX()), 2)
                    + Math.pow(Math.abs(centerY - (int) event.getY()), 2));
            // Outside the inner area the knob is kept on the circle of rockerRange
            if (tempDistance >= rockerRange) {
                // Example: center (100,100), range 45 and touch (200,100) give distance 100 and
                // angle 0, so the knob goes to (145,100) and the listener receives (1,0).
                double tempRad = calculateAngle(centerX, centerY, event.getX(), event.getY());
                moveRocker(centerX, centerY, rockerRange, tempRad);
            } else {
                // Inner touches are truncated to whole pixels, as in the distance test above.
                rockerX = (int) event.getX();
                rockerY = (int) event.getY();
            }

            touchX = event.getX();
            touchY = event.getY();

            if (scrollPositionListener != null) {
                // Offset from the center in units of rockerRange, with y positive downwards. Each
                // axis is capped at 1 from above only. Inner touches lie within rockerRange, so
                // each value stays between -1 and 1.
                scrollPositionListener.onScrollPosition(new PointF((rockerX - centerX) / rockerRange > 1 ? 1 : (rockerX - centerX) / rockerRange, (rockerY - centerY) / rockerRange > 1 ? 1 : (rockerY - centerY) / rockerRange));
                Log.i(TAG, "x:" + (rockerX - centerX) / rockerRange + " y:" + (rockerY - centerY) / rockerRange);
            }


        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Calling performClick on the up lets accessibility services see the click that a
            // custom onTouchEvent would otherwise swallow. A cancel releases the knob the same way.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.performClick();
            }
            // The up that ends a double tap triggers onDoubleUp once.
            if (doubleClicked) {
                doubleClicked = false;
                if (this.doubleUpListener != null) {
                    this.doubleUpListener.onDoubleUp();
                }
            }
            // Return the knob to the center
            rockerX = centerX;
            rockerY = centerY;

            touchX = centerX;
            touchY = centerY;

            // A release reports (0,0), matching the recentered knob.
            if (scrollPositionListener != null) {
                scrollPositionListener.onScrollPosition(new PointF(0, 0));
            }
        }

        redraw();
        return true;
    }


    /**
     * Places the rocker knob on a circle around the given center.
     *
     * @param centerX center x
     * @param centerY center y
     * @param radius  distance from the center
     * @param rad     angle in radians
     */
    public void moveRocker(float centerX, float centerY, float radius, double rad) {
        // Angle 0 points right, and positive angles turn clockwise on screen because y grows
        // downwards; the result is written straight into the knob fields.
        rockerX = (float) (radius * Math.cos(rad)) + centerX;
        rockerY = (float) (radius * Math.sin(rad)) + centerY;
    }

    /**
     * Draws background, knob and direction arrow onto the surface.
     */
    protected void redraw() {
        try {
            // The same paint carries this alpha for the background, the knob and the arrow alike.
            paint.setAlpha(rockerAlpha);
            // lockCanvas returns null when no surface is available; the draw calls then throw, the
            // catch ends the frame, and nothing is posted.
            canvas = surfaceHolder.lockCanvas();
            // CLEAR with a transparent color wipes the previous frame, so old knob and arrow
            // positions do not remain.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            backgroundDrawer.draw(canvas, paint);
            // Subtracting the radius turns the knob center into the bitmap's top-left corner.
            canvas.drawBitmap(rockerBitmap, rockerX - rockerRadius, rockerY - rockerRadius, paint);

            // Only a touch exactly on the center draws no arrow.
            if (touchX != centerX || touchY != centerY) {
                float rotateDegree = AngleUtils.calculateAngle(centerX, centerY, touchX, touchY);
                // The arrow bitmap is view-sized, so rotating it about its own center with offset
                // 0,0 turns it about the view center; the value from AngleUtils is negated before
                // the rotation.
                drawRotatedBitmap(canvas, arrowBitmap, -rotateDegree, 0, 0);

            }

        } catch (Exception e) {
        } finally {
            try {
                if (canvas != null)
                    surfaceHolder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing running ends the run loop; the bitmaps are recycled here and rebuilt in the
        // next surfaceCreated.
        running = false;
        if (null != backgroundBitmap)
            backgroundBitmap.recycle();
        if (null != arrowBitmap)
            arrowBitmap.recycle();
        if (null != rockerBitmap)
            rockerBitmap.recycle();
        if (null != rockerThread)
            rockerThread.interrupt();
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        this.scrollPositionListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnDoubleUpListener(OnDoubleUpListener listener) {
        this.doubleUpListener = listener;
    }


    public interface OnScrollPositionListener {
        void onScrollPosition(PointF pos);
    }


    private void drawRotatedBitmap(Canvas canvas, Bitmap bitmap, float degrees, float x, float y) {
        Matrix matrix = new Matrix();
        // These locals shadow the view's fields and hold the bitmap's own middle.
        int centerX = bitmap.getWidth() / 2;
        int centerY = bitmap.getHeight() / 2;

        // Set the pivot point to the center of the bitmap
        matrix.postTranslate(-centerX, -centerY);
        // Post-concatenation applies the steps in order: move the bitmap center to the origin,
        // rotate clockwise by degrees, then move it back and shift it by x, y.
        matrix.postRotate(degrees);
        matrix.postTranslate(centerX + x, centerY + y);

        // Draw the rotated bitmap on the canvas
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
