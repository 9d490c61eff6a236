package com.evsalix.gamelib.widget;
import android.graphics.PointF;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.evsalix.gamelib.tcp.ScrollEvent;
import com.evsalix.gamelib.tcp.GamepadTriggers;
import com.evsalix.gamelib.tcp.XboxHandleEvent;
import com.evsalix.gamelib.tcp.KeyStateEvent;
import lib.core.input.util.RelativePointer;
import java.util.HashMap;

/**
 * Activity that turns local gamepad, joystick, keyboard, mouse-key and scroll input into remote
 * events sent through the send methods.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener,
        GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();

    /**
     * Joystick motion only sends a full controller report while this is 0; the trigger feedback
     * event is sent regardless.
     */
    private int handleRocker;
    boolean isShowCursor;
    RelativePointer m_scp;

    /**
     * Maps an Android key code to one or more scan codes, sent in array order with the same key
     * state. Key codes with no entry are consumed without sending anything.
     */
    private HashMap<Integer, Integer[]> table;

    /**
     * Stick positions scaled to about ±32767. Every controller report carries these, so a button
     * report repeats the last stick position.
     */
    private PointF leftPoint1 = new PointF(0, 0);
    private PointF rightPoint1 = new PointF(0, 0);

    /**
     * D-pad fields are 0 when released and 1, 2, 4 or 8 when pressed.
     */
    private int up = 0;
    private int down = 0;
    private int left = 0;
    private int right = 0;

    /**
     * Button fields are 0 when released and hold their own power of two when pressed (a = 4096, b
     * = 8192, x = 16384, y = 32768, l1 = 256, r1 = 512, start = 16, back = 32, thumbL = 64, thumbR
     * = 128).
     */
    private int x = 0;
    private int y = 0;
    private int a = 0;
    private int b = 0;
    private int l1 = 0;
    private int r1 = 0;
    private int start = 0;
    private int back =0;
    private int thumbL =0;
    private int thumbR = 0;
    private int leftTrigger =0;
    private int rightTrigger = 0;

    /**
     * Stays -1 until set; only 0, 4 and 5 produce mouse events below, and any other value sends
     * nothing.
     */
    int mouseType = -1;
    PointF last_mouse_position = new PointF(0, 0);
    PointF last_relative_position = new PointF(0, 0);

    private boolean isFinish = false;

    private boolean isRefuseConnect = false;
    private boolean isLeftPress = false;
    private boolean isRightPress = false;
    /**
     * 0 selects the left button and 1 the right; any other value makes sendMouseUpEvent do
     * nothing.
     */
    private int btnType = 0;


    /**
     * Sends a release for the button chosen by btnType. Type 0 always uses the absolute position;
     * types 4 and 5 use it only while the cursor is shown, otherwise the relative position.
     */
    private void sendMouseUpEvent() {
        if (btnType == 0) {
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
                if (isShowCursor) {
                    mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                } else {
                    mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                }
            }
            // The press flag is cleared above even when mouseType matches nothing and no release
            // is sent.
            if (mouseEvent != null) {
                sendMouseEvent(mouseEvent);
            }
        } else if (btnType == 1) {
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
                if (isShowCursor) {
                    mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                } else {
                    mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                }
            }
            if (mouseEvent != null) {
                sendMouseEvent(mouseEvent);
            }
        }
    }

    /**
     * Only logs; returning true marks the cancel as consumed.
     */
    private boolean onTouchCancel(MotionEvent event) {
        Log.v(TAG, "onTouchCancel:(" + event.getX() + " , " + event.getY() + ")");
        return true;
    }

    /**
     * Turns motion from joystick sources that are not gamepads into a controller report. The event
     * is always passed on to super, so onGenericMotionEvent also receives it.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        int nSourceBits = ev.getActionMasked();
        if ((nSourceBits & InputDevice.SOURCE_MOUSE) != 0) {
            float x = m_scp.getRelativeX(ev);
            float y = m_scp.getRelativeY(ev);
            Log.i(TAG, "rel_x=" + x + ",rel_y=" + y);
        }

        // Joystick movement from a device that is not a gamepad
        if ((ev.getSource() & InputDevice.SOURCE_GAMEPAD) != InputDevice.SOURCE_GAMEPAD
                && (ev.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                && ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Axis values in [-1, 1] become ±32767, e.g. 0.5 gives 16383.5. Android reports down
            // as positive Y, so the negation makes up positive.
            leftPoint1.x = getCenteredAxis(ev, ev.getDevice(), MotionEvent.AXIS_X) * 32767;
            //方向键转换
            leftPoint1.y = -getCenteredAxis(ev, ev.getDevice(), MotionEvent.AXIS_Y) * 32767;
            // Z and RZ are read directly, without the flat band that getCenteredAxis applies to
            // the left stick.
            rightPoint1.x = ev.getAxisValue(MotionEvent.AXIS_Z) * 32767;
            //方向键转换
            rightPoint1.y = -ev.getAxisValue(MotionEvent.AXIS_RZ) * 32767;

            // Brake and gas run 0 to 1 and become 0 to 255; the cast truncates, so 0.5 gives 127.
            leftTrigger = (int) (ev.getAxisValue(MotionEvent.AXIS_BRAKE) * 255);
            rightTrigger = (int) (ev.getAxisValue(MotionEvent.AXIS_GAS) * 255);
            sendVibrationFeedbackEvent(new GamepadTriggers(leftTrigger, rightTrigger));
            if (handleRocker == 0) {
                XboxHandleEvent event = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(event);
            }
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    // 静态方法: 按轴获取值
    private static float getCenteredAxis(MotionEvent event, InputDevice device, int axis) {
        // A device without this axis yields a null range, and the method then reports 0.
        final InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());

        // A joystick at rest does not always report an absolute position of
        // (0,0). Use the getFlat() method to determine the range of values
        // bounding the joystick axis center.
        if (range != null) {
            final float flat = range.getFlat();
            final float value = event.getAxisValue(axis);

            // 如果值不在 flat 区间 [-flat, flat] 内，则摇杆已经移动
            if (Math.abs(value) > flat) {
                // Values inside [-flat, flat] count as rest: with flat 0.1, 0.05 gives 0 while
                // -0.3 is returned unchanged.
                return value;
            }
        }

        return 0;
    }

    /**
     * Sends gamepad buttons as controller reports and physical keyboard keys as key-state events.
     * Every key except the four below is consumed here and never reaches onKeyDown or onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only these keys go through the default dispatch, which in turn calls onKeyDown and
        // onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.dispatchKeyEvent(event);
        }
        int keystate = -1;

        // Returns null for an unknown device id; such events skip the gamepad branch.
        InputDevice dev = InputDevice.getDevice(event.getDeviceId());
        if(dev != null){
            final int sources = dev.getSources();
            // Check that input comes from a gamepad.
            if ((sources & InputDevice.SOURCE_GAMEPAD)
                    == InputDevice.SOURCE_GAMEPAD) {
                //up
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                        a = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                        b = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_X) {
                        x = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
                        y = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
                        r1 = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
                        l1 = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_START) {
                        start = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
                        back = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBL) {
                        thumbL = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBR) {
                        thumbR = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                        // Keys without an Android key code are matched by scan code; 158 and 315
                        // clear start and back, matching the press branch.
                        if (event.getScanCode() == 158) {
                            start = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (event.getScanCode() == 315) {
                            back = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        }
                    }
                    // D-pad changes are only applied while the left stick reads exactly 0. A
                    // release that arrives while the stick is deflected leaves the field set.
                    if (leftPoint1.x == 0 && leftPoint1.y == 0) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            up = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            down = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            left = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            right = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        }
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                        // Each press sets its own power of two and sends a report that holds the
                        // current trigger and stick values.
                        a = 4096;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                        b = 8192;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_X) {
                        x = 16384;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
                        y = 32768;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
                        r1 = 512;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
                        l1 = 256;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_START) {
                        start = 16;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
                        back = 32;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBL) {
                        thumbL = 64;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBR) {
                        thumbR = 128;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                        if (event.getScanCode() == 315) {
                            back = 32;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (event.getScanCode() == 158) {
                            start = 16;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        }
                    }
                    if (leftPoint1.x == 0 && leftPoint1.y == 0) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            up = 1;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            down = 2;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            left = 4;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            right = 8;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        }
                    }
                }
            }
        }

        // The gamepad branch does not return, so the same event is also checked here. DEL is
        // handled even when its source is not a keyboard.
        if ((event.getSource() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                || keyCode == KeyEvent.KEYCODE_DEL) {
            // 判断输入设备，如果是虚拟设备则不需要发送键盘输入事件
            if (keyCode != KeyEvent.KEYCODE_DEL && (event.getDevice() == null || event.getDevice().isVirtual())) {
                // Keys from a virtual device or one with no device are consumed without sending,
                // except DEL.
                return true;
            }
            // In these events 1 means released and 0 pressed; any other action leaves -1.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                keystate = 1;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keystate = 0;
            }
            Integer[] code = table.get(event.getKeyCode());

            // 未能识别的按键不发送事件
            if (code == null) {
                return true;
            }
            // One key can send several scan codes, each with the same state.
            for (Integer scode : code) {
                KeyStateEvent e = new KeyStateEvent(keystate, scode);
                sendKeyboardEvent(e);
            }
            return true;
        }
        // Non-keyboard keys end here as consumed, including every gamepad key handled above.
        return true;
    }

    /**
     * Handles BACK and MENU as remote input. A gamepad's BACK key sets start, BACK from any other
     * device presses the right mouse button, and MENU presses the middle one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Integer[] code = getScanCode(keyEvent);
        // Returning false leaves volume keys to the system.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (code == null && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        //前进后退事件
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getDeviceId() == -1) {
            // BACK with device id -1 takes the default handling instead of being sent.
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputDevice dev = InputDevice.getDevice(keyEvent.getDeviceId());
            if (dev != null) {
                int sources = dev.getSources();
                if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
                    // This sets start to the same value that back uses for SELECT; onKeyUp clears
                    // start to 0.
                    start = 32;
                    XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                    sendXboxHandleEvent(xBoxHandleEvent);
                } else if (last_mouse_position != null) {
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
                        // Type 5 always uses the relative position here, whereas sendMouseUpEvent
                        // lets isShowCursor choose.
                        mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                    }
                    if (mouseEvent != null) {
                        sendMouseEvent(mouseEvent);
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (last_mouse_position != null) {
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
            }
        }
        return true;
    }

    /**
     * Release counterpart of onKeyDown, with the same device and mouseType rules.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        Integer[] code = getScanCode(keyEvent);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (code == null && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        //前进后退事件
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getDeviceId() == -1) {
            // These flags are set before the default handling runs.
            isFinish = true;
            isRefuseConnect = false;
            return super.onKeyUp(keyCode, keyEvent);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputDevice dev = InputDevice.getDevice(keyEvent.getDeviceId());
            if (dev != null) {
                int sources = dev.getSources();
                if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
                    start = 0;
                    XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                    sendXboxHandleEvent(xBoxHandleEvent);
                } else if (last_mouse_position != null) {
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
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (last_mouse_position != null) {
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
        return true;
    }

    /**
     * Turns pointer scroll-wheel events into scroll requests; everything else goes to super.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if ((event.getSource() &
                InputDevice.SOURCE_CLASS_POINTER) != 0 && event.getAction() == MotionEvent.ACTION_SCROLL) {
            // Process the scroll wheel movement.
            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                // A negative vertical value sends scrollUp. Zero, which includes a purely
                // horizontal scroll, sends scrollDown.
                ScrollEvent request = ScrollEvent.scrollUp();
                sendEvent(request);
            } else {
                ScrollEvent request = ScrollEvent.scrollDown();
                sendEvent(request);
            }
            return true;
        }
        return super.onGenericMotionEvent(event);
    }
}
