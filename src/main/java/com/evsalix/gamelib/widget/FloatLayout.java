/*
 * A RelativeLayout that the user can drag around inside its parent. All touch handling sits in
 * onInterceptTouchEvent. ACTION_DOWN records the raw pointer position and takes the drag bounds
 * from the parent's size. Each ACTION_MOVE shifts the view by the raw delta, clamps it inside
 * those bounds and applies the result as new LayoutParams with left and top margins. The dragging
 * flag, set during moves and cleared on up or cancel, decides through updateChildrenClickable
 * whether children stay clickable.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.common.BitmapUtil;

public class FloatLayout extends RelativeLayout {

    private  final static String TAG = FloatLayout.class.getSimpleName();
    /**
     * Opaque int kept for callers through getIdentity and setIdentity; nothing inside the layout
     * reads it.
     */
    private int identity = 0;

    /**
     * Drag limits in pixels: the screen size at construction, replaced by the parent's size on
     * each ACTION_DOWN.
     */
    private int boundHeight;
    private int boundWidth;


    /**
     * Bounds last captured on down or applied on move, in the parent's coordinates.
     */
    private int viewLeft;
    private int viewTop;
    private int viewRight;
    private int viewBottom;

    /**
     * Width in pixels of the edge band used by hitTestEdge; it also sets the floor for the minimum
     * sizes.
     */
    private int edgeThreshold = 60;


    /**
     * Raw screen position of the previous event, so each move uses only the step since the last
     * one.
     */
    private int lastRawX;
    private int lastRawY;


    private boolean dragging = false;
    private boolean fixedSize = false;

    private int minHeight = 120;
    private int minWidth = 180;

    public FloatLayout(Context context) {
        super(context);
        initScreenSize();
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }

    private void initScreenSize(){

        boundHeight = BitmapUtil.getScreenHeight(getContext());
        boundWidth = BitmapUtil.getScreenWidth(getContext());
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        // The argument is raised to at least twice the edge band, e.g. 100 with the default
        // threshold 60 becomes 120.
        if(minHeight < edgeThreshold * 2)
            this.minHeight  = edgeThreshold * 2;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        // Width is floored at three times the edge band, e.g. 150 becomes 180.
        if(minWidth < edgeThreshold * 3)
            this.minWidth  = edgeThreshold * 3;
    }

    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                // On down, dragging is normally false from the last up or cancel, so this makes
                // the children clickable again.
                updateChildrenClickable();
                viewLeft = getLeft();
                viewRight = getRight();
                viewTop = getTop();
                viewBottom = getBottom();

                lastRawY = (int)event.getRawY();
                lastRawX = (int)event.getRawX();

                hitTestEdge((int)event.getX(), (int)event.getY());
                // Bounds come from the parent on every down, so clamping follows the parent's
                // current size rather than the screen's.
                if(getParent() != null){
                    ViewGroup parentLayout = (ViewGroup)getParent();
                    boundHeight = parentLayout.getHeight();
                    boundWidth = parentLayout.getWidth();
                }
            } break;
            case MotionEvent.ACTION_MOVE: {

                dragging = true;
                int tempRawX = (int)event.getRawX();
                int tempRawY = (int)event.getRawY();
                int dx = tempRawX - lastRawX;
                int dy = tempRawY - lastRawY;

                // The last position is updated before the jitter check, so tiny steps are dropped
                // rather than summed up.
                lastRawX = tempRawX;
                lastRawY = tempRawY;

                // Example: dx=2 and dy=2 give sqrt(8)≈2.83, which truncates to 2 and counts as
                // jitter below 3.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if(distance < 3) {
                    dragging = false;
                    return super.onInterceptTouchEvent(event);
                }

                updateChildrenClickable();

                // Example of the clamp below: boundWidth 1080 and width 300 with a new left of 900
                // give right 1200, so right becomes 1080 and left becomes 780.
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                if(left < 0) {
                    left = 0;
                    right = left + getWidth();
                }

                if(right > boundWidth){
                    right = boundWidth;
                    left = right - getWidth();
                }

                if(top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if(bottom > boundHeight){
                    bottom = boundHeight;
                    top = bottom - getHeight();
                }


                viewLeft = left;
                viewTop = top;
                viewRight = right;
                viewBottom = bottom;

                // The position is carried as left and top margins, so the parent places the view
                // at that offset with its size kept.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewRight - viewLeft, viewBottom - viewTop);
                params.setMargins(viewLeft, viewTop, 0, 0);
                setLayoutParams(params);
            } break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                // Relayout after the gesture so the last margins set during the moves take effect.
                requestLayout();
                invalidate();
            } break;
        }
        return super.onInterceptTouchEvent(event);
    }


    /**
     * 更新所有子控件 click 状态
     */
    private void updateChildrenClickable(){
        // Focusability is turned off in both branches; only clickability depends on dragging.
        for(int child = 0; child < getChildCount(); child++){
            View childView = getChildAt(child);
            if(dragging){
                childView.setFocusable(false);
                childView.setClickable(false);
            }
            else{
                childView.setFocusable(false);
                childView.setClickable(true);
            }
        }
    }

    /**
     * 判断触点靠近哪条边
     * @return 21 上边，22 左边，23 下边，24 右边，25 不在边缘或固定大小
     */
    private int hitTestEdge(int x, int y){

        // x and y are local to this view, so only the width and height from these bounds are used.
        int leftC = getLeft();
        int rightC = getRight();
        int bottomC = getBottom();
        int topC = getTop();

        if(fixedSize) return 25;

        // The order of checks decides corners: a touch near the top-left reports the left edge.
        // Example: width 300 and x=250 give 300-250=50<60, so the right edge (24) is returned.
        if(x < edgeThreshold){
            requestLayout();
            return 22;
        }

        if(y < edgeThreshold){
            requestLayout();
            return 21;
        }

        if((rightC - leftC) - x < edgeThreshold){
            requestLayout();
            return 24;
        }

        if((bottomC - topC) - y < edgeThreshold) {
            requestLayout();
            return 23;
        }

        return 25;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
