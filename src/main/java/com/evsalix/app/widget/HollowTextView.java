/*
 * Draws a TextView as a filled rounded rectangle with the text cut out of it. onDraw opens an
 * offscreen layer and paints the rectangle in hollowColor. It then lets the normal text drawing
 * run with a CLEAR transfer mode, so every glyph erases the rectangle's pixels and what lies
 * behind the view shows through.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evsalix.app.R;

public class HollowTextView extends AppCompatTextView {

    private Paint paint;
    private RectF bounds;
    private int hollowColor;
    private int cornerRadius;
    private PorterDuffXfermode xfermode;

    public HollowTextView(Context context) {
        this(context, null);
    }

    public HollowTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HollowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
        initPaint();
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // With no attributes, hollowColor and cornerRadius keep their field default of 0.
        if (null == attrs) {
            return;
        }

        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.HollowTextView, defStyleAttr, 0);
        // Index 0 is the color and index 1 the corner radius. Both default to 0, so a missing
        // color leaves the rectangle fully transparent and square-cornered.
        hollowColor = typedArray.getColor(0, 0);
        cornerRadius = typedArray.getDimensionPixelOffset(1, 0);
        typedArray.recycle();
    }


    private void initPaint() {
        // Anti-aliasing smooths the rounded corners.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(hollowColor);
        // CLEAR sets destination pixels to transparent wherever the source draws, whatever the
        // source color.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The only place bounds is created, so onDraw relies on a size change having happened
        // before the first draw.
        bounds = new RectF(0, 0, w = this.getWidth(), h = this.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer confines the clearing to this view's own pixels. Without it, CLEAR would erase
        // whatever is already drawn beneath the view in the window.
        canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        // Set on the TextView's own text paint and never removed, so all text this view draws
        // clears pixels instead of painting them.
        getPaint().setXfermode(xfermode);
        super.onDraw(canvas);
        canvas.restore();
    }
}
