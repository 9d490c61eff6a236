package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.CoordinateUtil;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.evsalix.gamelib.tcp.XboxHandleEvent;
import java.util.Objects;

/**
 * Full-screen client view that turns touches on the video surface and the on-screen pad buttons
 * into mouse and gamepad events. It also reacts to the app-wide broadcasts registered in
 * receiveBroadcast().
 */
public class TCPClientActivity extends BaseActivity
        implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {

    static final String TAG = TCPClientActivity.class.getSimpleName();
    RelativeLayout root_view;
    private CheckBox cb_keyboard;
    private Button bt_tcp_ls, bt_tcp_rs;
    private Button bt_tcp_mouse_right;
    private Dialog dialog;
    private BroadcastReceiver receiver;
    private PayGuidePopup payGuideWindow;
    private EditableButton[] buttons;
    AppStartParam param = new AppStartParam();
    private boolean isMouseRightPress = false;
    private PointF leftPoint1 = new PointF(0, 0);
    private PointF rightPoint1 = new PointF(0, 0);
    /**
     * Pad state that is resent in full with every button change. The fields a, b, x, y, l1 and r1
     * hold either 0 or their own bit flag, while leftTrigger and rightTrigger hold either 0 or
     * 0xff.
     */
    private int a = 0, b = 0, x = 0, y = 0, l1 = 0, r1 = 0, leftTrigger = 0, rightTrigger = 0;

    private SurfaceView surface_tcp_client;
    String defaultKeymap = "";

    PointF last_mouse_position = new PointF(0, 0);
    private boolean isDecoderClosed = false;
    /**
     * Latched state of the virtual mouse buttons; an ESC_PRESSED broadcast clears it.
     */
    private boolean isVirtualRightPressed = false, isVirtualLeftPressed = false, isVirtualMiddlePressed = false;

    private void receiveBroadcast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Objects.equals is used on this first check so that a null action does not throw
                // here.
                if (Objects.equals(intent.getAction(), "EXIT_APP")) {
                    finish();
                } else if (Objects.requireNonNull(intent.getAction()).equals("ESC_PRESSED")) {
                    if (null != buttons) {
                        // Only the first button with a mouse tag is reset; each branch breaks, so
                        // any later mouse buttons keep their state.
                        for (int i = 0; i < buttons.length; i++) {
                            if (null != buttons[i].getTag()) {
                                if (buttons[i].getTag().equals("right_mouse")) {
                                    isVirtualRightPressed = false;
                                    buttons[i].setBackgroundResource(ResourceIds.mouse_right_new);
                                    sendMouseEventByType(6);
                                    break;
                                } else if (buttons[i].getTag().equals("left_mouse")) {
                                    isVirtualLeftPressed = false;
                                    buttons[i].setBackgroundResource(ResourceIds.mouse_left_new);
                                    sendMouseEventByType(3);
                                    break;
                                } else if (buttons[i].getTag().equals("middle_mouse")) {
                                    isVirtualMiddlePressed = false;
                                    buttons[i].setBackgroundResource(ResourceIds.mouse_middle_new);
                                    sendMouseEventByType(9);
                                    break;
                                }
                            }
                        }
                    }
                } else if (Objects.requireNonNull(intent.getAction()).equals("CLEAR_DEFAULT_KEYMAP")) {
                    // Clears both the local copy and the keymap of the first default controller. A
                    // null config or an empty controller list leaves the stored config as it is.
                    defaultKeymap = "";
                    if (param != null && param.getConfig() != null) {
                        if (param.getConfig().getDefaultController() != null && param.getConfig().getDefaultController().size() > 0) {
                            param.getConfig().getDefaultController().get(0).setKeymap("");
                        }
                    }
                } else if (Objects.requireNonNull(intent.getAction()).equals("PHONE_PAY_SUCCESS")) {
                    hidePayGuideWindow();
                }
            }
        };
        // These actions must match the branches in onReceive; an action added only here would be
        // received and then ignored.
        IntentFilter filter = new IntentFilter();
        filter.addAction("EXIT_APP");
        filter.addAction("ESC_PRESSED");
        filter.addAction("CLEAR_DEFAULT_KEYMAP");
        filter.addAction("PHONE_PAY_SUCCESS");
        registerReceiver(receiver, filter);
    }

    private void hidePayGuideWindow() {
        if (payGuideWindow != null && payGuideWindow.isShowing()) {
            payGuideWindow.dismiss();
        }
    }

    private void hideNavigationBar() {
        // 沉浸式
        Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // layoutInDisplayCutoutMode exists only from API 28, so older devices keep the platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void showLoading(boolean isOutsideTouch) {
        // The dialog is built once and then reused. isOutsideTouch takes effect only on the call
        // that creates it, and later calls ignore the argument.
        if (null == dialog) {
            LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(this);
            loadingBuilder.setCanceledOnTouchOutside(isOutsideTouch);
            dialog = loadingBuilder.createDialog();
        }
        if (null != dialog) {
            synchronized (dialog) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        if (null != dialog) {
            // dismiss keeps the instance, so the next showLoading shows the same dialog again.
            dialog.dismiss();
        }
    }

    private boolean isClickLogin = false;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the decoder is closed nothing is forwarded. Surface touches are still consumed,
        // and other views get the usual return value.
        if (isDecoderClosed) {
            return view == surface_tcp_client;
        }
        if (view == surface_tcp_client) {
            int count = event.getPointerCount();
            if (count == 2) {
                count = 2;
            }

            int action = event.getAction() & MotionEvent.ACTION_MASK;
            StringBuilder sb = new StringBuilder();
            sb.append("onTouchLog: action=" + action + ", count=" + count + " ");
            for (int i = 0; i < count; i++) {
                // Coordinates are logged as ratios of the surface size rather than as raw pixels.
                float xx = CoordinateUtil.toRatioX(event.getX(i), surface_tcp_client);
                float yy = CoordinateUtil.toRatioY(event.getY(i), surface_tcp_client);
                int id = event.getPointerId(i);
                sb.append(String.format("[%d(%d)](%f, %f) | ", i, id, xx, yy));
            }
            Log.v(TAG, sb.toString());

            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                    onTouchCancel(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event);
                    break;
                // There is no break here on purpose. ACTION_DOWN falls through so that the first
                // finger also reaches onTouchBegin.
                case MotionEvent.ACTION_DOWN:
                    if (isClickLogin) {
                        isClickLogin = false;
                    }
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (isClickLogin) {
                        isClickLogin = false;
                    }
                    onTouchBegin(view, event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    onTouchEnd(event);
                    // isClickLogin is cleared on every down, so the keyboard is hidden on up
                    // unless something sets the flag between down and up.
                    if (!isClickLogin) {
                        hideKeyboard();
                        if (null != cb_keyboard) {
                            cb_keyboard.setChecked(false);
                        }
                    } else {
                        isClickLogin = false;
                    }
                    hideAddKeyModeWindow();
                    break;
                default:
                    break;
            }
        }

        // getAction() is compared unmasked here, so only pointer events whose index bits are zero
        // reach downBtn or upBtn. For the surface view, neither method matches any branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                downBtn(view);
                break;
            case MotionEvent.ACTION_DOWN:
                downBtn(view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                upBtn(view);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                upBtn(view);
                break;
        }

        // Only surface touches are consumed; the pad buttons also get their normal view handling.
        return view == surface_tcp_client;
    }

    private int up = 0, down = 0, left = 0, right = 0;

    private void downBtn(View view) {
        int id = view.getId();
        if (id == ViewIds.bt_tcp_a) {
            a = 0x1000;
            // Every press sends a full snapshot: all button bits, both triggers and both stick
            // points.
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_b) {
            b = 0x2000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_x) {
            x = 0x4000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_y) {
            y = 0x8000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_r1) {
            // bt_tcp_r1 and bt_tcp_l1 drive the analog triggers at full scale (0xff). The l1 and
            // r1 bit flags are set by bt_tcp_l2 and bt_tcp_r2.
            rightTrigger = 0xff;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_l1) {
            leftTrigger = 0xff;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_pause) {
            back = 0x10;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_menu) {
            start = 0x20;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_l2) {
            l1 = 0x100;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_r2) {
            r1 = 0x200;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_up) {
            up = 0x01;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_down) {
            down = 0x02;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_left) {
            left = 0x04;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_right) {
            right = 0x08;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_ls) {
            // A stick click is sent only when the flag changes from 0, so repeated downs do not
            // resend it.
            if (thumbL == 0) {
                bt_tcp_ls.setBackgroundResource(ResourceIds.oval_button_press);
                thumbL = 0x40;
                XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(ev);
            }
        } else if (id == ViewIds.bt_tcp_rs) {
            if (thumbR == 0) {
                bt_tcp_rs.setBackgroundResource(ResourceIds.oval_button_press);
                thumbR = 0x80;
                XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(ev);
            }
        } else if (id == ViewIds.bt_tcp_mouse_left) {
            // With no known position, the mouse event goes to the centre of the surface in ratio
            // coordinates.
            if (null == last_mouse_position) {
                last_mouse_position = new PointF(0.5f, 0.5f);
            }
            MouseEvent mouseLeftDownEvent = MouseEvent.leftPress(last_mouse_position, true);
            sendMouseEvent(mouseLeftDownEvent);
        }
    }

    private void upBtn(View view) {
        int id = view.getId();
        if (id == ViewIds.bt_tcp_a) {
            a = 0x0000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_b) {
            b = 0x0000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_x) {
            x = 0x0000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_y) {
            y = 0x0000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_r1) {
            rightTrigger = 0x00;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_l1) {
            leftTrigger = 0x00;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_menu) {
            start = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_pause) {
            back = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_l2) {
            l1 = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_r2) {
            r1 = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_up) {
            up = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_down) {
            down = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_left) {
            left = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_right) {
            right = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_ls) {
            // A stick click is released only once its stick is back at (0, 0). While the stick is
            // deflected, the click and the pressed background stay.
            if (leftPoint1.x == 0 && leftPoint1.y == 0) {
                bt_tcp_ls.setBackgroundResource(ResourceIds.oval_button);
                thumbL = 0x0;
                XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(ev);
            }
        } else if (id == ViewIds.bt_tcp_rs) {
            if (rightPoint1.x == 0 && rightPoint1.y == 0) {
                bt_tcp_rs.setBackgroundResource(ResourceIds.oval_button);
                thumbR = 0x0;
                XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(ev);
            }
        } else if (id == ViewIds.bt_tcp_mouse_left) {
            if (null == last_mouse_position) {
                last_mouse_position = new PointF(0.5f, 0.5f);
            }
            MouseEvent mouseLeftUpEvent = MouseEvent.leftRelease(last_mouse_position, true);
            sendMouseEvent(mouseLeftUpEvent);
        } else if (id == ViewIds.bt_tcp_mouse_right) {
            if (null == last_mouse_position) {
                last_mouse_position = new PointF(0.5f, 0.5f);
            }
            // The right mouse button toggles on each release: one tap presses it and the next tap
            // releases it. downBtn has no branch for it.
            if (isMouseRightPress) {
                bt_tcp_mouse_right.setBackgroundResource(ResourceIds.mouse_right_new);
                MouseEvent mouseRightUpEvent = MouseEvent.rightRelease(last_mouse_position, true);
                sendMouseEvent(mouseRightUpEvent);
                isMouseRightPress = false;
            } else {
                bt_tcp_mouse_right.setBackgroundResource(ResourceIds.mouse_right_new1);
                MouseEvent mouseRightDownEvent = MouseEvent.rightPress(last_mouse_position, true);
                sendMouseEvent(mouseRightDownEvent);
                isMouseRightPress = true;
            }
        }
    }

    /**
     * back, start, thumbL and thumbR follow the same rule as a, b and the others: either 0 or a
     * single bit flag.
     */
    private int back = 0, start = 0, thumbL = 0, thumbR = 0;

    // Each pressed button contributes its own bit flag to the combined code
    private int getButtonCodes() {
        // The flags are distinct bits, so adding them gives the same result as a bitwise OR. For
        // example, a (0x1000) + up (0x01) + thumbL (0x40) = 0x1041. A value that shared a bit with
        // another flag would corrupt the sum.
        return a + b + x + y + up + down + left + right + l1 + r1 + start + back + thumbL + thumbR;
    }

    /**
     * Averages all pointers into one point and then converts it to surface ratios. For example,
     * fingers at (100, 200) and (300, 400) give (200, 300) before conversion. With no pointers the
     * point is (0, 0).
     */
    private PointF centerPointForTouches(MotionEvent ev) {
        int count = ev.getPointerCount();
        float x = 0;
        float y = 0;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                x += ev.getX(i);
                y += ev.getY(i);
            }
            x = x / count;
            y = y / count;
        }

        return pointRatio(new PointF(x, y));
    }

    private PointF pointRatio( PointF pt) {
        float surface_max_x = (root_view.getWidth() - surface_tcp_client.getWidth()) * 1.0f / 2.0f + surface_tcp_client.getWidth();
        float surface_max_y = (root_view.getHeight() - surface_tcp_client.getHeight()) * 1.0f / 2.0f + surface_tcp_client.getHeight();
        float surface_min_x = (root_view.getWidth() - surface_tcp_client.getWidth()) * 1.0f / 2.0f;
        float surface_min_y = (root_view.getHeight() - surface_tcp_client.getHeight()) * 1.0f / 2.0f;

        // Only the surface size is used for the ratio; the bounds computed above do not enter the
        // result.
        float xx = CoordinateUtil.toRatioX(pt.x, surface_tcp_client);
        float yy = CoordinateUtil.toRatioY(pt.y, surface_tcp_client);
        return new PointF(xx, yy);
    }

    /**
     * pt is relative to the surface, which is taken to be centred in root_view. The offset is half
     * the size difference: with a root 1920 wide and a surface 1440 wide, x = 100 becomes 340
     * before it is scaled to the root.
     */
    private PointF pointRatioRoot(PointF pt) {
        float surface_min_x = (root_view.getWidth() - surface_tcp_client.getWidth()) * 1.0f / 2.0f;
        float surface_min_y = (root_view.getHeight() - surface_tcp_client.getHeight()) * 1.0f / 2.0f;

        float xx = CoordinateUtil.toRatioX(pt.x + surface_min_x, root_view);
        float yy = CoordinateUtil.toRatioY(pt.y + surface_min_y, root_view);
        return new PointF(xx, yy);
    }
}
