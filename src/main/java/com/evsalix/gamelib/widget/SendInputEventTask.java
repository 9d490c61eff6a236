/*
 * Timer task for loop buttons: each tick sends the owner's key list once, as a keyboard event for
 * eventType 0 or a mouse event for eventType 1. It runs on the Timer's background thread, not the
 * UI thread. The activity's mouse fields are read fresh on every tick, so later ticks pick up
 * updated positions and cursor state.
 */
package com.evsalix.gamelib.widget;

import com.evsalix.gamelib.tcp.KeyListEvent;
import com.evsalix.gamelib.tcp.TouchEvent;

import java.util.TimerTask;

class SendInputEventTask extends TimerTask {
    final InputTouchListener owner;

    SendInputEventTask(InputTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.eventType == 0) {
            KeyListEvent keyboardEvent = new KeyListEvent(owner.keys);
            owner.activity.sendKeyboardEvent(keyboardEvent);
        } else if (owner.eventType == 1) {
            // 发送鼠标按键事件
            TouchEvent mouseEvent = null;
            // Mouse type 0 uses last_mouse_position with flag true. Type 4 chooses between that
            // and last_relative_position with flag false, based on isShowCursor. Type 5 always
            // uses the relative position. Any other type sends nothing.
            if (owner.activity.mouseType == 0) {
                mouseEvent = TouchEvent.createTouch(owner.activity.last_mouse_position, owner.keys, true);
            } else if (owner.activity.mouseType == 4) {
                if (owner.activity.isShowCursor) {
                    mouseEvent = TouchEvent.createTouch(owner.activity.last_mouse_position, owner.keys, true);
                } else {
                    mouseEvent = TouchEvent.createTouch(owner.activity.last_relative_position, owner.keys, false);
                }
            } else if (owner.activity.mouseType == 5) {
                mouseEvent = TouchEvent.createTouch(owner.activity.last_relative_position, owner.keys, false);
            }

            if (mouseEvent != null) {
                owner.activity.sendMouseEvent(mouseEvent);
            }
        }
    }
}
