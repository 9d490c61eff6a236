package com.evsalix.gamelib.widget;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.LayoutInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.ScrollEvent;
import com.evsalix.gamelib.tcp.WebrtcClient;

import app.resources.ResourceIds;
import java.util.List;

/**
 * Activity that hosts the on-screen game controls. Every control is added to rl_tcp_keyboard, and
 * most control listeners do nothing while canEdit is true.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener,
        View.OnClickListener,
        GameInfoCallback,
        VideoQualityCallback,
        KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {

    static final String TAG = TCPClientActivity.class.getSimpleName();

    RelativeLayout rl_tcp_keyboard;

    private int showHighLight;

    private int x = 0;
    private int y = 0;
    private int a = 0;
    private int b = 0;
    private int l1 = 0;
    /**
     * Opacity applied to each control when it is created. Changing it later does not affect
     * controls already added.
     */
    private float alpha = 1.0f;

    int mouseType = -1;

    ActivityHandler handler = new ActivityHandler(this);

    /**
     * These flags hold the latched state for the long-press mouse buttons. Every button created
     * with the same code shares one flag, so two left buttons flip the same state.
     */
    private boolean isVirtualRightPressed = false;
    private boolean isVirtualLeftPressed = false;
    private boolean isVirtualMiddlePressed = false;

    private int btnType = 0;//0为左键，1为右键，2为移动

    /**
     * When true, most control listeners skip their action and let the event fall through
     * unconsumed.
     */
    boolean canEdit = false;

    /**
     * Creates a latching mouse button: code 1 is left, 2 right and 3 middle. Any other code gets
     * no tag or background and its touches change nothing, though the view is still added.
     */
    private void createLongPressMouse(final EditableButton btn, final int code) {
        if(code==1){
            btn.setTag("left_mouse");
            btn.setBackgroundResource(ResourceIds.mouse_left_new);
        }else if(code==2 ){
            btn.setTag("right_mouse");
            btn.setBackgroundResource(ResourceIds.mouse_right_new);
        }else if(code==3){
            btn.setTag("middle_mouse");
            btn.setBackgroundResource(ResourceIds.mouse_middle_new);
        }
        // The key code and alpha are set for every code, including codes that got no background.
        btn.setKeyCode(code);
        btn.setAlpha(alpha);
        rl_tcp_keyboard .addView(btn);
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (!canEdit) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN://第二根手指按下去
                            // Touch-down only shows the pressed image here. Nothing is sent until
                            // the finger lifts.
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new1);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new1);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new1);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP: // 第二根手指松开
                            // 每次抬起在按下与松开之间切换
                            if(code==1){
                                if(!isVirtualLeftPressed){//按下去
                                    isVirtualLeftPressed=true;
                                    btn.setBackgroundResource(ResourceIds.mouse_left_new1);
                                    sendMouseEventByType(1);
                                }else {//第二次松开才抬起，然后再次按下
                                    isVirtualLeftPressed=false;
                                    btn.setBackgroundResource(ResourceIds.mouse_left_new);
                                    sendMouseEventByType(3);
                                }
                            }else if(code==2 ){
                                if(!isVirtualRightPressed){//按下去
                                    isVirtualRightPressed=true;
                                    btn.setBackgroundResource(ResourceIds.mouse_right_new1);
                                    sendMouseEventByType(2);
                                }else {//第二次松开才抬起，然后再次按下
                                    isVirtualRightPressed=false;
                                    btn.setBackgroundResource(ResourceIds.mouse_right_new);
                                    sendMouseEventByType(6);
                                }
                            }else if(code==3){
                                if(!isVirtualMiddlePressed){//按下去
                                    isVirtualMiddlePressed=true;
                                    btn.setBackgroundResource(ResourceIds.mouse_middle_new1);
                                    sendMouseEventByType(4);
                                }else {//第二次松开才抬起，然后再次按下
                                    isVirtualMiddlePressed=false;
                                    btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                                    sendMouseEventByType(9);
                                }
                            }
                            break;
                        // Cancel restores only the idle image. The latched flag, and any press
                        // already sent, stay as they are.
                        case MotionEvent.ACTION_CANCEL:
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                            }

                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs. When canEdit is true, this listener does nothing.
                return false;
            }
        });
    }

    /**
     * Creates a momentary mouse button. Codes 1 to 3 send a press on touch-down and a release on
     * lift. Codes 4 and 5 send one scroll step on touch-down. The view is added before its touch
     * listener is set.
     */
    private void createMouseButton(final EditableButton btn, final int code) {
        btn.setKeyCode(code);
        btn.setAlpha(alpha);
        if(code==1){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_left_new1);
                // With showHighLight at 1, the pressed image is shown for 200 ms and then restored
                // through the handler. This gives a brief flash when the button is placed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_left_new);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_left_new);
            }

        }else if(code==2 ){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_right_new1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_right_new);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_right_new);
            }

        }else if(code==3){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_middle_new1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_middle_new);
            }
        }else if(code==4){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_scroll_up1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_scroll_up);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_scroll_up);
            }

        }else if(code==5){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_scroll_down1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_scroll_down);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_scroll_down);
            }

        }
        rl_tcp_keyboard .addView(btn);
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (!canEdit) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN://第二根手指按下去
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new1);
                                sendMouseEventByType(1);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new1);
                                sendMouseEventByType(2);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new1);
                                sendMouseEventByType(4);
                            }else if(code==4){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_up1);
                                // A scroll step is sent once per touch-down. Lifting only restores
                                // the image, so holding the button does not repeat the scroll.
                                ScrollEvent scrollEvent=ScrollEvent.scrollUp();
                                sendEvent(scrollEvent);
                            }else if(code==5){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_down1);
                                ScrollEvent scrollEvent=ScrollEvent.scrollDown();
                                sendEvent(scrollEvent);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP: // 第二根手指松开
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new);
                                sendMouseEventByType(3);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new);
                                sendMouseEventByType(6);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                                sendMouseEventByType(9);
                            }else if(code==4){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_up);
                            }else if(code==5){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_down);
                            }
                            // performClick runs on both lift and cancel. Any click listener on the
                            // button fires even when the gesture was cancelled.
                            btn.performClick();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                            }else if(code==4){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_up);
                            }else if(code==5){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_down);
                            }
                            btn.performClick();
                            break;
                    }
                }
                return false;
            }
        });
    }
    /**
     * 创建摇杆
     */
    private void createRocker(final RockerView rockerView, int width, int height, float factor, int type) {
        // Only types 0 and 1 get a background. Any other type still gets the knob drawable and is
        // passed to setCode and InitDirection.
        if (type == 0) {
            rockerView.setRockerBackground(ResourceIds.rocker_wasd);
        } else if (type == 1) {
            rockerView.setRockerBackground(ResourceIds.rocker_arrow);
        }
        rockerView.setRockerDrawable(ResourceIds.rocker);
        // alpha is a 0..1 fraction, while the rocker takes 0..255. Alpha 1.0 gives 255, and 0.5
        // gives 127 after truncation.
        rockerView.setRockerAlpha((int) (255 * alpha));
        rockerView.setCode(type);
        // InitDirection receives half of the scaled size. For example, width 200 with factor 1.5
        // gives 150. The Log line below repeats the same expression so it reports the values
        // actually passed.
        Client.InitDirection((int) (((width * factor) / 2)), (int) (((height * factor) / 2)), type);
        Log.i(TAG, "rockview size:("+((int) (((width * factor) / 2)))+","+((int) (((height * factor) / 2)))+")");
        rockerView.setRockerEventListener(new RockerView.RockerEventListener() {
            @Override
            public void onRockerDown(float x, float y) {
                Log.i(TAG, "downX=" + x);
                // Rocker coordinates are truncated to int before they are passed to Client.
                Client.MouseDown((int) x, (int) y);
            }

            @Override
            public void onRockerMove(float x, float y) {
                Log.i(TAG, "moveX=" + x);
                Client.MouseMove((int) x, (int) y);
            }

            @Override
            public void onRockerUp(float x, float y) {
                Log.i(TAG, "upX=" + x);
                Client.MouseUP((int) x, (int) y);
            }
        });
        rl_tcp_keyboard.addView(rockerView);
    }
    /**
     * 创建游戏无线循环按键
     */
    private void createLoopCombineKey(final EditableButton btn, String text, int textSize, final boolean hasLoop, final List<LayoutInfo.ItemsBean.KeyListBean> layoutConfig, final float factor, final int index, int eventType, long waitSecond) {
        btn.setText(text);
        btn.setTextColor(Color.WHITE);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is raw pixels scaled by factor. For
        // example, textSize 20 with factor 1.5 gives 30 px.
        btn.setTextSize(0, textSize * factor);
        btn.setBackgroundResource(ResourceIds.selector_normal_button);
        btn.setCombineKey(true);
        btn.setLoop(hasLoop);
        btn.setEventType(eventType);
        btn.setWaitSecond(waitSecond);
        btn.setAlpha(alpha);
        btn.setList(layoutConfig);
        rl_tcp_keyboard.addView(btn);
        if(showHighLight==1){
            // setPressed drives the selector background. With showHighLight at 1, the new button
            // flashes its pressed state for 200 ms.
            btn.setPressed(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setPressed(false);
                }
            },200);


        }
        // The empty click listener makes the button clickable. The key handling itself is done by
        // the ComboKeyTouchListener set below.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn.setOnTouchListener(new ComboKeyTouchListener(this, hasLoop, layoutConfig, index, btn, eventType, waitSecond));
    }

    /**
     * 创建一个鼠标模式切换键
     */
    private void createMouseModeKey(final EditableButton btn, int code) {
        // The view is added before its key code, alpha, background and listener are set.
        rl_tcp_keyboard.addView(btn);
        btn.setKeyCode(code);
        btn.setAlpha(alpha);
        // btnType is a single field shared by every mode key. Each call overwrites it, so the last
        // mode key created sets the starting mode for all of them. Codes 1, 2 and 4 only swap
        // images on touch and never change the mode. Code 3 toggles between move and right, 5
        // between left and right, and 6 between left and move. Code 7 cycles left, right, move.
        switch (code) {
            //开启鼠标右键模式
            case 1:
                btnType = 1;
                btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_right1);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            //关闭鼠标模式
            case 2:
                btnType = 2;
                btn.setBackgroundResource(ResourceIds.selector_mouse_none);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    btn.setBackgroundResource(ResourceIds.mouse_none_press);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btn.setBackgroundResource(ResourceIds.mouse_none);
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case 3:
                btnType = 2;
                btn.setBackgroundResource(ResourceIds.mouse_none);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (btnType == 1) {
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_right1);
                                    } else if (btnType == 2) {
                                        btn.setBackgroundResource(ResourceIds.mouse_none_press);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (btnType == 2) {

                                        // Every mode change posts what 50 with the mode name as
                                        // obj. The handler reacts to it; this listener only
                                        // updates btnType and the image. Message.obtain takes a
                                        // pooled message, so msg is not used again after
                                        // sendMessage.
                                        Message msg = Message.obtain();
                                        msg.obj = "鼠标右键模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 1;
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                                    } else if (btnType == 1) {
                                        Message msg = Message.obtain();
                                        msg.obj = "移动鼠标模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 2;
                                        btn.setBackgroundResource(ResourceIds.mouse_none);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            //开启鼠标左键模式
            case 4:
                btnType = 0;
                btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_left1);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case 5:
                btnType = 0;
                if(showHighLight==1){
                    btn.setBackgroundResource(ResourceIds.mouse_mode_left1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                        }
                    },200);
                }else {
                    btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                }
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (btnType == 0) {
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_left1);
                                    } else if (btnType == 1) {
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_right1);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (btnType == 0) {
                                        Message msg = Message.obtain();
                                        msg.obj = "鼠标右键模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 1;
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                                    } else if (btnType == 1) {
                                        btnType = 0;
                                        Message msg = Message.obtain();
                                        msg.obj = "鼠标左键模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);

                                        btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case 6:
                btnType = 0;
                btn.setBackgroundResource(ResourceIds.mouse_mode_left_new);
                // There is no ACTION_DOWN case here, so code 6 shows no pressed image. The mode
                // switches on lift only.
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    if (btnType == 0) {
                                        Message msg = Message.obtain();
                                        msg.obj = "移动鼠标模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 2;
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_move);
                                    } else if (btnType == 2) {

                                        Message msg = Message.obtain();
                                        msg.obj = "鼠标左键模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 0;
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_left_new);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case 7:
                btnType = 0;
                btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Code 7 is the only mode key that does not check canEdit. It therefore
                        // switches mode even while the layout is being edited.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mouseType == 0) {
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_left1);
                                } else if (btnType == 1) {
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_right1);
                                } else if (btnType == 2) {
                                    btn.setBackgroundResource(ResourceIds.mouse_none_press);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (btnType == 0) {
                                    Message msg = Message.obtain();
                                    msg.obj = "鼠标右键模式";
                                    msg.what = 50;
                                    handler.sendMessage(msg);
                                    btnType = 1;
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                                } else if (btnType == 1) {
                                    Message msg = Message.obtain();
                                    msg.obj = "移动鼠标模式";
                                    msg.what = 50;
                                    handler.sendMessage(msg);

                                    btnType = 2;
                                    btn.setBackgroundResource(ResourceIds.mouse_none);

                                } else if (btnType == 2) {
                                    Message msg = Message.obtain();
                                    msg.obj = "鼠标左键模式";
                                    msg.what = 50;
                                    handler.sendMessage(msg);
                                    btnType = 0;

                                    btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                                }
                                break;
                        }
                        return false;
                    }
                });
                break;
        }
    }


}
