/*
 * A button that behaves normally until edit mode is switched on. In edit mode, the user can drag
 * it inside its parent, and a short tap calls the edit listener. Drags follow the change in raw
 * pointer position and are clamped so the scaled outline stays inside the parent, whose size is
 * captured on each press. Apart from touch handling, the button carries per-key settings through
 * plain getters and setters.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.evsalix.gamelib.bean.LayoutInfo;

import java.util.List;

public class EditableButton extends AppCompatButton {
    private static final String TAG = EditableButton.class.getSimpleName();
    private int keyCode;
    private int lastRawX;
    private int lastRawY;
    /**
     * Off by default; while false, every touch goes straight to the base button.
     */
    private boolean editable = false;
    private int parentHeight;
    private int parentWidth;
    private OnEditClickListener listener;
    /**
     * Press position, used on release to tell a tap from a drag.
     */
    private int downRawX;
    private int downRawY;
    private boolean loop;
    private long waitSecond;
    private int eventType;

    public int getLongTouch() {
        return longTouch;
    }

    public void setLongTouch(int longTouch) {
        this.longTouch = longTouch;
    }

    public int getTouchTime() {
        return touchTime;
    }

    public void setTouchTime(int touchTime) {
        this.touchTime = touchTime;
    }

    private int longTouch;
    private int touchTime;
    private int originWidth;
    private int originHeight;
    private int classType;
    private int positionInParent;
    private List<LayoutInfo.ItemsBean.KeyListBean> list;
/**
 * -1 until setLevel is called.
 */
private int level = -1;

    public EditableButton(Context context) {
        super(context);
    }

    public EditableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public long getWaitSecond() {
        return waitSecond;
    }

    public void setWaitSecond(long waitSecond) {
        this.waitSecond = waitSecond;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public void setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getPositionInParent() {
        return positionInParent;
    }

    public void setPositionInParent(int positionInParent) {
        this.positionInParent = positionInParent;
    }

    public List<LayoutInfo.ItemsBean.KeyListBean> getList() {
        return list;
    }

    public void setList(List<LayoutInfo.ItemsBean.KeyListBean> list) {
        this.list = list;
    }

    public void setCombineKey(boolean combineKey) {
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }


    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * 编辑模式下拖动按钮，抬起时移动距离很小则回调编辑点击
     *
     * @param event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isEditable()) {
                    // Stops the parent from intercepting the drag; returning true without calling
                    // super keeps the base button from seeing the press.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastRawX = rawX;
                    lastRawY = rawY;
                    downRawX = rawX;
                    downRawY = rawY;
                    if (getParent() != null) {
                        ViewGroup v = (ViewGroup) getParent();
                        parentHeight = v.getHeight();
                        parentWidth = v.getWidth();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE: // 移动事件
                if (isEditable()) {
                    final int ddx = rawX - lastRawX;
                    final int ddy = rawY - lastRawY;

                    //计算移动的距离
                    final int distance = (int) Math.sqrt(ddx * ddx + ddy * ddy);
                    // A move of under one whole pixel leaves both the position and the reference
                    // point unchanged, so small movements add up until they reach a pixel.
                    if (distance == 0) {
                    } else {
                        float x = getX() + ddx;
                        float y = getY() + ddy;
                        // With the default centre pivot, scaling widens the drawn button by
                        // width*(scaleX-1)/2 on each side; for example, width 100, scaleX 1.2 and
                        // parent width 1080 keep x in 10..970.
                        x = x < getWidth() * (getScaleX() - 1) / 2 ? getWidth() * (getScaleX() - 1) / 2 : x > parentWidth - (getWidth() + getWidth() * (getScaleX() - 1) / 2) ? parentWidth - (getWidth() + getWidth() * (getScaleX() - 1) / 2) : x;
                        y = y < getHeight() * (getScaleY() - 1) / 2 ? getHeight() * (getScaleY() - 1) / 2 : getHeight() + getHeight() * (getScaleY() - 1) / 2 + y > parentHeight ? parentHeight - (getHeight() + getHeight() * (getScaleY() - 1) / 2) : y;

                        setX(x);
                        setY(y);
                        lastRawX = rawX;
                        lastRawY = rawY;
                        // Re-applying the unchanged params requests a new layout pass.
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        setLayoutParams(marginLayoutParams);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isEditable()) {
                    requestLayout();
                    invalidate();
                    // Measured from the press, not the last move, so a drag that ends back at its
                    // start still counts as a tap.
                    int ddx = rawX - downRawX;
                    int ddy = rawY - downRawY;
                    //计算移动的距离
                    final int distance = (int) Math.sqrt(ddx * ddx + ddy * ddy);
                    // A total movement under 3 px counts as an edit tap; for example, a release 2
                    // px right and 2 px down gives (int) sqrt(8) = 2.
                    if (distance < 3) {
                        // The base class saw no press in edit mode, so an edit tap clicks here.
                        performClick();
                        if (listener != null) {
                            listener.onEditClick();
                        }
                    }
                }
                break;
        }

        // In edit mode, releases and zero-distance moves still fall through to super here.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called after performClick for each edit-mode tap.
     */
    public interface OnEditClickListener {
        void onEditClick();
    }
}
