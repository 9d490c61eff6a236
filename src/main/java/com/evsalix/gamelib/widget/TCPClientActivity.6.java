package com.evsalix.gamelib.widget;

import android.graphics.PointF;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.evsalix.gamelib.tcp.ScrollEvent;
import com.evsalix.gamelib.tcp.WebrtcClient;

/**
 * Activity that turns touches on the key layout into remote mouse moves, clicks and scroll steps,
 * in a plain mode and a slot mode.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();
    private SurfaceView surface_tcp_client;
    RelativeLayout rl_tcp_keyboard;
    RelativeLayout root_view;
    private ImageView ivCursor;
    private WindowManager wM;
    private WindowManager.LayoutParams lP;
    private int yOffset;   //用于矫正鼠标位置,应该是鼠标图片的大小
    private int xOffset;   //用于矫正鼠标位置。应该是鼠标图片的大小
    private boolean[] pointsStatus; // 各触点是否落在按键上
    private int l1 = 0;
    /**
     * Multiplier applied to relative finger movement.
     */
    private float level = 1;
    private int mouseModel = 0;// 0 表示 普通模式  1 表示 卡槽模式
    private EditableButton[] buttons;
    private RockerView[] surfaceView;
    private float twoFingersY = 0;
    private boolean isFingerFirstDown = false;
    private boolean isDoubleFingerDown = false;
    private long aFingerDownTime; //用于点击时,判断是为按下还是移动.
    private PointF aFingerDownPoint = new PointF();//用于点击时,判断是为按下还是移动.
    private PointF aFingerPoint = new PointF();
    EditableButton[] loopButtons;
    boolean isShowCursor;
    /**
     * Only 0, 4 and 5 produce mouse events below.
     */
    int mouseType = -1;
    /**
     * Pointer id of the finger that drives the mouse; -1 means none.
     */
    private int moveId = -1;
    private int btnClickId = -1;
    private int combineType = 1;
    PointF last_mouse_position = new PointF(0, 0);  //手指的移动位置
    PointF last_relative_position = new PointF(0, 0);  //相对位移
    private PointF multi_touch_position = new PointF(0, 0);   //上一次触点位置
    private boolean isLeftPress = false;
    private boolean isRightPress = false;
    private int btnType = 0;  // 0左键   1 右键
    boolean canEdit = false;  //是否可以编辑
    private float xRemain, yRemain;// 坐标截取后的余数，留取下一次用
    private int layoutHeight;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In edit mode, touches only hide the key window (combineType 1) and go to the normal
        // views. Nothing is sent to the remote.
        if (canEdit) {
            if (combineType == 1) {
                hideKeyCreateWindow(); // 隐藏键位
            }
            return super.dispatchTouchEvent(ev);
        }

        // Touches become mouse input only while the key layout is visible. Every path still ends
        // in the normal dispatch so on-screen keys keep working.
        if (rl_tcp_keyboard.getVisibility() == View.VISIBLE) {//若键盘显示，则处理触屏事件
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    Log.i(TAG, "ACTION_MOVE");
                    // A lone finger that is not the tracked one (for example, a finger on a key)
                    // is left to the normal view dispatch.
                    if (ev.getPointerCount() == 1 && moveId != ev.getPointerId(0)) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // Pointer indices can change between events, but ids stay fixed, so the index
                    // of the tracked id is looked up each time.
                    int index1 = -1;
                    for (int i = 0; i < ev.getPointerCount(); i++) {
                        if (moveId == ev.getPointerId(i)) {
                            index1 = i;
                            break;
                        }
                    }
                    if (index1 != -1) {
                        // Scale from view pixels to video pixels. The horizontal factor pairs
                        // mVideoHeight with the surface width and the vertical one pairs
                        // mVideoWidth with the surface height; the cursor offsets use the same
                        // pairing.
                        float vvv = 1.0f * mVideoHeight/surface_tcp_client.getWidth();
                        float vvv2 = 1.0f * mVideoWidth /surface_tcp_client.getHeight();

                        // Delta since the previous event, scaled into video pixels, times level,
                        // plus the fraction left over last time. For example, a 10 px move with
                        // vvv 0.5, level 1 and remainder 0.3 gives 5.3.
                        float x = (ev .getX(index1) - multi_touch_position.x) * vvv * level + xRemain;
                        float y = (ev.getY(index1) - multi_touch_position.y) * vvv2 * level + yRemain;
                        if (x == 0 && y == 0) return true;

                        // The float is truncated toward zero via its text form, and the fraction
                        // is carried into xRemain/yRemain so sub-pixel motion is not lost. For
                        // example, 5.75 sends 5 and carries 0.75; -2.5 sends -2 and carries -0.5.
                        String[] r = String.valueOf(x).split("\\.");
                        String[] r1 = String.valueOf(y).split("\\.");
                        if (r.length > 1) {
                            last_relative_position.x = Integer.valueOf(r[0]);
                            if (last_relative_position.x >= 0) {
                                xRemain = Float.parseFloat("0." + r[1]);
                            } else {
                                xRemain = -Float.parseFloat("0." + r[1]);
                            }
                        } else {
                            last_relative_position.x = (x);
                        }
                        if (r1.length > 1) {
                            last_relative_position.y = (Integer.valueOf(r1[0]));
                            if (last_relative_position.y >= 0) {
                                yRemain = Float.parseFloat("0." + r1[1]);
                            } else {
                                yRemain = -Float.parseFloat("0." + r1[1]);
                            }
                        } else {
                            last_relative_position.y = (y);
                        }

                        // 鼠标模式
                        if (mouseModel == 0) {
                            // 执行鼠标移动
                            PointF pointFratio = pointRatio(new PointF(ev.getX(index1), ev.getY(index1)));
                            // The sent event uses pointRatio; last_mouse_position keeps the root
                            // ratio, which is also used for the cursor and for releases.
                            last_mouse_position = pointRatioRoot(new PointF(ev.getX(index1), ev.getY(index1)));
                            MouseEvent moveEvent = null;
                            // mouseType 0 always sends an absolute ratio position and 5 always
                            // sends the relative delta. 4 sends absolute only while the cursor is
                            // shown. Any other value sends no move.
                            if (mouseType == 0) {
                                moveEvent = MouseEvent.moveWithButton(pointFratio, 1, true);
                            } else if (mouseType == 4) {
                                if (isShowCursor) {
                                    moveEvent = MouseEvent.moveWithButton(pointFratio, 1, true);
                                } else {
                                    moveEvent = MouseEvent.moveWithButton(last_relative_position, 1, false);
                                }
                            } else if (mouseType == 5) {
                                moveEvent = MouseEvent.moveWithButton(last_relative_position, 1, false);
                            }
                            if (moveEvent != null) {
                                sendMouseEvent(moveEvent);
                            }
                            // 移动鼠标ui
                            if (wM != null && lP != null) {
                                if (isShowCursor) {
                                    // updateViewLayout throws while ivCursor is not yet attached.
                                    // The first failure attaches it with addView instead.
                                    try {
                                        Log.i(TAG, "x1:" + lP.x + "\t" + "y1:" + lP.y);
                                        // Cursor position in root pixels, shifted back by the
                                        // cursor image size scaled to screen. This keeps the
                                        // image's tip on the touch point.
                                        lP.x = Math.round(last_mouse_position.x * root_view.getWidth() - xOffset * (surface_tcp_client.getWidth() * 1.0f / mVideoHeight));
                                        lP.y = Math.round(last_mouse_position.y * root_view.getHeight() - yOffset * (surface_tcp_client.getHeight() * 1.0f / mVideoWidth));
                                        Log.i(TAG, "x2:" + lP.x + "\t" + "y2:" + lP.y);
                                        formatPosition();
                                        wM.updateViewLayout(ivCursor, lP);
                                    } catch (Exception e) {
                                        wM.addView(ivCursor, lP);
                                    }
                                }
                            }
                        } else if (mouseModel == 1) {
                            //卡槽模式。

                            if (isDoubleFingerDown) {//若双指已按下就停止处理视角移动
                                // While a two-finger scroll is active, view movement is
                                // suppressed.
                                return super.dispatchTouchEvent(ev);
                            }

                            // Distance is measured from the touch-down point, not from the
                            // previous move, so slow drift still adds up past the threshold.
                            int dx = (int) (ev.getX(index1) - aFingerDownPoint.x);
                            int dy = (int) (ev.getY(index1) - aFingerDownPoint.y);
                            int cPoiortDis = (int) Math.sqrt(dx * dx + dy * dy);
                            long ct = System.currentTimeMillis() - aFingerDownTime;
                            // Moves under 3 px from the down point count as jitter. They neither
                            // press a button nor move the view.
                            if (cPoiortDis < 3) { //<3是防止手指不必要的抖动
                                return super.dispatchTouchEvent(ev);
                            }
                            // Only the first real move after touch-down decides whether to press.
                            // Under 500 ms the drag just moves the view with no button held.
                            if (isFingerFirstDown) {//手指按下后第一次确实滑动
                                isFingerFirstDown = false;
                                if (ct > 500) {//按住超过500ms才发送按键按下
                                    if (btnType == 0) {
                                        // left press
                                        sendMouseEventByType(1);
                                    } else if (btnType == 1) {
                                        // right press
                                        sendMouseEventByType(2);
                                    }
                                }
                            }

                            // 卡槽模式的视角移动的控制
                            last_mouse_position.x = last_mouse_position.x + 1.0f * (last_relative_position.x / mVideoHeight);
                            last_mouse_position.y = last_mouse_position.y + 1.0f * (last_relative_position.y / mVideoWidth);
                            Log.i(TAG, "onTouchMove: movex:" + last_mouse_position.x);
                            if (last_mouse_position.x < 0) {
                                last_mouse_position.x = 0;
                            } else if (last_mouse_position.x > 1) {
                                last_mouse_position.x = 1;
                            }

                            if (last_mouse_position.y < 0) {
                                last_mouse_position.y = 0;
                            } else if (last_mouse_position.y > 1) {
                                last_mouse_position.y = 1;
                            }
                            sendMouseMoveEvent();

                            // 移动鼠标ui
                            if (wM != null && lP != null) {
                                PointF pf = new PointF();
                                // The 0..1 position is mapped onto the surface and then into root
                                // ratios, because the cursor window is placed in root coordinates.
                                pf.x = last_mouse_position.x * surface_tcp_client.getWidth();  //显示在surface_tcp_client上
                                pf.y = last_mouse_position.y * surface_tcp_client.getHeight();
                                PointF pointRatioRoot = pointRatioRoot(pf);
                                lP.x = Math.round(pointRatioRoot.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                                lP.y = Math.round(pointRatioRoot.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                                formatPosition();
                                if (isShowCursor) {
                                    try {
                                        Log.i(TAG, "onTouchMove: positionx:" + last_mouse_position.x);
                                        wM.updateViewLayout(ivCursor, lP);
                                    } catch (Exception e) {
                                        wM.addView(ivCursor, lP);
                                    }

                                }
                            }

                            //保存手指移动位置
                            aFingerPoint.x = (ev.getX(index1));
                            aFingerPoint.y = (ev.getY(index1));
                        } else if (isDoubleFingerDown && ev.getPointerCount() > 1) {//非卡槽模式双指控制**滚轮**
                            PointF centerPointForTouches = centerPointForTouches(ev);
                            Log.i(TAG, "dispatchTouchEvent: downy:" + twoFingersY + "movey:" + centerPointForTouches.y);
                            // One scroll step is sent per move event once the centre has shifted
                            // by more than 10. twoFingersY is then reset, so each further step
                            // needs another shift of more than 10.
                            int yDis = (int) ((twoFingersY - centerPointForTouches.y) * layoutHeight);
                            if (yDis > 10) {
                                ScrollEvent scrollup = ScrollEvent.scrollUpStep();
                                sendEvent(scrollup);
                            } else if (yDis < -10) {
                                ScrollEvent scrolldown = ScrollEvent.scrollDownStep();
                                sendEvent(scrolldown);
                            }
                            twoFingersY = centerPointForTouches.y;
                        }

                        // Saved only after the delta is computed, so the next event measures from
                        // this one.
                        multi_touch_position.x = ev.getX(index1);
                        multi_touch_position.y = ev.getY(index1);
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    Log.i(TAG, "ACTION_POINTER_DOWN");
                    // With two or more fingers, mark every finger that lies on a button, loop
                    // button or rocker. i1 counts them.
                    if (ev.getPointerCount() > 1) {  //有多个手指按下屏幕
                        int i1 = 0;
                        for (int i = 0; i < ev.getPointerCount(); i++) {  // 若按下是按键
                            int x = (int) ev.getX(i);
                            int y = (int) ev.getY(i);
                            for (int j = 0; j < rl_tcp_keyboard.getChildCount(); j++) {
                                // 判断触点有没有落在特定按钮上
                                if (buttons != null && buttons[j] != null && isTouchPointInView(buttons[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                                if (loopButtons != null && loopButtons[j] != null && isTouchPointInView(loopButtons[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                                if (surfaceView != null && surfaceView[j] != null && isTouchPointInView(surfaceView[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                            }
                            if (pointsStatus != null && pointsStatus[i]) {
                                i1++;
                            }
                        }
                        // The last finger not on a key becomes the one that drives the mouse.
                        int index2=-1;
                        for (int i = 0; i < ev.getPointerCount(); i++) {

                                if(pointsStatus!=null&&!pointsStatus[i]){
                                    index2=i;
                                }
                             }
                            if (index2 != -1) {
                            moveId = ev.getPointerId(index2);
                            multi_touch_position.x = ev.getX(index2);
                            multi_touch_position.y = ev.getY(index2);
                        } else {
                            moveId = -1;
                        }
                        // With more than one finger on keys, no finger drives the mouse.
                        if (i1 > 1) {
                            moveId = -1;
                        }
                        if (moveId == -1) {
                            return super.dispatchTouchEvent(ev);
                        }
                        // Clear the leftover delta so the press below does not carry stale
                        // movement.
                        last_relative_position.x = 0;
                        last_relative_position.y = 0;

                        //卡槽模式的双指**滚轮**逻辑
                        if (mouseModel == 1) {
                            // Neither finger is on a key. Two fingers less than 500 px apart start
                            // the scroll gesture, and their centre y is the reference.
                            if (i1 == 0) {//没有触点落在按键上
                                int x = (int) (ev.getX(0) - ev.getX(1));
                                int y = (int) (ev.getY(0) - ev.getY(1));
                                int cPoiortDis = (int) Math.sqrt(x * x + y * y);
                                if (cPoiortDis < 500) {//两指距离过大不认为双指
                                    PointF pointF = centerPointForTouches(ev);
                                    twoFingersY = pointF.y;
                                    isDoubleFingerDown = true;
                                }
                            } else if (i1 == 1) {
                                aFingerDownTime = System.currentTimeMillis();
                                aFingerDownPoint.x = ev.getX(index2);
                                aFingerDownPoint.y = ev.getY(index2);
                                aFingerPoint.x = ev.getX(index2);
                                aFingerPoint.y = ev.getY(index2);
                                isFingerFirstDown = true;
                                // With the left button and mouseType 5, the current position is
                                // sent first so the later press lands there.
                                if (btnType == 0 && mouseType == 5) {//若是左键按下
                                    MouseEvent moveEvent = MouseEvent.move(last_mouse_position, true);
                                    sendMouseEvent(moveEvent);
                                }
                            }
                        } else if (mouseModel == 0) {
                            // 鼠标模式
                            // 执行鼠标移动
                            PointF pointFratio = pointRatio(multi_touch_position);
                            last_mouse_position = pointFratio;
                            MouseEvent leftPress = null;

                            // 执行鼠标左/右键按下事件
                            if (mouseType == 0) {
                                if (btnType == 0) {
                                    leftPress = MouseEvent.leftPress(pointFratio, true);
                                    isLeftPress = true;
                                } else if (btnType == 1) {
                                    leftPress = MouseEvent.rightPress(pointFratio, true);
                                    isRightPress = true;
                                }
                            } else if (mouseType == 4) {
                                if (isShowCursor) {
                                    if (btnType == 0) {
                                        isLeftPress = true;
                                        leftPress = MouseEvent.leftPress(pointFratio, true);
                                    } else if (btnType == 1) {
                                        isRightPress = true;
                                        leftPress = MouseEvent.rightPress(pointFratio, true);
                                    }
                                } else {
                                    if (btnType == 0) {
                                        isLeftPress = true;
                                        leftPress = MouseEvent.leftPress(last_relative_position, false);
                                    } else if (btnType == 1) {
                                        isRightPress = true;
                                        leftPress = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                }

                            } else if (mouseType == 5) {
                                if (isShowCursor) {
                                    if (btnType == 0) {
                                        isLeftPress = true;
                                        leftPress = MouseEvent.leftPress(pointFratio, true);
                                    } else if (btnType == 1) {
                                        isRightPress = true;
                                        leftPress = MouseEvent.rightPress(pointFratio, true);
                                    }
                                } else {
                                    if (btnType == 0) {
                                        isLeftPress = true;
                                        leftPress = MouseEvent.leftPress(last_relative_position, false);
                                    } else if (btnType == 1) {
                                        isRightPress = true;
                                        leftPress = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                }

                            }


                            if (leftPress != null) {
                                sendMouseEvent(leftPress);
                            }
                            // 移动鼠标ui
                            if (wM != null && lP != null) {
                                if (isShowCursor) {
                                    try {
                                        PointF pointRatioRoot = pointRatioRoot(multi_touch_position);
                                        Log.i(TAG, "x1:" + lP.x + "\t" + "y1:" + lP.y);
                                        lP.x = Math.round(pointRatioRoot.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                                        lP.y = Math.round(pointRatioRoot.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                                        Log.i(TAG, "x2:" + lP.x + "\t" + "y2:" + lP.y);
                                        formatPosition();
                                        wM.updateViewLayout(ivCursor, lP);
                                    } catch (Exception e) {
                                        wM.addView(ivCursor, lP);
                                    }

                                }
                            }
                        }
                    } else {
                        // A single finger resets moveId to -1, so the ACTION_MOVE check lets its
                        // moves pass straight through. The remote mouse is only driven once a
                        // second finger is down and one finger is left off the buttons.
                        btnClickId = -1;
                        moveId = -1;
                        //单指按下时，标记落在按键上的触点
                        for (int i = 0; i < ev.getPointerCount(); i++) {
                            int x = (int) ev.getX(i);
                            int y = (int) ev.getY(i);
                            for (int j = 0; j < rl_tcp_keyboard.getChildCount(); j++) {
                                // 判断触点有没有落在特定按钮上
                                if (buttons != null && buttons.length > j && buttons[j] != null && isTouchPointInView(buttons[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                                if (loopButtons != null && loopButtons.length > j && loopButtons[j] != null && isTouchPointInView(loopButtons[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                                if (surfaceView != null && surfaceView.length > j && surfaceView[j] != null && isTouchPointInView(surfaceView[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP: {
                    Log.i(TAG, "ACTION_POINTER_UP");
                    // Despite its name, this holds the pointer index of the finger that lifted,
                    // not its id; for ACTION_UP it is always 0.
                    int pointerId = (ev.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

                    //如果是点击按钮,且是直接点击的,就不处理触屏事件
                    if (pointsStatus != null && pointsStatus.length > 0 && pointsStatus[pointerId]) {
                        pointsStatus[pointerId] = false;
                        return super.dispatchTouchEvent(ev);
                    }

                    // 鼠标模式的手指离开的控制
                    if (mouseModel == 0) {
                        // 执行鼠标左/右键释放事件
                        if (btnType == 0) {
                            isLeftPress = false;
                            MouseEvent leftrelease = null;
                            if (mouseType == 0) {
                                leftrelease = MouseEvent.leftRelease(last_mouse_position, true);
                            } else if (mouseType == 4) {
                                if (isShowCursor) {
                                    leftrelease = MouseEvent.leftRelease(last_mouse_position, true);
                                } else {
                                    leftrelease = MouseEvent.leftRelease(last_relative_position, false);
                                }
                            } else if (mouseType == 5) {
                                if (isShowCursor) {
                                    leftrelease = MouseEvent.leftRelease(last_mouse_position, true);
                                } else {
                                    leftrelease = MouseEvent.leftRelease(last_relative_position, false);
                                }
                            }
                            if (leftrelease != null) {
                                sendMouseEvent(leftrelease);
                            }
                        } else if (btnType == 1) {
                            isRightPress = false;
                            MouseEvent rightrelease = null;
                            if (mouseType == 0) {
                                rightrelease = MouseEvent.rightRelease(last_mouse_position, true);
                            } else if (mouseType == 4) {
                                if (isShowCursor) {
                                    rightrelease = MouseEvent.rightRelease(last_mouse_position, true);
                                } else {
                                    rightrelease = MouseEvent.rightRelease(last_relative_position, false);
                                }
                            } else if (mouseType == 5) {
                                if (isShowCursor) {
                                    rightrelease = MouseEvent.rightRelease(last_mouse_position, true);
                                } else {
                                    rightrelease = MouseEvent.rightRelease(last_relative_position, false);
                                }
                            }
                            if (rightrelease != null) {
                                sendMouseEvent(rightrelease);
                            }
                        }
                    } else if (mouseModel == 1) {

                        //此处为落下的移动结束后松手(另一只手还在)的事件逻辑处理
                        int index1 = -1;
                        for (int i = 0; i < ev.getPointerCount(); i++) {
                            if (moveId == ev.getPointerId(i)) {
                                index1 = i;
                                break;
                            }
                        }
                        if (index1 != -1) {
                            int x = (int) (ev.getX(index1) - aFingerDownPoint.x);
                            int y = (int) (ev.getY(index1) - aFingerDownPoint.y);
                            int cPoiortDis = (int) Math.sqrt(x * x + y * y);
                            long ct = System.currentTimeMillis() - aFingerDownTime;
                            // No real movement. Under 500 ms it is a click, sent as press plus
                            // release (1 then 3 for left, 2 then 6 for right). A longer hold sends
                            // 2 then 6 whatever btnType is.
                            if (cPoiortDis < 3) {
                                if (ct < 500) {
                                    // click
                                    if (btnType == 0) {
                                        sendMouseEventByType(1);
                                        sendMouseEventByType(3);
                                    } else if (btnType == 1) {
                                        sendMouseEventByType(2);
                                        sendMouseEventByType(6);
                                    }
                                } else {
                                    // long press
                                    sendMouseEventByType(2);
                                    sendMouseEventByType(6);
                                }
                            } else {
                                // The finger moved. If it was held over 500 ms, a press was sent
                                // on its first move, so the matching release (3 or 6) is sent
                                // here. A quicker drag only moved the view and sends nothing.
                                if (ct > 500) {
                                    if (btnType == 0) {
                                        //left press release
                                        sendMouseEventByType(3);
                                    } else if (btnType == 1) {
                                        //right press release
                                        sendMouseEventByType(6);
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        // The normal dispatch always runs, so buttons and rockers under the fingers still get the
        // event.
        return super.dispatchTouchEvent(ev);
    }

}
