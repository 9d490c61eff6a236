/*
 * Seek handler of the edit popup that applies the chosen sizes to the rocker view.
 */
package com.evsalix.gamelib.widget;

import android.util.Log;

import com.evsalix.gamelib.widget.EditTextKeyPopup.ScaleCallback;

class ScaleViewCallback implements ScaleCallback {
    final EditMenuCallback parent;

    ScaleViewCallback(EditMenuCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSeek(int position, int buttonType, int level, int textLevel, int uiLevel, float radiusScale) {
        // radiusScale is truncated to an int for setLevel, so 2.9 becomes level 2.
        parent.view.setLevel((int) radiusScale);
        // level and textLevel act as target width and height, scaled by parent.scale and divided
        // by the view's current size. For example, scale 1.5, level 200 and width 300 give scaleX
        // 1.0. The arithmetic is float, so there is no integer truncation.
        parent.view.setScaleX(parent.scale * level / parent.view.getWidth());
        parent.view.setScaleY(parent.scale * textLevel / parent.view.getHeight());

        Log.i(TCPClientActivity.TAG,
                "scaleX:" + parent.view.getScaleX() + "\tx:" + parent.view.getX() + "\tleft:" + parent.view.getLeft());
    }
}
