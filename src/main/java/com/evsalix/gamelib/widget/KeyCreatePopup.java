/*
 * Builds a full-width, bottom-content popup with an on-screen keyboard and a radio group that
 * chooses single or combined key mode. KeyCreatePopupBuilder creates the PopupWindow in its
 * constructor, and create() inflates the layout, installs the keyboard from an XML keymap and
 * wires the listeners. A key tap is reported as the key code, the key label and a mode: 1 when the
 * single radio is checked, 2 when the combined radio is checked. Changes to the radio group are
 * reported on their own through ModeSelectListener with the same 1 or 2 values. The caller shows
 * the returned popup and can close it with dismiss().
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.resources.KeymapResourceIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

public class KeyCreatePopup {
    private static final String TAG = KeyCreatePopup.class.getSimpleName();

    /**
     * Set the listeners before or after create(); both are read only when events arrive. The radio
     * and keyboard fields are assigned only in create().
     */
    public static class KeyCreatePopupBuilder {
        private Context context;
        private PopupWindow popupWindow;

        private KeyPressListener keyListener;
        private ModeSelectListener modeListener;
        private RadioButton singleRadio;
        private RadioButton combineRadio;
        private AnyGameNewKeyboardView keyboardView;

        public KeyCreatePopupBuilder setKeyListener(KeyPressListener listener) {
            this.keyListener = listener;
            return this;
        }

        public KeyCreatePopupBuilder setModeListener(ModeSelectListener listener) {
            this.modeListener = listener;
            return this;
        }

        /**
         * Only onKey does work. The other callbacks are empty because the interface requires them.
         */
        private KeyboardView.OnKeyboardActionListener keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Log.i(TAG, "onKey");
                // Scans every key on the current keyboard and reports each key whose first code
                // equals primaryCode. Example: tapping a key with codes[0] 29 and label "A" while
                // the single radio is checked gives onKeyPressed(29, "A", 1). With neither radio
                // checked, nothing is reported.
                Keyboard keyboard = keyboardView.getKeyboard();
                List<Keyboard.Key> keylist = keyboard.getKeys();
                for (Keyboard.Key key : keylist) {
                    if (key.codes[0] == primaryCode && keyListener != null) {
                        if (singleRadio.isChecked()) {
                            keyListener.onKeyPressed(primaryCode, key.label.toString(), 1);
                        } else if (combineRadio.isChecked()) {
                            keyListener.onKeyPressed(primaryCode, key.label.toString(), 2);
                        }
                    }
                }
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        };


        /**
         * The popup exists from construction on, so dismiss() is callable even before create().
         */
        public KeyCreatePopupBuilder(Context context) {
            this.context = context;
            this.popupWindow = new PopupWindow(context);
        }

        public PopupWindow create() {
            View view = LayoutInflater.from(context).inflate(LayoutIds.pop_key_create, null);
            RadioGroup rg_key_create = view.findViewById(ViewIds.rg_key_create);
            singleRadio = view.findViewById(ViewIds.rb_key_create_single);
            combineRadio = view.findViewById(ViewIds.rb_key_create_combine);
            keyboardView = view.findViewById(ViewIds.keyboard_create);
            Keyboard keyboard;
            // The keys, their codes and their labels come from the keymap XML resource, so a
            // layout change there changes what onKey reports.
            keyboard = new Keyboard(context, KeymapResourceIds.key_create_landscape);
            keyboardView.setKeyboard(keyboard);
            // Turns off the magnified preview bubble that KeyboardView normally draws above a
            // pressed key.
            keyboardView.setPreviewEnabled(false);
            keyboardView.setOnKeyboardActionListener(keyboardActionListener);
            // Maps the checked radio id to mode 1 or 2; any other id is ignored.
            rg_key_create.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == ViewIds.rb_key_create_single) {
                        if (modeListener != null) {
                            modeListener.onModeSelected(1);
                        }
                    } else if (checkedId == ViewIds.rb_key_create_combine) {
                        if (modeListener != null) {
                            modeListener.onModeSelected(2);
                        }
                    }

                }
            });

            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (popupWindow != null) {
                popupWindow.setContentView(view);
                // Full width and content height, with a transparent background. The popup is not
                // focusable and ignores outside touches, so it stays open until dismiss() is
                // called.
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

                ColorDrawable dw = new ColorDrawable(0x00000000);
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.setFocusable(false);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setClippingEnabled(false);
                popupWindow.update();
            }
            // Returned unshown; the caller chooses where to display it.
            return popupWindow;
        }

        /**
         * Dismisses only while showing, so repeated calls do nothing.
         */
        public void dismiss() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

    /**
     * KeyboardView按键监听
     */
    public interface KeyPressListener {
        /**
         * 按下
         *
         * @param primaryCode 按键码
         */
        void onKeyPressed(int primaryCode, String label, int mode);
    }


    /**
     * RadioGroup监听
     */
    public interface ModeSelectListener {
        /**
         * @param mode 1：单键模式    2：组合键模式
         */
        void onModeSelected(int mode);
    }


}
