package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.PointF;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.evsalix.gamelib.tcp.ScrollEvent;
import app.common.CoordinateUtil;

import java.lang.reflect.Method;

/**
 * Forwards mouse input over the stream surface. Hover moves are sent as absolute positions. On API
 * 26+, captured-pointer buttons, moves and wheel are sent too, with the coordinate mode chosen by
 * mouseType.
 */
public class TCPClientActivity extends BaseActivity implements
        View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();




    RelativeLayout root_view;
    private ImageView ivCursor;
    private SurfaceView surface_tcp_client;



    private WindowManager.LayoutParams lP;
    private WindowManager wM;
    private int xOffset;
    private int yOffset;

    private float xRemain;//相对移动x的小数部分
    private float yRemain;//相对移动y的小数部分

    private float xMouseRemain;//鼠标x坐标小数部分
    private float yMouseRemain;//鼠标y坐标 除了小数部分


    boolean isShowCursor;

    private int x = 0;
    private int y = 0;
    private int a = 0;
    private int b = 0;
    /**
     * Every captured relative delta is multiplied by this, so 1 leaves movement unchanged.
     */
    private float level = 1;//相对移动系数
    /**
     * Only 0 and 1 place the cursor overlay, and -1 leaves it at the top-left corner.
     */
    private int orientation = -1;

    /**
     * -1 matches none of the modes 0, 4 or 5, so no button or move event is sent until it is set.
     */
    int mouseType = -1;
    /**
     * This is the start position (0.5, 0.5), used when a captured event arrives before any
     * absolute position exists.
     */
    private float init_x = 0.5f;
    private float init_y = 0.5f;
    /**
     * This is the absolute pointer position shared by the hover and captured paths. Captured moves
     * keep each axis between 0 and 1.
     */
    PointF last_mouse_position = new PointF(0, 0);
    /**
     * This holds the integer step of the latest captured move. Relative-mode button events reuse
     * it until the next move.
     */
    PointF last_relative_position = new PointF(0, 0);

    private boolean isDecoderClosed = false;
    /**
     * These flags record which buttons are held, so chorded presses and releases send each button
     * once.
     */
    private boolean isLeftPress = false;
    private boolean isRightPress = false;
    private boolean isMiddlePress = false;


    /**
     * Both stay 0 until set, which makes scaleX and scaleY 0 as well.
     */
    private int mVideoWidth = 0, mVideoHeight = 0;

    //判断触点是否出于view的可视区域
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        // Bounds come from the view's position in its parent plus its measured size. So x and y
        // must be in the parent's coordinates, and points on the edges count as inside.
        int left = (int) view.getX();
        int top = (int) view.getY();
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * From API 17 this reads getRealMetrics, which includes system bars. On API 14 to 16 it calls
     * getRawHeight by reflection and falls back to getMetrics if that fails. Below API 14 it
     * returns 0.
     */
    public static int getRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenHeight = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.widthPixels;
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) mGetRawW.invoke(display);
            } catch (Exception e) {
                //反射失败时改用getMetrics获取width信息
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                screenHeight = displayMetrics.widthPixels;
            }
        }
        return screenHeight;
    }


    /**
     * This uses the same version ladder as getRealHeight but reads heightPixels on every path.
     */
    public static int getVerticalHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenHeight = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) mGetRawW.invoke(display);
            } catch (Exception e) {
                //反射失败时改用getMetrics获取height信息
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                screenHeight = displayMetrics.heightPixels;
            }
        }
        return screenHeight;
    }

    /**
     * Installs the hover listener on the surface and, on API 26+, the captured-pointer listener on
     * root_view. Both read fields of this class, so surface_tcp_client, root_view and, for cursor
     * drawing, lP and wM must be set first.
     */
    private void initGesture() {

        //处理悬停
        surface_tcp_client.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                // This handler always returns false, so hover events stay available to other
                // handlers. They are dropped while the decoder is closed.
                if (TCPClientActivity.this.isDecoderClosed) {
                    return false;
                }
                // Only hover moves are forwarded, always as absolute positions whatever mouseType
                // is. The existing PointF is updated in place, so captured moves continue from the
                // hovered spot.
                if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    float xx = CoordinateUtil.toRelativeX(event.getX(), surface_tcp_client);
                    float yy = CoordinateUtil.toRelativeY(event.getY(), surface_tcp_client);

                    if (last_mouse_position == null) {
                        last_mouse_position = new PointF(xx, yy);
                    } else {
                        last_mouse_position.x = xx;
                        last_mouse_position.y = yy;
                    }
                    MouseEvent mouseEvent = MouseEvent.move(last_mouse_position, true);
                    if (mouseEvent != null) {
                        sendMouseEvent(mouseEvent);
                    }
                }
                return false;
            }
        });
        // Pointer capture listeners exist only from API 26. Below that, only hover moves are
        // forwarded.
        if (Build.VERSION.SDK_INT >= 26) {
            initVirtualMouse();
            root_view.setOnCapturedPointerListener(new View.OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent event) {
                    // While the decoder is closed, captured events are swallowed and nothing is
                    // sent.
                    if (TCPClientActivity.this.isDecoderClosed) {
                        return true;
                    }

                    // If nothing has set a position yet, the pointer starts at (init_x, init_y).
                    if (last_mouse_position == null) {
                        last_mouse_position = new PointF(init_x, init_y);
                    }

                    // scaleX is video height over surface width, and scaleY is video width over
                    // surface height. A move multiplies raw deltas by them and later divides by
                    // them to get back to surface pixels. Both must be non-zero before moves
                    // arrive, or that division gives infinity or NaN.
                    float scaleX = 1.0f * mVideoHeight / surface_tcp_client.getWidth();
                    float scaleY = 1.0f * mVideoWidth / surface_tcp_client.getHeight();
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_BUTTON_PRESS:
                            if (event.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
                                isLeftPress = true;
                                MouseEvent mouseEvent = null;
                                // mouseType picks the coordinate. 0 always sends the absolute
                                // last_mouse_position. 4 sends absolute only while isShowCursor is
                                // set, and relative otherwise. 5 always sends relative. Any other
                                // value, including the initial -1, sends nothing. The same
                                // dispatch repeats for every press, release and move below.
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == 8) {
                                isRightPress = true;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == 2) {
                                isRightPress = true;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == 128) {
                                isMiddlePress = true;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == 4) {
                                isMiddlePress = true;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == 3 || event.getButtonState() == 9) {

                                if (isRightPress) {

                                    isLeftPress = true;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                                    }
                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                } else if (isLeftPress) {
                                    isRightPress = true;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                }


                            }
                            break;
                        case MotionEvent.ACTION_BUTTON_RELEASE:
                            //松开时buttonState为仍按下的键
                            if (event.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
                                isRightPress = false;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                                }

                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == 8 || event.getButtonState() == 2) {
                                isLeftPress = false;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                                }

                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else {
                                if (isLeftPress) {
                                    isLeftPress = false;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                                    }

                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                }
                                if (isRightPress) {
                                    isRightPress = false;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                                    }

                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                }
                                if (isMiddlePress) {
                                    isMiddlePress = false;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.middleRelease(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.middleRelease(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.middleRelease(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.middleRelease(last_relative_position, false);
                                    }
                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:

                            // Under pointer capture, getX and getY on ACTION_MOVE are movement
                            // since the last event, not positions. The delta is scaled by scaleX
                            // or scaleY and by level, then the carried fraction is added. Example:
                            // delta 2, scaleX 1.5, level 1 and xRemain 0.25 give 3.25.
                            final float rel_x1 = event.getX() * scaleX * level;
                            float tempR_x = xRemain + rel_x1;

                            final float rel_y1 = event.getY() * scaleY * level;
                            float tempR_y = yRemain + rel_y1;

                            Log.i(TAG, "rel_x0:" + tempR_x + "\trel_y0:" + tempR_y);
                            Log.i(TAG, "rel_x1:" + event.getX() + "\trel_y1:" + event.getY());

                            // The total is split at its decimal point. The integer part becomes
                            // this event's relative step, and the fraction, signed like the total,
                            // carries over to the next move so slow motion is not lost. Example:
                            // 3.25 sends 3 and keeps 0.25, and -2.5 sends -2 and keeps -0.5.
                            String[] r_x_split = String.valueOf(tempR_x).split("\\.");
                            String[] r_y_split = String.valueOf(tempR_y).split("\\.");
                            if (r_x_split.length > 1) {
                                last_relative_position.x = Integer.valueOf(r_x_split[0]);
                                if (tempR_x >= 0) {
                                    xRemain = Float.parseFloat("0." + r_x_split[1]);
                                } else {
                                    xRemain = -Float.parseFloat("0." + r_x_split[1]);
                                }
                            } else {
                                last_relative_position.x = tempR_x;
                            }
                            if (r_y_split.length > 1) {
                                last_relative_position.y = Integer.valueOf(r_y_split[0]);
                                if (tempR_y >= 0) {
                                    yRemain = Float.parseFloat("0." + r_y_split[1]);
                                } else {
                                    yRemain = -Float.parseFloat("0." + r_y_split[1]);
                                }
                            } else {
                                last_relative_position.y = tempR_y;
                            }


                            Log.i(TAG, "rel_x2:" + last_relative_position.x + "\trel_y2:" + last_relative_position.y);


                            // The relative step is turned back into surface pixels and added to
                            // the absolute position. It is clamped at 0 in pixels here and at 1
                            // after conversion below.
                            float xx = last_mouse_position.x * surface_tcp_client.getWidth() + last_relative_position.x / scaleX;
                            if (xx < 0) {
                                xx = 0;
                            }
                            float yy = last_mouse_position.y * surface_tcp_client.getHeight() + last_relative_position.y / scaleY;
                            if (yy < 0) {
                                yy = 0;
                            }
                            last_mouse_position.x = CoordinateUtil.toRelativeX(xx, surface_tcp_client);
                            last_mouse_position.y = CoordinateUtil.toRelativeY(yy, surface_tcp_client);

                            if (last_mouse_position.x > 1) {
                                last_mouse_position.x = 1;
                            }
                            if (last_mouse_position.y > 1) {
                                last_mouse_position.y = 1;
                            }

                            // Move events are only sent inside this block, so with no cursor view
                            // no move reaches the stream.
                            if (TCPClientActivity.this.ivCursor != null) {
                                float mouseX, mouseY;
                                mouseX = 0;
                                mouseY = 0;
                                // Orientation 0 and 1 differ only in where the carried pixel
                                // fraction is added. Any other orientation leaves mouseX and
                                // mouseY at 0, as does a root_view that differs from the surface
                                // without being larger on either axis. When root_view is larger on
                                // one axis, half the difference is added to skip the centred black
                                // bar. Example: root 1920 wide and surface 1440 wide give a 240 px
                                // shift.
                                if (orientation == 0) {
                                    if (root_view.getWidth() == surface_tcp_client.getWidth()
                                            && root_view.getHeight() == surface_tcp_client.getHeight()) {
                                        mouseX = last_mouse_position.x * root_view.getWidth() + xMouseRemain;
                                        mouseY = last_mouse_position.y * root_view.getHeight() + yMouseRemain;
                                    } else {
                                        if (root_view.getWidth() > surface_tcp_client.getWidth()) {
                                            float temp1X = 0, temp1Y = 0;
                                            temp1X = last_mouse_position.x * surface_tcp_client.getWidth() + xMouseRemain;
                                            temp1Y = last_mouse_position.y * root_view.getHeight() + yMouseRemain;

                                            float blackWidth = root_view.getWidth() - surface_tcp_client.getWidth();
                                            blackWidth = blackWidth * 1.0f / 2;
                                            mouseX = temp1X + blackWidth;
                                            mouseY = temp1Y;
                                        } else if (root_view.getHeight() > surface_tcp_client.getHeight()) {

                                            float temp1X = 0, temp1Y = 0;
                                            temp1X = last_mouse_position.x * surface_tcp_client.getWidth() + xMouseRemain;
                                            temp1Y = last_mouse_position.y * surface_tcp_client.getHeight() + yMouseRemain;

                                            float blackHeight = root_view.getHeight() - surface_tcp_client.getHeight();
                                            blackHeight = blackHeight * 1.0f / 2;
                                            mouseX = temp1X;
                                            mouseY = temp1Y + blackHeight;
                                        }
                                    }
                                } else if (orientation == 1) {
                                    if (root_view.getWidth() == surface_tcp_client.getWidth()
                                            && root_view.getHeight() == surface_tcp_client.getHeight()) {
                                        mouseX = last_mouse_position.x * root_view.getWidth() + xMouseRemain;
                                        mouseY = last_mouse_position.y * root_view.getHeight() + yMouseRemain;
                                    } else {

                                        if (root_view.getWidth() > surface_tcp_client.getWidth()) {
                                            float temp1X = 0, temp1Y = 0;
                                            temp1X = last_mouse_position.x * surface_tcp_client.getWidth();
                                            temp1Y = last_mouse_position.y * surface_tcp_client.getHeight();

                                            float blackWidth = root_view.getWidth() - surface_tcp_client.getWidth();
                                            blackWidth = blackWidth * 1.0f / 2;
                                            mouseX = temp1X + blackWidth + xMouseRemain;
                                            mouseY = temp1Y + yMouseRemain;
                                        } else if (root_view.getHeight() > surface_tcp_client.getHeight()) {

                                            float temp1X = 0, temp1Y = 0;
                                            temp1X = last_mouse_position.x * surface_tcp_client.getWidth() + xMouseRemain;
                                            temp1Y = last_mouse_position.y * surface_tcp_client.getHeight();

                                            float blackHeight = root_view.getHeight() - surface_tcp_client.getHeight();
                                            blackHeight = blackHeight * 1.0f / 2;
                                            mouseX = temp1X;
                                            mouseY = temp1Y + blackHeight + yMouseRemain;
                                        }
                                    }
                                }

                                // The same integer and fraction split is applied to the overlay.
                                // Integer pixels go into the layout params, and the fraction is
                                // carried only when the integer part is non-negative.
                                String[] mouseX_split = String.valueOf(mouseX).split("\\.");
                                String[] mouseY_split = String.valueOf(mouseY).split("\\.");

                                if (mouseX_split.length > 1) {
                                    lP.x = Integer.valueOf(mouseX_split[0]);
                                    if (lP.x >= 0) {
                                        xMouseRemain = Float.parseFloat("0." + mouseX_split[1]);
                                    }
                                }
                                if (mouseY_split.length > 1) {
                                    lP.y = Integer.valueOf(mouseY_split[0]);
                                    if (lP.y >= 0) {
                                        yMouseRemain = Float.parseFloat("0." + mouseY_split[1]);
                                    }
                                }

                                if (isShowCursor) {
                                    try {

                                        // xOffset and yOffset are converted to surface pixels with
                                        // the inverse of scaleX and scaleY before subtracting. The
                                        // result is clamped at 0 on each axis.
                                        lP.x = Math.round(lP.x - xOffset * (surface_tcp_client.getWidth() * 1.0f / mVideoHeight));
                                        lP.y = Math.round(lP.y - yOffset * (surface_tcp_client.getHeight() * 1.0f / mVideoWidth));
                                        if (lP.x < 0) {
                                            lP.x = 0;
                                        }
                                        if (lP.y < 0) {
                                            lP.y = 0;
                                        }

                                        formatPosition();
                                        // WindowManager.updateViewLayout throws while the view is
                                        // not attached, so the first move adds the cursor view
                                        // instead.
                                        wM.updateViewLayout(TCPClientActivity.this.ivCursor, lP);
                                    } catch (Exception ex) {
                                        wM.addView(TCPClientActivity.this.ivCursor, lP);
                                    }
                                }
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
                            break;
                        case MotionEvent.ACTION_SCROLL:
                            // A negative vertical axis sends scrollUp, and zero or positive sends
                            // scrollDown. It goes through sendEvent with no position, whatever
                            // mouseType is.
                            if(event.getAxisValue(MotionEvent.AXIS_VSCROLL)<0.0f) {
                                ScrollEvent scrollEvent = ScrollEvent.scrollUp();
                                sendEvent(scrollEvent);
                            }
                            else {
                                ScrollEvent scrollEvent = ScrollEvent.scrollDown();
                                sendEvent(scrollEvent);
                            }
                            break;

                        default:
                            break;
                    }
                    // Captured events are always consumed, even while the decoder is closed.
                    return true;
                }
            });
        }

    }

}
