/*
 * Draws a rounded, shadowed bubble with a triangular pointer behind a FrameLayout's children.
 * Styled attributes set the colour, shadow, corner radius, pointer side and pointer offset.
 * onSizeChanged then insets the body rectangle by the padding and places the pointer's anchor on
 * the chosen edge. onDraw builds one path from the rounded rectangle plus the triangle. The
 * padding on the pointer side also sets the triangle's size, so that padding must be non-zero for
 * the bubble to be drawn at all.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.resources.Colors;
import app.resources.StyleableRes;

public class BubbleLayout extends FrameLayout {
    // Values of the "direction" attribute: side on which the arrow is drawn
    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_TOP = 2;
    private static final int DIRECTION_RIGHT = 3;
    private static final int DIRECTION_BOTTOM = 4;

    /**
     * Body of the bubble: the view bounds minus the padding, set in onSizeChanged.
     */
    private RectF rect;
    /**
     * Midpoint of the triangle's base on the body edge; it is (0,0) until the first size change,
     * and onDraw skips drawing while either coordinate is not positive.
     */
    private Point anchor;
    private int radius;
    private int direction;
    /**
     * Pixels added along the pointer edge to slide the anchor off centre.
     */
    private int triangleOffset;
    private Paint paint;
    private Path path;

    public BubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.BubbleLayout);
        int color     = a.getColor(StyleableRes.BubbleLayout_background_color, getResources().getColor(Colors.bubble_back));
        int shadowColor = a.getColor(StyleableRes.BubbleLayout_shadow_color, Color.parseColor("#999999"));
        // Converting 4 in pixel units returns 4 unchanged, so the default shadow size is 4 px on
        // every density.
        int defShadowSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4, getResources().getDisplayMetrics());
        int shadowSize = a.getDimensionPixelSize(StyleableRes.BubbleLayout_shadow_size, defShadowSize);
        radius = a.getDimensionPixelSize(StyleableRes.BubbleLayout_radius, 0);
        direction = a.getInt(StyleableRes.BubbleLayout_direction, DIRECTION_BOTTOM);
        triangleOffset = a.getDimensionPixelOffset(StyleableRes.BubbleLayout_offset, 0);
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // A shadow layer on a path needs the software layer set below, since hardware rendering on
        // older Android versions does not draw it for shapes.
        paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
        path = new Path();
        rect = new RectF();
        anchor = new Point();
        // FrameLayout skips onDraw by default; clearing this flag lets the bubble background
        // paint.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (anchor.x > 0 && anchor.y > 0) {
            // A direction value other than 1 to 4 matches no case, so no bubble is drawn.
            switch (direction) {
                case DIRECTION_LEFT:
                    drawLeftArrow(canvas);
                    break;
                case DIRECTION_TOP:
                    drawTopArrow(canvas);
                    break;
                case DIRECTION_RIGHT:
                    drawRightArrow(canvas);
                    break;
                case DIRECTION_BOTTOM:
                    drawBottomArrow(canvas);
                    break;
            }
        }
    }

    private void drawLeftArrow(Canvas canvas) {
        // The left padding sets both the triangle's base and its depth: with padding 20, the base
        // runs from anchor.y-10 to anchor.y+10 and the tip sits 10 px left of the anchor, inside
        // the padding strip.
        int triangularLength = getPaddingLeft();
        if (triangularLength == 0) {
            return;
        }
        path.reset();
        // The body and the triangle go into one path, so a single drawPath fills both under one
        // shadow.
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        path.moveTo(anchor.x, anchor.y - triangularLength / 2);
        path.lineTo(anchor.x - triangularLength / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y + triangularLength / 2);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawTopArrow(Canvas canvas) {
        int triangularLength = getPaddingTop();
        if (triangularLength == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        path.moveTo(anchor.x + triangularLength / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y - triangularLength / 2);
        path.lineTo(anchor.x - triangularLength / 2, anchor.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawRightArrow(Canvas canvas) {
        int triangularLength = getPaddingRight();
        if (triangularLength == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        path.moveTo(anchor.x, anchor.y - triangularLength / 2);
        path.lineTo(anchor.x + triangularLength / 2, anchor.y);
        path.lineTo(anchor.x, anchor.y + triangularLength / 2);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomArrow(Canvas canvas) {
        // For example, w=200, h=100 and paddingBottom=20 give anchor (100,80) and a triangle
        // (110,80), (100,90), (90,80) just below the body.
        int triangularLength = getPaddingBottom();
        if (triangularLength == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
        path.moveTo(anchor.x + triangularLength / 2, anchor.y);
        path.lineTo(anchor.x , anchor.y + triangularLength / 2);
        path.lineTo(anchor.x - triangularLength / 2, anchor.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputes the body and anchor from the new size, which discards any offset applied
        // earlier; the stored offset is then applied once below.
        super.onSizeChanged(w, h, oldw, oldh);
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = w - getPaddingRight();
        rect.bottom = h - getPaddingBottom();
        switch (direction) {
            case DIRECTION_LEFT:
                anchor.x = getPaddingLeft();
                anchor.y = h / 2;
                break;
            case DIRECTION_TOP:
                anchor.x = w / 2;
                anchor.y = getPaddingTop();
                break;
            case DIRECTION_RIGHT:
                anchor.x = w - getPaddingRight();
                anchor.y = h / 2;
                break;
            case DIRECTION_BOTTOM:
                anchor.x = w / 2;
                anchor.y = h - getPaddingBottom();
                break;
        }
        if (triangleOffset != 0) {
            applyTriangleOffset();
        }
    }

    /**
     * Shifts the current anchor by the new value on top of any offset it already holds; the next
     * size change resets the anchor and applies only the stored value.
     */
    public void setTriangleOffset(int triangleOffset) {
        this.triangleOffset = triangleOffset;
        applyTriangleOffset();
        invalidate();
    }

    /**
     * Only stores the side; the body and anchor are recalculated at the next size change, and no
     * redraw is requested here.
     */
    public void setmDirection(int mDirection) {
        this.direction = mDirection;
    }

    /**
     * Fractional radii are truncated, e.g. 7.9 becomes 7, and no redraw is requested.
     */
    public void setRadius(float radius) {
        this.radius = (int) radius;
    }

    /**
     * Left and right pointers move vertically, top and bottom pointers horizontally; a positive
     * offset moves the pointer down or right.
     */
    private void applyTriangleOffset() {
        switch (direction) {
            case DIRECTION_LEFT:
            case DIRECTION_RIGHT:
                anchor.y += triangleOffset;
                break;
            case DIRECTION_TOP:
            case DIRECTION_BOTTOM:
                anchor.x += triangleOffset;
                break;
        }
    }
}
