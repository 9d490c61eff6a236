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
import app.common.CoordinateUtil;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.InputEvent;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.evsalix.gamelib.tcp.PointerEvent;
import com.evsalix.gamelib.tcp.ScrollEvent;
import com.evsalix.gamelib.tcp.WebrtcClient;

public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {

    /**
     * The surface is centred in root_view, so its left edge is half the spare width. For example,
     * root 1080 and surface 960 give x_s 60 and x_e 1020. This keeps the cursor overlay inside the
     * video area.
     */
    private void formatPosition() {
        float x_s = (root_view.getWidth() - surface_tcp_client.getWidth()) * 1.0f / 2;
        float x_e = x_s + surface_tcp_client.getWidth();
        float y_s = (root_view.getHeight() - surface_tcp_client.getHeight()) * 1.0f / 2;
        float y_e = y_s + surface_tcp_client.getHeight();
        if (lP.x < x_s) {
            lP.x = (int) x_s;
        } else if (lP.x > x_e) {
            lP.x = (int) x_e;
        }
        if (lP.y < y_s) {
            lP.y = (int) y_s;
        } else if (lP.y > y_e) {
            lP.y = (int) y_e;
        }
    }

    static final String TAG = TCPClientActivity.class.getSimpleName();
    private long aFingerDownTime;
    boolean isShowCursor;
    private ImageView ivCursor;
    private WindowManager.LayoutParams lP;
    private int layoutHeight;
    RelativeLayout root_view;
    private SurfaceView surface_tcp_client;
    private WindowManager wM;
    private int xOffset;
    private float xRemain;
    private int yOffset;
    private float yRemain;
    private float level = 1.0f;
    private int mouseModel = 0;
    private float twoFingersY = 0.0f;
    private boolean isFingerFirstDown = false;
    private boolean isDoubleFingerDown = false;
    private PointF aFingerDownPoint = new PointF();
    private PointF aFingerPoint = new PointF();
    int mouseType = -1;
    PointF last_mouse_position = new PointF(0.0f, 0.0f);
    PointF last_relative_position = new PointF(0.0f, 0.0f);
    private PointF touch_position = new PointF(0.0f, 0.0f);
    private boolean scrolling = false;
    private PointF scrollPoint = new PointF(0.0f, 0.0f);
    private long last_click_time = 0;
    private PointF last_click_point = null;
    private long last_scroll_time = 0;
    /**
     * -1 matches neither direction value, so the first three-finger scroll is never throttled.
     */
    private int last_scroll_direction = -1;
    private boolean mMutiTouchEnabled = true;
    private boolean isLeftPress = false;
    private boolean isRightPress = false;
    private int btnType = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    /**
     * mouseType 0 always uses absolute coordinates. Types 4 and 5 use absolute coordinates only
     * while the cursor is shown, and relative ones otherwise. btnType 2 sends a move with no
     * press, and any other mouseType sends nothing.
     */
    private void sendMouseDownEvent() {
        MouseEvent mouseEvent = null;
        if (mouseType == 0) {
            if (btnType == 0) {
                mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                isLeftPress = true;
            } else if (btnType == 1) {
                mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                isRightPress = true;
            }
        } else if (mouseType == 4) {
            if (isShowCursor) {
                if (btnType == 0) {
                    isLeftPress = true;
                    mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                } else if (btnType == 1) {
                    isRightPress = true;
                    mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                } else if (btnType == 2) {
                    mouseEvent = MouseEvent.move(last_mouse_position, true);
                }
            } else {
                if (btnType == 0) {
                    isLeftPress = true;
                    mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                } else if (btnType == 1) {
                    isRightPress = true;
                    mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                } else if (btnType == 2) {
                    mouseEvent = MouseEvent.move(last_relative_position, false);
                }
            }
        } else if (mouseType == 5) {
            if (isShowCursor) {
                if (btnType == 0) {
                    isLeftPress = true;
                    mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                } else if (btnType == 1) {
                    isRightPress = true;
                    mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                } else if (btnType == 2) {
                    mouseEvent = MouseEvent.move(last_mouse_position, true);
                }
            } else {
                if (btnType == 0) {
                    isLeftPress = true;
                    mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                } else if (btnType == 1) {
                    isRightPress = true;
                    mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                } else if (btnType == 2) {
                    mouseEvent = MouseEvent.move(last_relative_position, false);
                }
            }
        }
        if (mouseEvent != null) {
            sendMouseEvent(mouseEvent);
        }
    }

    /**
     * Unlike type 4, type 5 always moves relatively, even when the cursor is shown.
     */
    private void sendMouseMoveEvent() {
        MouseEvent mouseEvent = null;
        if (mouseType == 0) {
            mouseEvent = MouseEvent.move(last_mouse_position, true);
        } else if (mouseType == 4) {
            if (isShowCursor) {
                mouseEvent = MouseEvent.move(last_mouse_position, true);
            } else {
                mouseEvent = MouseEvent.move(last_relative_position, false);
            }
        } else if (mouseType == 5) {
            mouseEvent = MouseEvent.move(last_relative_position, false);
        }
        if (mouseEvent != null) {
            sendMouseEvent(mouseEvent);
        }
    }

    private boolean onTouchBegin(View v, MotionEvent motionEvent) {
        Log.v(TAG, "onTouchBegin:(" + motionEvent.getX() + " , " + motionEvent.getY() + ")");
        touch_position.x = motionEvent.getX();
        touch_position.y = motionEvent.getY();
        int touchCount = motionEvent.getPointerCount();

        // In multi-touch mode every pointer is forwarded as a normalized touch and all mouse
        // emulation is skipped.
        if(mMutiTouchEnabled) {
            for (int ptIndex = 0; ptIndex < touchCount; ptIndex++) {
                float xx = CoordinateUtil.normalizeX(motionEvent.getX(ptIndex), surface_tcp_client);
                float yy = CoordinateUtil.normalizeY(motionEvent.getY(ptIndex), surface_tcp_client);
                int ptId = motionEvent.getPointerId(ptIndex);
                PointerEvent touchEvent = new PointerEvent(ptId, xx, yy);
                sendTouchEvent(touchEvent);
            }
        } else if (touchCount == 1) {
            int what = motionEvent.getButtonState();
            if (what == 1) {
                isLeftPress = true;
                // On the first press the origin is the comparison point. Because last_click_time
                // is 0, the elapsed time is huge, so the current point is always taken.
                if (last_click_time == 0 && last_click_point == null) {
                    //初始化值
                    last_click_point = new PointF(0f, 0f);
                }
                long now = System.currentTimeMillis();
                long timeInMilisInt64 = now - last_click_time;
                PointF curr_point = centerPointForTouches(motionEvent);
                double distance = Math.pow((curr_point.x - last_click_point.x) * v.getWidth(), 2) + Math.pow((curr_point.y - last_click_point.y) * v.getHeight(), 2);
                MouseEvent inputEvent;
                // A press within 500 ms of the last one and within 30 view pixels of it (900 is 30
                // squared) reuses the previous click point. This keeps both presses of a double
                // click on the same remote position. The points are fractions of the view, which
                // is why they are scaled by the width and height before the distance is taken.
                if (timeInMilisInt64 < 500 && distance < 900) {
                    inputEvent = MouseEvent.leftPress(last_click_point, true);
                } else {
                    inputEvent = MouseEvent.leftPress(curr_point, true);
                    last_click_point = curr_point;
                }
                sendMouseEvent(inputEvent);
                last_click_time = now;
            } else if (what == 2) {
                isRightPress = true;
                if (last_click_time == 0 && last_click_point == null) {
                    //初始化值
                    last_click_point = new PointF(0f, 0f);
                }
                long now = System.currentTimeMillis();
                long timeInMilisInt64 = now - last_click_time;
                PointF curr_point = centerPointForTouches(motionEvent);
                double distance = Math.pow((curr_point.x - last_click_point.x) * v.getWidth(), 2) + Math.pow((curr_point.y - last_click_point.y) * v.getHeight(), 2);
                MouseEvent inputEvent;
                if (timeInMilisInt64 < 500 && distance < 900) {
                    inputEvent = MouseEvent.rightPress(last_click_point, true);
                } else {
                    inputEvent = MouseEvent.rightPress(curr_point, true);
                    last_click_point = curr_point;
                }
                sendMouseEvent(inputEvent);
                last_click_time = now;
            } else {
                if (last_click_time == 0 && last_click_point == null) {
                    //初始化值
                    last_click_point = new PointF(0f, 0f);
                }
                long now = System.currentTimeMillis();
                long timeInMilisInt64 = now - last_click_time;
                PointF curr_point = centerPointForTouches(motionEvent);
                double distance = Math.pow((curr_point.x - last_click_point.x) * v.getWidth(), 2) + Math.pow((curr_point.y - last_click_point.y) * v.getHeight(), 2);
                if (!(timeInMilisInt64 < 500 && distance < 900)) {
                    last_click_point = curr_point;
                }
                last_click_time = now;
            }
            // The relative delta is zeroed on press so that a relative press does not repeat the
            // last move.
            if (this.last_relative_position != null) {
                this.last_relative_position.x = 0;
                this.last_relative_position.y = 0;
            }
            if (mouseModel == 0) {
                // This makes last_mouse_position the same object as last_click_point, not a copy.
                // The in-place writes in onTouchMove therefore also move the stored click point
                // that double-click snapping compares against.
                last_mouse_position = last_click_point;
                sendMouseDownEvent();
                if (wM != null && lP != null && isShowCursor) {
                    try {
                        PointF point1 = pointRatioRoot(new PointF(motionEvent.getX(), motionEvent.getY()));
                        lP.x = Math.round(point1.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                        lP.y = Math.round(point1.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                        formatPosition();
                        wM.updateViewLayout(ivCursor, lP);
                    } catch (Exception e) {
                        wM.addView(ivCursor, lP);
                    }
                }
            } else if (mouseModel == 1) {
                aFingerDownTime = System.currentTimeMillis();
                aFingerDownPoint.x = motionEvent.getX();
                aFingerDownPoint.y = motionEvent.getY();
                aFingerPoint.x = motionEvent.getX();
                aFingerPoint.y = motionEvent.getY();
                isFingerFirstDown = true;
                if (btnType == 0 && mouseType == 5) {
                    MouseEvent inputEvent = MouseEvent.move(last_mouse_position, true);
                    sendMouseEvent(inputEvent);
                }
            }
        } else if (touchCount == 2) {
            if (mouseModel == 1) {
                int s1 = (int) (motionEvent.getX(0) - motionEvent.getX(1));
                int d1 = (int) (motionEvent.getY(0) - motionEvent.getY(1));
                int r1 = (int) Math.sqrt(s1 * s1 + d1 * d1);
                // Two fingers start the scroll gesture only when they are within 500 px of each
                // other. Otherwise isDoubleFingerDown stays false and two-finger moves are
                // dropped.
                if (r1 < 500) {
                    PointF centerPoint = centerPointForTouches(motionEvent);
                    twoFingersY = centerPoint.y;
                    isDoubleFingerDown = true;
                }
            }
        } else if (touchCount == 3) {
            scrolling = true;
            scrollPoint = centerPointForTouches(motionEvent);
        }
        return true;
    }

    private boolean onTouchMove(MotionEvent motionEvent) {
        Log.v(TAG, "onTouchMove:(" + motionEvent.getX() + " , " + motionEvent.getY() + ")");
        PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
        // mVideoHeight is the horizontal extent and mVideoWidth the vertical one; this swap is
        // used everywhere in the class. While both are still 0, both ratios are 0, so moves
        // produce no delta and return early below.
        float ratio_x = mVideoHeight * 1.0f / surface_tcp_client.getWidth();
        float ratio_y = mVideoWidth * 1.0f / surface_tcp_client.getHeight();
        int touchCount = motionEvent.getPointerCount();
        if (mMutiTouchEnabled) {
            for (int ptIndex = 0; ptIndex < touchCount; ptIndex++) {
                float xx = CoordinateUtil.normalizeX(motionEvent.getX(ptIndex), surface_tcp_client);
                float yy = CoordinateUtil.normalizeY(motionEvent.getY(ptIndex), surface_tcp_client);
                int ptId = motionEvent.getPointerId(ptIndex);
                PointerEvent touchEvent = new PointerEvent(ptId, xx, yy);
                sendTouchEvent(touchEvent);
            }
        } else if (touchCount == 1) {
            // While a three-finger scroll is active, single-finger moves are ignored until
            // onTouchEnd clears scrolling.
            if (scrolling) {
                return true;
            }
            float rel_x = ((point.x - touch_position.x) * ratio_x) * level + xRemain;
            float rel_y = ((point.y - touch_position.y) * ratio_y) * level + yRemain;
            if (rel_x == 0 && rel_y == 0) {
                return true;
            }
            //整数部分作为本次移动量，小数部分留到下次移动累加
            String[] str1 = String.valueOf(rel_x).split("\\.");
            String[] str2 = String.valueOf(rel_y).split("\\.");
            // Moves are sent in whole units and the fraction is carried into the next event, so
            // slow drags still add up. For example, rel_x 3.75 sends 3 and keeps 0.75; rel_x -2.5
            // sends -2 and keeps -0.5. The parsing relies on String.valueOf giving a plain
            // "int.frac" form.
            if (str1.length > 1) {
                last_relative_position.x = Integer.valueOf(str1[0]);
                if (last_relative_position.x >= 0) {
                    xRemain = Float.parseFloat("0." + str1[1]);
                } else {
                    xRemain = -Float.parseFloat("0." + str1[1]);
                }
            } else {
                last_relative_position.x = rel_x;
            }
            if (str2.length > 1) {
                last_relative_position.y = Integer.valueOf(str2[0]);
                if (last_relative_position.y >= 0) {
                    yRemain = Float.parseFloat("0." + str2[1]);
                } else {
                    yRemain = -Float.parseFloat("0." + str2[1]);
                }
            } else {
                last_relative_position.y = rel_y;
            }
            if (mouseModel == 0) {
                last_mouse_position.x = CoordinateUtil.normalizeX(point.x, surface_tcp_client);
                last_mouse_position.y = CoordinateUtil.normalizeY(point.y, surface_tcp_client);
                sendMouseMoveEvent();
                if (wM != null && lP != null) {
                    PointF point1 = pointRatioRoot(new PointF(motionEvent.getX(), motionEvent.getY()));
                    lP.x = Math.round(point1.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                    lP.y = Math.round(point1.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                    formatPosition();
                    if (isShowCursor) {
                        try {
                            Log.i(TAG, "x1:" + lP.x + "\ty1:" + lP.y);
                            Log.i(TAG, "x2:" + lP.x + "\ty2:" + lP.y);
                            formatPosition();
                            wM.updateViewLayout(ivCursor, lP);
                        } catch (Exception e) {
                            wM.addView(ivCursor, lP);
                        }
                    }
                }
            } else if (mouseModel == 1) {
                if (isDoubleFingerDown) {
                    return true;
                }
                int s = (int) (motionEvent.getX() - aFingerDownPoint.x);
                int d = (int) (motionEvent.getY() - aFingerDownPoint.y);
                int r = (int) Math.sqrt(s * s + d * d);
                long time = System.currentTimeMillis() - aFingerDownTime;
                // Movement under 3 px from the down point counts as jitter. Returning here leaves
                // isFingerFirstDown set, so the touch can still end as a tap.
                if(r < 3) {
                    return true;
                }
                if (isFingerFirstDown) {
                    isFingerFirstDown = false;
                    // A finger held over 500 ms before its first real move starts a drag: type 1
                    // for btnType 0, type 2 for btnType 1. onTouchEnd sends the matching 3 or 6
                    // when the finger lifts.
                    if (time > 500) {
                        if (btnType == 0) {
                            sendMouseEventByType(1);
                        } else if (btnType == 1) {
                            sendMouseEventByType(2);
                        }
                    }
                }
                // This turns the whole-unit relative delta back into a 0..1 fraction of the video.
                // For example, 19 units over mVideoHeight 1920 adds about 0.0099, and the result
                // is then clamped to 0..1.
                last_mouse_position.x += last_relative_position.x / mVideoHeight;
                last_mouse_position.y += last_relative_position.y / mVideoWidth;
                Log.i(TAG, "onTouchMove: movex:" + last_mouse_position.x);

                //上下左右边界检测
                if (last_mouse_position.x < 0)
                    last_mouse_position.x = 0;
                else if (last_mouse_position.x > 1)
                    last_mouse_position.x = 1;

                if (last_mouse_position.y < 0)
                    last_mouse_position.y = 0;
                else if (last_mouse_position.y > 1)
                    last_mouse_position.y = 1;

                sendMouseMoveEvent();
                if (wM != null && lP != null) {
                    PointF point1 = new PointF();
                    point1.x = last_mouse_position.x * surface_tcp_client.getWidth();
                    point1.y = last_mouse_position.y * surface_tcp_client.getHeight();
                    point1 = pointRatioRoot(point1);
                    lP.x = Math.round(point1.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                    lP.y = Math.round(point1.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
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
                aFingerPoint.x = motionEvent.getX();
                aFingerPoint.y = motionEvent.getY();
            }
            // The touch position is updated after every single-finger move, so the next delta is
            // measured from this event.
            touch_position.x = motionEvent.getX();
            touch_position.y = motionEvent.getY();
        } else if (touchCount == 2) {
            if (!isDoubleFingerDown) {
                return true;
            }
            if (mouseModel == 1) {
                PointF centerPoint = centerPointForTouches(motionEvent);
                Log.i(TAG, "onTouchMove: downy:" + twoFingersY + "movey:" + centerPoint.y);

                // The centre y is a fraction of the layout, so it is scaled to pixels. Each event
                // sends at most one step and only past 10 px. Because the baseline is reset every
                // event, very slow drags never scroll.
                int result = (int) ((twoFingersY - centerPoint.y) * layoutHeight);
                if (result > 10) {
                    ScrollEvent scrollEvent = ScrollEvent.scrollUpStep();
                    sendEvent(scrollEvent);
                } else if (result < -10) {
                    ScrollEvent scrollEvent = ScrollEvent.scrollDownStep();
                    sendEvent(scrollEvent);
                }
                twoFingersY = centerPoint.y;
            }
        } else if (touchCount == 3) {
            PointF curr_point = centerPointForTouches(motionEvent);
            if (!scrolling) {
                return true;
            }
            long now = System.currentTimeMillis();
            long timeInMilisInt64 = now - last_scroll_time;
            int now_scroll_direction = 0;
            if (curr_point.y > scrollPoint.y) { now_scroll_direction = 1; }
            // A repeat in the same direction within 100 ms is dropped, but a reversal is sent at
            // once. Direction is 1 for down and 0 for up. The initial -1 lets the first scroll
            // through.
            if (timeInMilisInt64 < 100 && (now_scroll_direction == last_scroll_direction)) {
                return true;
            }
            if (curr_point.y > scrollPoint.y) {
                InputEvent inputEvent = ScrollEvent.scrollDown();
                sendEvent(inputEvent);
            } else {
                InputEvent inputEvent = ScrollEvent.scrollUp();
                sendEvent(inputEvent);
            }
            last_scroll_time = now;
            last_scroll_direction = now_scroll_direction;
            scrollPoint = curr_point;
        }
        return true;
    }

    private boolean onTouchEnd(MotionEvent motionEvent) {
        Log.v(TAG, "onTouchEnd:(" + motionEvent.getX() + " , " + motionEvent.getY() + ")");
        float ratio_x = mVideoHeight * 1.0f / surface_tcp_client.getWidth();
        float ratio_y = mVideoWidth * 1.0f / surface_tcp_client.getHeight();
        int touchCount = motionEvent.getPointerCount();

        if(mMutiTouchEnabled) {
            // Only the pointer that lifted is reported, with coordinates (0, 0). The range check
            // keeps getPointerId from being called with an index outside this event.
            int ptIndex = motionEvent.getActionIndex();
            if (ptIndex >= 0 && ptIndex < touchCount) {
                int ptId = motionEvent.getPointerId(ptIndex);
                PointerEvent touchEvent = new PointerEvent(ptId, 0.0f, 0.0f);
                sendTouchEvent(touchEvent);
            }
        } else if (touchCount == 1) {
            if (isDoubleFingerDown) {
                isDoubleFingerDown = false;
            }
            if (mouseModel == 0) {
                sendMouseUpEvent();
            } else if (mouseModel == 1) {
                int s = (int) (motionEvent.getX() - aFingerDownPoint.x);
                int d = (int) (motionEvent.getY() - aFingerDownPoint.y);
                int r = (int) Math.sqrt(s * s + d * d);
                long time = System.currentTimeMillis() - aFingerDownTime;
                // A short tap under 3 px and 500 ms sends 1 then 3 for btnType 0, or 2 then 6 for
                // btnType 1. A long press without moving always sends 2 then 6, whatever btnType
                // is.
                if (r < 3) {
                    if (time < 500) {
                        if (btnType == 0) {
                            sendMouseEventByType(1);
                            sendMouseEventByType(3);
                        } else if (btnType == 1) {
                            sendMouseEventByType(2);
                            sendMouseEventByType(6);
                        }
                    } else {
                        sendMouseEventByType(2);
                        sendMouseEventByType(6);
                    }
                } else {
                    // After a drag longer than 500 ms, only the release half is sent, ending the
                    // press started in onTouchMove.
                    if (time > 500) {
                        if (btnType == 0) {
                            sendMouseEventByType(3);
                        } else if (btnType == 1) {
                            sendMouseEventByType(6);
                        }
                    }
                }
            }
        } else if (touchCount == 2) {
            sendMouseUpEvent();
        }
        // Any pointer leaving ends a three-finger scroll.
        scrolling = false;
        return true;
    }
}
