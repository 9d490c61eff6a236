/*
 * Shows one image, loaded by Glide from the imgUri extra, and lets the user drag it with one
 * finger and pinch-zoom it with two. onTouch drives a small state machine of NONE, DRAG and ZOOM.
 * Each gesture snapshots the matrix into savedMatrix, and every move rebuilds matrix from that
 * snapshot before writing it back to the ImageView. Closing the screen fades it out.
 */
package com.evsalix.app.activity;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;

import app.common.BitmapUtil;

public class PreviewActivity extends BaseActivity implements View.OnTouchListener {
    private static final String TAG = PreviewActivity.class.getSimpleName();

    private ImageView imageView;

    /**
     * matrix is the transform drawn on the image; savedMatrix holds it as it was when the current
     * drag or pinch began, so moves never accumulate per event.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spacing at the start of a pinch, used as the divisor for the zoom factor.
     */
    private float oldDist = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        initData();
        setListener();
    }

    protected void initData() {
        imageView = findViewById(R.id.iv_preview);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Glide.with(this)
                    .load(bundle.getString("imgUri", ""))
                    .into(imageView);
        }
        // Starts as the identity transform; it only takes effect once onTouch switches the scale
        // type to MATRIX.
        imageView.setImageMatrix(matrix);
    }

    private void setListener() {
        imageView.setOnTouchListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the closing transition with no enter animation for the next screen and a
        // fade-out for this one.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == imageView) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            ImageView view = (ImageView) v;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Reading the view's current matrix makes a new drag start from where the last
                    // gesture left the image.
                    matrix.set(view.getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        // Offsets are measured from the touch-down point and applied to the
                        // snapshot. Down at (100,100) and now at (130,90) moves the image 30 right
                        // and 10 up.
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;
                        matrix.postTranslate(dx, dy);
                    } else if (mode == ZOOM) {
                        float newDist = calculateSpacing(event);
                        // Spacings of 10 pixels or less are ignored, and nothing scales while the
                        // view has no drawable.
                        if (newDist > 10f && view.getDrawable() != null) {
                            float[] values = new float[10];
                            matrix.getValues(values);
                            int drawableWidth = view.getDrawable().getBounds().width();
                            // values[0] is the matrix's x scale, so this is the image's drawn
                            // width.
                            int imageOriginalWidth = (int) (drawableWidth * values[0]);
                            // Above half the screen width, both zooming in and out apply here. At
                            // or below it only the spreading check further down applies, so the
                            // image can only grow.
                            if (imageOriginalWidth > BitmapUtil.getScreenWidth(this) / 2) {
                                matrix.set(savedMatrix);
                                // The factor is current spacing over starting spacing: fingers
                                // spreading from 200 to 300 pixels scale by 1.5 around the
                                // midpoint.
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                            if (oldDist < newDist) {
                                matrix.set(savedMatrix);
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                    }
                    break;
                // Falls through, so lifting the last finger or any extra finger ends the gesture.
                // Remaining fingers move nothing until a new touch-down.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger switches to ZOOM only when the fingers are more than 10
                    // pixels apart, and the current matrix is snapshotted first.
                    oldDist = calculateSpacing(event);
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint = calculateMidPoint(event);
                        mode = ZOOM;
                    }
                    break;
            }
            view.setImageMatrix(matrix);
            // Consumes every event on the image so the rest of the gesture keeps arriving here.
            return true;
        }
        return false;
    }

    private float calculateSpacing(MotionEvent event) {
        // Straight-line distance between the first two pointers: (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Float.valueOf(String.valueOf(Math.sqrt(x * x + y * y)));
    }

    private PointF calculateMidPoint(MotionEvent event) {
        // Average of the first two pointers' coordinates.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }
}
