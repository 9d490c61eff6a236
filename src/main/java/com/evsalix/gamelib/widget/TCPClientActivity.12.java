package com.evsalix.gamelib.widget;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.KeyStateEvent;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.evsalix.gamelib.widget.EditTextKeyPopup.EditWindow;
import com.evsalix.gamelib.widget.EditTextKeyPopup.RadioCheckListener;
import com.evsalix.gamelib.widget.EditTextKeyPopup.RemoveCallback;
import com.evsalix.gamelib.widget.EditTextKeyPopup.TextSubmitListener;
import app.resources.ResourceIds;

/**
 * Screen that lays out on-screen key buttons and joysticks over the stream, scales them from a
 * 1920x1080 base and sends key press or release events.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback,
        KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {

    static final String TAG = TCPClientActivity.class.getSimpleName();
    private ControllerWindowBuilder builder;
    EditWindow editWindow;
    RelativeLayout rl_tcp_keyboard;
    RelativeLayout root_view;
    private long startTime;
    AppStartParam param = new AppStartParam();
    private int x = 0;
    private int y = 0;
    private int a = 0;
    private int b = 0;
    private int l1 = 0;
    private float alpha = 1;
    private float level = 1;
    private int showHighLight; //是否显示高亮

    boolean isShowEditWindow = false;

    ActivityHandler handler = new ActivityHandler(this);

    private VerticalMoveLayout ll_tcp_float;
    private LinearLayout ll_tcp_control;
    private ImageView iv_tcp_show_control;
    private boolean hasDown = false;
    boolean canEdit = false;

    private void createTextKey(final EditableButton btn, int width, final String text, final int code, final int longTouch,
                               final int touchTime, float scale) {
        // Text size in pixels is width times scale, e.g. 40 * 0.6667 gives about 26.7 px.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * scale);
        btn.setText(text);
        btn.setKeyCode(code);
        btn.setTextColor(Color.WHITE);
        btn.setAlpha(alpha);
        btn.setAllCaps(false);
        btn.setBackgroundResource(ResourceIds.button_new1);

        // With highlight on, the button shows its pressed background for 200 ms before switching
        // to the normal one.
        if (showHighLight == 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setBackgroundResource(ResourceIds.button_new);
                }
            }, 200);
        } else {
            btn.setBackgroundResource(ResourceIds.button_new);
        }
        btn.setCombineKey(false);
        if (longTouch == 1) {
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!canEdit) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // Long-touch keys latch. The first down sends press (0) and
                                // records the time, and the next down sends release (1). hasDown
                                // and startTime are activity fields shared by every long-touch
                                // button.
                                if (!hasDown) {
                                    hasDown = true;
                                    //按下的时刻
                                    startTime = System.currentTimeMillis();
                                    btn.setBackgroundResource(ResourceIds.button_new1);
                                    KeyStateEvent event1 = new KeyStateEvent(0, code);
                                    sendKeyboardEvent(event1);
                                } else {
                                    hasDown = false;
                                    // For key codes 25 and 1, the timers stop on release only when
                                    // the app name contains the shown text. param is checked for
                                    // null first.
                                    if ((code == 25 || code == 1) && param != null
                                            && param.getAppName().contains("英雄联盟")) {
                                        stopTimers();
                                    }
                                    btn.setBackgroundResource(ResourceIds.button_new);
                                    KeyStateEvent event1 = new KeyStateEvent(1, code);
                                    sendKeyboardEvent(event1);
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                //松开的时刻
                                long endTime = System.currentTimeMillis();
                                //如果按下和松开的时刻相差小于规定的touchTime（将秒数变为毫秒数），则进行发送
                                if (endTime - startTime < touchTime * 1000) {
                                    hasDown = false;
                                    if ((code == 25 || code == 1) && param != null
                                            && param.getAppName().contains("英雄联盟")) {
                                        stopTimers();
                                    }
                                    btn.setBackgroundResource(ResourceIds.button_new);
                                    KeyStateEvent event1 = new KeyStateEvent(1, code);
                                    sendKeyboardEvent(event1);
                                }

                                break;
                            default:
                                break;
                        }
                    }
                    // Returning false leaves the event unconsumed, so the button's own touch
                    // handling still runs. While canEdit is true, no key events are sent.
                    return false;
                }
            });
        } else {
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!canEdit) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                btn.setBackgroundResource(ResourceIds.button_new1);
                                KeyStateEvent event1 = new KeyStateEvent(0, code);
                                sendKeyboardEvent(event1);
                                break;
                            // Short-touch keys send press (0) on any down and release (1) on up,
                            // pointer-up or cancel, so a cancelled gesture never leaves a key
                            // held.
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_POINTER_UP:
                            case MotionEvent.ACTION_CANCEL:
                                btn.setBackgroundResource(ResourceIds.button_new);
                                KeyStateEvent event2 = new KeyStateEvent(1, code);
                                sendKeyboardEvent(event2);
                                break;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });
        }
        rl_tcp_keyboard.addView(btn);
    }

    private void editTextKey(final EditableButton btn, final EditableButton[] btns, final int btnType, final int position, final float scale) {
        btn.setOnEditClickListener(new EditableButton.OnEditClickListener() {
            @Override
            public void onEditClick() {
                showEditWindow(btnType, btn, scale, btns, position);
            }
        });
    }
    //显示编辑窗口
    private void showEditWindow(int btnType, final EditableButton btn, final float scale, final EditableButton[] btns,
                                final int position) {
        // The template edit layout is hidden whenever the window is opened or toggled, and it is
        // shown again on every path that closes it.
        hideTemplateEditLayout();
        if (editWindow == null) {
            editWindow = new EditWindow(TCPClientActivity.this);
        }
        if (editWindow.isShowing()) {
            editWindow.dismiss();
            showTemplateEditLayout();
        } else {
            // The flag is still true for 200 ms after a dismissal. A tap in that window only
            // restores the template layout instead of reopening the window.
            if (isShowEditWindow) {
                showTemplateEditLayout();
                isShowEditWindow = false;
                return;
            }
            editWindow.setButtonType(btnType);
            editWindow.setText(btn.getText().toString());
            editWindow.setLevel(btn.getLevel());
            editWindow.setClassType(btn.getClassType());
            editWindow.setCode(btn.getKeyCode());

            editWindow.setSeekListener(new EditTextKeyPopup.ScaleCallback() {
                @Override
                public void onSeek(int position, int bw, int bh, int fontSize, float level) {
                    btn.setLevel((int) level);
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp1.width = (int) (bw * scale);
                    lp1.height = (int) (bh * scale);
                    btn.setLayoutParams(lp1);
                    // Shifting by half the size change keeps the button's centre fixed. Growing
                    // from 100 to 140 px wide moves x left by 20.
                    float btnX = btn.getX() - (bw * scale - btn.getWidth()) / 2;
                    float btnY = btn.getY() - (bh * scale - btn.getHeight()) / 2;
                    btn.setX(btnX);
                    btn.setY(btnY);
                    Log.i(TAG, "btnX:" + btn.getX());
                }
            });
            editWindow.setDeleteListener(new RemoveCallback() {
                @Override
                public void onDelete() {
                    rl_tcp_keyboard.removeView(btn);
                    // The slot is nulled rather than removed, so code walking btns must skip null
                    // entries and indices stay stable.
                    btns[position] = null;
                }
            });

            editWindow.setTextListener(new TextSubmitListener() {
                @Override
                public void onTextSubmit(String text) {
                    btn.setText(text);
                }
            });

            editWindow.setDismissListener(new EditTextKeyPopup.ShowCallback() {
                @Override
                public void onDismiss2() {
                    //标识刚关闭编辑窗口
                    showTemplateEditLayout();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShowEditWindow = false;
                        }
                    }, 200);
                }
            });

            editWindow.setRadioListener(new RadioCheckListener() {
                @Override
                public void onRadioChecked(int checkPosition) {
                    // Option 1 turns class 1 into class 5 with long touch off, and option 2 does
                    // the reverse. Other class types are left unchanged.
                    switch(checkPosition) {
                        case 1:
                            if (btn.getClassType() == 1) {
                                btn.setClassType(5);
                                //由长按变为短按
                                btn.setLongTouch(0);
                            }
                            break;
                        case 2:
                            if (btn.getClassType() == 5) {
                                btn.setClassType(1);
                                btn.setLongTouch(1);
                            }
                            break;
                    }
                }
            });

            editWindow.build().showAtLocation(root_view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            isShowEditWindow = true;
        }
    }

    //编辑摇杆
    private void editRockerView(final RockerView view, final RockerView[] views, final int position, float scale) {
        // Joystick editing goes through EditMenuCallback with the same scale, array and slot used
        // for text keys.
        view.setOnEditClickListener(new EditMenuCallback(this, view, scale, views, position));
    }

    //以1920*1080的分辨率为基准，对1280*720或者其它分辨率进行缩放
    private float getScaleAdaptive(int targetWidth, int targetHeight) {
        // The smaller of the two ratios is used so the 1920x1080 layout fits both dimensions
        // without distortion. At 1280x720 both are 0.6667. At 2340x1080 they are 1.21875 and 1.0,
        // so 1.0 is returned.
        float scale1 = targetWidth * 1.0f / 1920;
        float scale2 = targetHeight * 1.0f / 1080;
        if (scale1 > scale2) {
            return scale2;
        } else {
            return scale1;
        }
    }

    //隐藏设置选项
    private void hideSettingsOption() {
        // The transition is removed before hiding so the menu collapses without animation. It is
        // added again only when showing.
        ll_tcp_float.setLayoutTransition(null);
        ll_tcp_control.setVisibility(View.GONE);
        iv_tcp_show_control.setImageResource(ResourceIds.arrow_expand);
    }

    //显示设置选项
    private void showSettingsOption() {
        addLayoutTransition(ll_tcp_float);
        ll_tcp_control.setVisibility(View.VISIBLE);
        iv_tcp_show_control.setImageResource(ResourceIds.arrow_shrink);
    }

    //定义动画
    private void addLayoutTransition(ViewGroup rl_control_menu) {
        LayoutTransition mTransition = new LayoutTransition();
        PropertyValuesHolder pVHScaleXIn = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.0f);
        PropertyValuesHolder pVHScaleYIn = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.0f);
        PropertyValuesHolder pVHAlphaIn = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f);

        PropertyValuesHolder pVHScaleXOut = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f);
        PropertyValuesHolder pVHScaleYOut = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.0f);
        PropertyValuesHolder pVHAlphaOut = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        // The target is null because LayoutTransition applies the animator to each child that
        // appears. Only the APPEARING animator is replaced, and the 100 ms duration covers every
        // transition type.
        ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(null, pVHScaleXIn, pVHScaleYIn, pVHAlphaIn);
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(null, pVHScaleXOut, pVHScaleYOut, pVHAlphaOut);
        mTransition.setAnimator(LayoutTransition.APPEARING, animIn);
        mTransition.setDuration(100);
        rl_control_menu.setLayoutTransition(mTransition);
    }


    //隐藏控制器窗口
    private void hideControllerWindow() {
        // builder may still be null, and only a window that is showing is dismissed.
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
    }
}
