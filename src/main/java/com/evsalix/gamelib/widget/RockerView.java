/*
 * Extends the joystick with two touch modes selected by editable. In edit mode a drag moves the
 * whole view inside its parent using raw screen coordinates, and a press released at exactly the
 * same raw spot fires onEditClick. Otherwise the view follows one pointer, tracked by id among
 * several, keeps the knob within rockerRange through the inherited calculateAngle and moveRocker,
 * and reports down, move and up through RockerEventListener. The base class's touch handling is
 * replaced, so its scroll-position and double-tap listeners are not called by touches here; every
 * event still ends in the inherited redraw.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RockerView extends RemoteSurfaceView {

    private static final String TAG2 = RockerView.class.getSimpleName();
    /**
     * Id of the pointer that drives the knob, or -1 when none does; a pointer keeps its id while
     * indices may shift.
     */
    private int activePointerId = -1;
    /**
     * Index of that pointer in the current event, looked up again from the id on each move.
     */
    private int activePointerIndex = -1;

    /**
     * Index of the first extra pointer found outside the view, or -1.
     */
    private int otherPointerIndex = -1;

    /**
     * Selects between moving the view (true) and driving the knob (false) in onTouchEvent.
     */
    private boolean editable = false;

    private int classType;

    private OnEditClickListener editClickListener;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    private int level = -1;

    public RockerView(Context context) {
        super(context);
    }


    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Parent size captured at the down of a drag and used as the bounds while moving.
     */
    private int parentHeight;
    private int parentWidth;
    /**
     * Raw screen position at the previous move, the base for each drag step.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Raw screen position at the down, compared at the up to detect a tap without movement.
     */
    private int downRawX;
    private int downRawY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging uses raw coordinates because the event's x and y are relative to this view,
        // which moves during the drag.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (editable) {
                    // Stops the parent from taking over the gesture while the view is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastRawX = rawX;
                    lastRawY = rawY;
                    downRawX = rawX;
                    downRawY = rawY;
                    if (getParent() != null) {
                        ViewGroup parent = (ViewGroup) getParent();
                        parentHeight = parent.getHeight();
                        parentWidth = parent.getWidth();
                    }
                } else {
                    // Only the first pointer found inside the view is adopted; while one is
                    // active, later downs leave the knob alone.
                    if (activePointerId == -1) {
                        // Take the first pointer that lies inside this view
                        Point[] points = new Point[event.getPointerCount()];
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            points[i] = new Point((int) event.getX(i), (int) event.getY(i));
                            if (isPointInView(this, points[i])) {
                                activePointerId = event.getPointerId(i);
                                activePointerIndex = i;
                                break;
                            }
                        }
                        Log.i(TAG2, "ACTION_DOWN id=" + activePointerId);
                        // No pointer lies inside the view, so the event is consumed without a
                        // redraw.
                        if (activePointerIndex == -1) {
                            return true;
                        }
                        double tempDistance = Math.sqrt(Math.pow(Math.abs(centerX - (int) event.getX(activePointerIndex)), 2)
                                + Math.pow(Math.abs(centerY - (int) event.getY(activePointerIndex)), 2));
                        if (tempDistance >= rockerRange) {
                            double tempRad = calculateAngle(centerX, centerY, event.getX(activePointerIndex), event.getY(activePointerIndex));
                            moveRocker(centerX, centerY, rockerRange, tempRad);
                        } else {
                            rockerX = (int) event.getX(activePointerIndex);
                            rockerY = (int) event.getY(activePointerIndex);
                        }
                        touchX = event.getX(activePointerIndex);
                        touchY = event.getY(activePointerIndex);
                        // Listeners get the knob center in view pixels, e.g. (145,100) for a touch
                        // beyond the rim to the right of center (100,100) with range 45.
                        if (rockerEventListener != null) {
                            this.rockerEventListener.onRockerDown(rockerX, rockerY);
                        }
                    } else {
                        // Remember the first pointer outside this view
                        Point[] points = new Point[event.getPointerCount()];
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            points[i] = new Point((int) event.getX(i), (int) event.getY(i));
                            if (!isPointInView(this, points[i])) {
                                otherPointerIndex = i;
                                break;
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (editable) {
                    // Each step moves the view by the finger's raw movement since the previous
                    // move, then clamps the position.
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;
                    int distanceTotal = (int) Math.sqrt(dx * dx + dy * dy);
                    if (distanceTotal == 0) {
                        break;
                    }
                    // The bounds allow for scale: with width 200 and scaleX 1.5, desX must lie
                    // between 50 and parentWidth - 250, which keeps the scaled outline inside the
                    // parent if the view scales about its center. The vertical bounds follow the
                    // same rule with height and scaleY.
                    float desX = getX() + dx;
                    float desY = getY() + dy;
                    //左
                    if (desX < ((getScaleX() - 1) * getWidth()) / 2) {
                        desX = ((getScaleX() - 1) * getWidth()) / 2;
                    } else if (desX > parentWidth - (getWidth() + ((getScaleX() - 1) * getWidth()) / 2)) {
                        desX = parentWidth - (getWidth() + ((getScaleX() - 1) * getWidth()) / 2);
                    }
                    //top
                    if (desY < (getHeight() * (getScaleY() - 1)) / 2) {
                        desY = ((getHeight() * (getScaleY() - 1)) / 2);
                    } else if (desY + getHeight() + ((getHeight() * (getScaleY() - 1)) / 2) > parentHeight) {
                        desY = parentHeight - (getHeight() + ((getHeight() * (getScaleY() - 1)) / 2));
                    }
                    setX(desX);
                    setY(desY);
                    // These are updated only after a real move, so the next step is measured from
                    // here.
                    lastRawX = rawX;
                    lastRawY = rawY;
                } else {
                    // A lone pointer that is not the active one is ignored.
                    if (event.getPointerCount() == 1) {
                        if (activePointerId == event.getPointerId(0)) {
                            activePointerIndex = 0;
                        } else {
                            return true;
                        }
                    }
                    // Indices shift when other pointers go up, so the active index is found again
                    // by id.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        if (activePointerId == event.getPointerId(i)) {
                            activePointerIndex = i;
                        }
                    }
                    Log.i(TAG2, "ACTION_MOVE id=" + activePointerId);
                    if (activePointerIndex == -1) {
                        return true;
                    }
                    // Same rule as the base class: within rockerRange the knob follows the finger,
                    // and beyond it the knob sits on the rim at the touch angle.
                    double tempDistance = Math.sqrt(Math.pow(Math.abs(centerX - (int) event.getX(activePointerIndex)), 2)
                            + Math.pow(Math.abs(centerY - (int) event.getY(activePointerIndex)), 2));
                    if (tempDistance >= rockerRange) {
                        double tempRad = calculateAngle(centerX, centerY, event.getX(activePointerIndex), event.getY(activePointerIndex));
                        moveRocker(centerX, centerY, rockerRange, tempRad);
                    } else {
                        rockerX = (int) event.getX(activePointerIndex);
                        rockerY = (int) event.getY(activePointerIndex);
                    }

                    touchX = event.getX(activePointerIndex);
                    touchY = event.getY(activePointerIndex);
                    if (rockerEventListener != null)
                        this.rockerEventListener.onRockerMove(rockerX, rockerY);
                    Log.i(TAG2, "ACTION_MOVE position:(" + rockerX + "," + rockerY + ")");
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // performClick runs for every up and pointer-up, in either mode.
                this.performClick();
                if (editable) {
                    int dx = rawX - downRawX;
                    int dy = rawY - downRawY;
                    // Only an exact return to the down position counts as an edit click; a net
                    // offset of dx 1 and dy 0 already gives distance 1 and no click.
                    int distanceTotal = (int) Math.sqrt(dx * dx + dy * dy);
                    if (distanceTotal == 0) {
                        if (editClickListener != null) {
                            editClickListener.onEditClick();
                        }
                    }
                } else {
                    Log.i(TAG2, "ACTION_UP id=" + activePointerId);
                    // The lifted pointer's index is compared with the remembered outside pointer,
                    // which is then forgotten.
                    if (otherPointerIndex == event.getActionIndex()) {
                        otherPointerIndex = -1;
                    }
                    // Tracking stops when the active pointer lifts or when the last pointer of the
                    // gesture goes up.
                    if (activePointerId == event.getPointerId(event.getActionIndex()) || event.getPointerCount() == 1) {
                        activePointerId = -1;
                        activePointerIndex = -1;
                    }
                    // onRockerUp fires whenever no pointer is active after an up, including ups of
                    // pointers that never drove the knob.
                    if (activePointerId == -1) {
                        releaseKnob();
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops all tracking and recenters the knob, but only outside edit mode
                // and only while a pointer is driving the knob.
                if (!editable && activePointerId != -1) {
                    activePointerId = -1;
                    activePointerIndex = -1;
                    otherPointerIndex = -1;
                    releaseKnob();
                }
                break;
        }

        redraw();
        return true;
    }

    /** Reports the release at the knob's last position, then puts the knob back in the center. */
    private void releaseKnob() {
        if (rockerEventListener != null)
            rockerEventListener.onRockerUp(rockerX, rockerY);
        rockerX = centerX;
        rockerY = centerY;
        touchX = centerX;
        touchY = centerY;
    }


    /**
     * Tests the point in the view's own coordinates against its measured size, edges included: in
     * a 200-wide view, x = 200 still counts as inside.
     */
    public static boolean isPointInView(View v, Point p) {
        if (v == null && p == null) throw new NullPointerException();

        int left = 0;
        int top = 0;
        int right = v.getMeasuredWidth();
        int bottom = v.getMeasuredHeight();

        if (p.x >= left && p.x <= right && p.y >= top && p.y <= bottom) {
            return true;
        }
        return false;
    }

    private RockerEventListener rockerEventListener;


    public void setRockerEventListener(RockerEventListener rockerEventListener) {
        this.rockerEventListener = rockerEventListener;
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.editClickListener = listener;
    }


    /**
     * Coordinates are the knob center in this view's pixels, not scaled to rockerRange; onRockerUp
     * receives the position from before the recentering.
     */
    public interface RockerEventListener {
        public void onRockerUp(float x, float y);

        public void onRockerDown(float x, float y);

        public void onRockerMove(float x, float y);
    }

    public interface OnEditClickListener {
        public void onEditClick();
    }

}
