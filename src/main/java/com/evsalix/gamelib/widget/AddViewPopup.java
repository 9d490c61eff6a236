/*
 * Builds a popup of choosable keys whose contents depend on the keyType set before create(). Value
 * 1 inflates the features stub with four buttons, and 2 inflates the handle stub with no click
 * handling here. Value 3 inflates the mouse stub with five buttons, and any other value inflates
 * none. Each button reports a fixed (keyType, subKeyType) pair to the KeyButtonListener and leaves
 * the popup open. The content is measured up front and the window wraps its size.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class AddViewPopup {
    private Context context;
    private PopupWindow popupWindow;
    private KeyButtonListener listener;
    /**
     * Defaults to 0, which inflates no stub at all.
     */
    private int keyType;

    public AddViewPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
    }

    public AddViewPopup setKeyType(int keyType) {
        this.keyType = keyType;
        return this;
    }

    public AddViewPopup setListener(KeyButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupWindow create() {
        View view = LayoutInflater.from(context).inflate(LayoutIds.pop_add_view, null);
        // A ViewStub can be inflated only once, so one branch runs per create(); a second create()
        // inflates a fresh layout with new stubs.
        ViewStub vs_anygame_features = view.findViewById(ViewIds.vs_anygame_features);
        ViewStub vs_handle = view.findViewById(ViewIds.vs_handle);
        ViewStub vs_mouse = view.findViewById(ViewIds.vs_mouse);
        if (keyType == 1) {
            View featuresView = vs_anygame_features.inflate();
            ImageView iv_anygame_features1 = featuresView.findViewById(ViewIds.iv_anygame_features1);
            ImageView iv_anygame_features2 = featuresView.findViewById(ViewIds.iv_anygame_features2);
            ImageView iv_anygame_features3 = featuresView.findViewById(ViewIds.iv_anygame_features3);
            ImageView iv_anygame_features4 = featuresView.findViewById(ViewIds.iv_anygame_features4);
            // The four feature buttons send (2,0), (2,1), (4,5) and (4,6) in order; the first
            // argument is the listener's keyType, not this popup's keyType field.
            iv_anygame_features1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(2, 0);
                    }
                }
            });
            iv_anygame_features2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(2, 1);
                    }
                }
            });
            iv_anygame_features3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(4, 5);
                    }
                }
            });
            iv_anygame_features4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(4, 6);
                    }
                }
            });
        } else if (keyType == 2) {
            // Only inflated; nothing inside it is wired to the listener here.
            vs_handle.inflate();
        } else if (keyType == 3) {
            View mouseView = vs_mouse.inflate();
            TextView mouseButtons = mouseView.findViewById(ViewIds.tv_mouse_buttons);
            ImageView iv_mouse_buttons1 = mouseView.findViewById(ViewIds.iv_mouse_buttons1);
            ImageView iv_mouse_buttons2 = mouseView.findViewById(ViewIds.iv_mouse_buttons2);
            ImageView iv_mouse_buttons3 = mouseView.findViewById(ViewIds.iv_mouse_buttons3);
            ImageView iv_mouse_buttons4 = mouseView.findViewById(ViewIds.iv_mouse_buttons4);
            ImageView iv_mouse_buttons5 = mouseView.findViewById(ViewIds.iv_mouse_buttons5);
            // Mouse buttons 1 to 5 send (2,1) through (2,5), so subKeyType equals the button
            // number; (2,1) is also what the second feature button sends.
            iv_mouse_buttons1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(2, 1);
                    }
                }
            });
            iv_mouse_buttons2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(2, 2);
                    }
                }
            });
            iv_mouse_buttons3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(2, 3);
                    }
                }
            });
            iv_mouse_buttons4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(2, 4);
                    }
                }
            });
            iv_mouse_buttons5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyChosen(2, 5);
                    }
                }
            });
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Measuring with unspecified specs gives the content its natural size before it is
        // attached, readable through getMeasuredWidth/Height before showing.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Clicks here never dismiss the popup; with a background drawable and outside touch
        // enabled, tapping away closes it.
        if (popupWindow != null) {
            popupWindow.setContentView(view);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setClippingEnabled(false);
        }
        return popupWindow;
    }
}
