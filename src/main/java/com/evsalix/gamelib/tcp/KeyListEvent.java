/*
 * Builds the keyboard messages for pressing a group of layout keys as one chord, with each key's
 * event code in the third field.
 */
package com.evsalix.gamelib.tcp;

import com.evsalix.gamelib.bean.LayoutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class KeyListEvent extends InputEvent {
    private List<LayoutInfo.ItemsBean.KeyListBean> keys;

    public KeyListEvent(List<LayoutInfo.ItemsBean.KeyListBean> keys) {
        super(4);
        this.keys = keys;
    }

    public List<String> toMessages() {
        List<String> msgList = new ArrayList<>();
        // A null list yields null instead of a list, and toMessage then returns null too; an empty
        // list gives an empty result.
        if (this.keys == null) {
            return null;
        } else {
            Iterator keyIterator = this.keys.iterator();

            String msg;
            // press all keys in order, then release them in reverse order
            while(keyIterator.hasNext()) {
                LayoutInfo.ItemsBean.KeyListBean keyEv = (LayoutInfo.ItemsBean.KeyListBean)keyIterator.next();
                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", this.type, 0, keyEv.getEventCode(), 0, 0);
                msgList.add(msg);
            }

            // For keys A, B the result is press A, press B, release B, release A; the second field
            // is 0 for a press and 1 for a release.
            for(int i = this.keys.size() - 1; i >= 0; --i) {
                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", this.type, 1, this.keys.get(i).getEventCode(), 0, 0);
                msgList.add(msg);
            }

            return msgList;
        }
    }
}
