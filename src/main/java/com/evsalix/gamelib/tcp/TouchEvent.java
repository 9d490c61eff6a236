/*
 * Turns a touch at one point into a mouse-button chord driven by layout keys: keys with event code
 * 1 act as the left button, code 2 as the right button, and other codes are skipped. Presses are
 * emitted in list order and releases in reverse order, all with input type 5. The messages use
 * this class's own point, modifier and absolute fields, not the ones inherited from MouseEvent, so
 * the shared static flag does not affect them.
 */
package com.evsalix.gamelib.tcp;

import android.graphics.PointF;

import com.evsalix.gamelib.bean.LayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TouchEvent extends MouseEvent {
    private boolean absolute2;
    private int modifiers2 = 0;
    private float pointX2;
    private float pointY2;
    private List<LayoutInfo.ItemsBean.KeyListBean> keys;

    /**
     * Passes 5 to MouseEvent, so both type and buttonType are 5; toMessages is overridden here and
     * never reads buttonType.
     */
    private TouchEvent(int buttonType) {
        super(5);
    }

    public static TouchEvent createTouch(PointF pointF, List<LayoutInfo.ItemsBean.KeyListBean> keys, boolean isAbsolute) {
        TouchEvent mouseEvent = new TouchEvent(0);
        mouseEvent.keys = keys;
        mouseEvent.pointX2 = pointF.x;
        mouseEvent.pointY2 = pointF.y;
        mouseEvent.absolute2 = isAbsolute;
        return mouseEvent;
    }

    /**
     * Coordinates are scaled by the static screen size only when absolute2 is set; keys must not
     * be null, because size() is called on it directly.
     */
    public List<String> toMessages() {
        int coordinatesX = (int)(this.pointX2 * screenWidth);
        int coordinatesY = (int)(this.pointY2 * screenHeight);
        String move = null;
        String msg = null;
        ArrayList<String> ret = new ArrayList();

        int i;
        for(i = 0; i < this.keys.size(); ++i) {
            if (this.keys.get(i).getEventCode() == 1) {
                if (this.absolute2) {
                    move = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", this.type, coordinatesX, coordinatesY, this.modifiers2, 0, this.absolute2);
                } else {
                    move = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", this.type, (int)this.pointX2, (int)this.pointY2, this.modifiers2, 0, this.absolute2);
                }

                // A left press gets a leading move only in absolute mode, while a right press
                // below always sends its move first.
                if (this.absolute2) {
                    ret.add(move);
                }

                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", this.type, 0, 0, this.modifiers2, 1, this.absolute2);
                ret.add(msg);
            } else if (this.keys.get(i).getEventCode() == 2) {
                if (this.absolute2) {
                    move = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", this.type, coordinatesX, coordinatesY, this.modifiers2, 0, this.absolute2);
                } else {
                    move = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", this.type, (int)this.pointX2, (int)this.pointY2, this.modifiers2, 0, this.absolute2);
                }

                ret.add(move);
                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", this.type, 0, 0, this.modifiers2, 2, this.absolute2);
                ret.add(msg);
            }
        }

        // With keys [1, 2] in absolute mode the result is: move, left down (1), move, right down
        // (2), right up (6), left up (3). Every message ends with absolute2, unlike MouseEvent,
        // whose button messages always end in false.
        for(i = this.keys.size() - 1; i >= 0; --i) {
            if (this.keys.get(i).getEventCode() == 1) {
                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", this.type, 0, 0, this.modifiers2, 3, this.absolute2);
                ret.add(msg);
            } else if (this.keys.get(i).getEventCode() == 2) {
                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", this.type, 0, 0, this.modifiers2, 6, this.absolute2);
                ret.add(msg);
            }
        }

        return ret;
    }
}
