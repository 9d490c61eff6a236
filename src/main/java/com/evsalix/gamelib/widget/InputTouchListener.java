/*
 * Sends a button's key list to the remote side when the button is released, either once or, for
 * loop buttons, as a repeating timer that each release toggles on or off. Releases do nothing
 * while activity.canEdit is true. Loop state lives in the activity's timers, tasks and loopButtons
 * arrays at this button's index, so all three must share the same index. SendInputEventTask
 * repeats the one-shot send logic on each timer tick and reads this listener's fields.
 */
package com.evsalix.gamelib.widget;

import android.view.MotionEvent;
import android.view.View;

import app.resources.ResourceIds;
import com.evsalix.gamelib.tcp.KeyListEvent;
import com.evsalix.gamelib.tcp.TouchEvent;

import java.util.List;
import java.util.Timer;

class InputTouchListener implements View.OnTouchListener {
    final TCPClientActivity activity;
    final boolean loop;
    final List keys;
    final int index;
    final EditableButton button;
    /**
     * 0 sends the keys as a keyboard event and 1 sends them as a mouse event. Any other value
     * sends nothing.
     */
    final int eventType;
    /**
     * Repeat period in milliseconds for loop buttons, passed to Timer.schedule.
     */
    final long interval;

    InputTouchListener(TCPClientActivity activity, boolean loop, List keys, int index, EditableButton button, int eventType, long interval) {
        this.activity = activity;
        this.loop = loop;
        this.keys = keys;
        this.index = index;
        this.button = button;
        this.eventType = eventType;
        this.interval = interval;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        if (!activity.canEdit) {// 编辑时下面不能执行
            int action = ev.getAction();
            // Only ACTION_UP is acted on. Down and move events fall through to return false.
            switch (action) {
                case MotionEvent.ACTION_UP:
                    if (loop) {
                        //循环按键，单独处理
                        if (keys == null) {
                            //不处理
                            return false;
                        }
                        // A null timer means the loop is off. The first release starts it, sending
                        // at once (delay 0) and then every interval ms. The next release finds the
                        // timer and stops it.
                        if (activity.timers[index] == null) {
                            activity.timers[index] = new Timer();
                            if (activity.tasks[index] == null) {
                                // Starting sets button_new1 on this button, while stopping
                                // restores selector_normal_button on loopButtons[index].
                                button.setBackgroundResource(ResourceIds.button_new1);
                                activity.tasks[index] = new SendInputEventTask(this);
                                activity.timers[index].schedule(activity.tasks[index], 0, interval);
                            }
                        } else {
                            activity.loopButtons[index].setBackgroundResource(ResourceIds.selector_normal_button);
                            // Both the timer and the task are cancelled and their slots nulled, so
                            // the next release starts a fresh loop.
                            activity.timers[index].cancel();
                            activity.timers[index] = null;
                            if (activity.tasks[index] != null) {
                                activity.tasks[index].cancel();
                                activity.tasks[index] = null;
                            }
                        }
                        return false;
                    }
                    // For non-loop buttons, one event is sent per release.
                    if (eventType == 0) {
                        KeyListEvent keyboardEvent = new KeyListEvent(keys);
                        activity.sendKeyboardEvent(keyboardEvent);
                    } else if (eventType == 1) {
                        // 发送鼠标按键事件
                        TouchEvent mouseEvent = null;
                        // Mouse type 0 uses last_mouse_position with flag true. Type 4 chooses
                        // between that and last_relative_position with flag false, based on
                        // isShowCursor. Type 5 always uses the relative position. Any other type
                        // leaves mouseEvent null, so nothing is sent.
                        if(activity.mouseType == 0){
                            mouseEvent = TouchEvent.createTouch(activity.last_mouse_position, keys, true);
                        }else if(activity.mouseType == 4){
                            if(activity.isShowCursor){
                                mouseEvent = TouchEvent.createTouch(activity.last_mouse_position, keys, true);
                            }else{
                                mouseEvent = TouchEvent.createTouch(activity.last_relative_position, keys, false);
                            }
                        }else if(activity.mouseType == 5){
                            mouseEvent = TouchEvent.createTouch(activity.last_relative_position, keys, false);
                        }

                        if (mouseEvent != null) {
                            activity.sendMouseEvent(mouseEvent);
                        }
                    }
                    break;
            }
        }
        // Every path returns false, so this listener never consumes the touch.
        return false;
    }
}
