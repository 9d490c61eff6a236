/*
 * Builds the PopupWindow used to edit a key's name, radio choice and size. The window holds a name
 * field, two radio buttons, delete and ensure buttons, and a five-step size bar with minus and
 * plus buttons. A Builder collects the type, text, level, class, code and listeners. build()
 * inflates the layout, hides parts according to buttonType and wires each control to those
 * listeners. Size steps 1 to 5 become fixed width, height, font size and level values for the seek
 * listener. One window is created with the Builder, reused by every build() call, and closing it
 * hides the soft keyboard.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.KeyboardUtils;

import java.nio.charset.Charset;

public class EditTextKeyPopup {
    private static final String TAG = EditTextKeyPopup.class.getSimpleName();

    /**
     * Gives the anonymous listeners inside build the class's simple name for their log lines.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Receives sourceType, then buttonType, then the four fixed values of the chosen size step, in
     * that order.
     */
    public interface SeekListener {
        void onSeek(int mode, int secondField, int low6, int low7, int first6, float num4);
    }

    public interface DeleteListener {
        void onDelete();
    }

    public interface TextSubmitListener {
        void onTextSubmit(String text);
    }

    public interface PopupDismissListener {
        void onDismiss2();
    }

    public interface RadioCheckListener {
        void onRadioChecked(int index);
    }

    /**
     * Adds no members, and since it is a DeleteListener it can be passed to setDeleteListener.
     */
    public interface RemoveCallback extends DeleteListener {
    }

    /**
     * Adds no members, and since it is a PopupDismissListener it can be passed to
     * setDismissListener.
     */
    public interface ShowCallback extends PopupDismissListener {
    }

    /**
     * Seek listener for callers that do not need the button type: override either form.
     */
    public interface ScaleCallback extends SeekListener {
        /**
         * No-op by default, so an implementer overrides only the form it needs.
         */
        default void onSeek(int mode, int width, int height, int fontSize, float level) {
        }

        /**
         * Drops buttonType and forwards the rest, so a class that overrides only the five-argument
         * form still receives every seek.
         */
        @Override
        default void onSeek(int mode, int buttonType, int width, int height, int fontSize, float level) {
            onSeek(mode, width, height, fontSize, level);
        }
    }

    /**
     * The edit window is built by Builder; this name is what the player and rocker editing use.
     */
    public static class EditWindow extends Builder {
        public EditWindow(Context context) {
            super(context);
        }
    }

    public static class Builder {
        private Context context;
        /**
         * Created in the constructor, so isShowing and dismiss can reach it before build, and
         * repeated build calls reconfigure this one window.
         */
        private KeyboardHidingPopupWindow popup;
        private SeekListener seekListener;
        private DeleteListener deleteListener;
        private TextSubmitListener textListener;
        private RadioCheckListener radioListener;
        private PopupDismissListener dismissListener;
        /**
         * -1 matches no branch in build, so every control keeps its layout default and the popup's
         * focusability is left as it was.
         */
        private int buttonType = -1;
        private String text;
        /**
         * -1 means unset, and build then starts the size bar at step 3.
         */
        private int level = -1;
        private int classType;
        /**
         * Assigned only in build, so before build it is null when dismiss passes it to the
         * keyboard helper.
         */
        private MaxByteLengthEditText editText;
        /**
         * Byte limit handed to the edit field in build. The text watcher also compares the input
         * against it.
         */
        private int maxByteLength = 7;
        /**
         * Sent as the mode argument of each onSeek call.
         */
        private int sourceType;
        /**
         * Read only for buttonType 2, where codes 4, 5 and 6 hide the radio group.
         */
        private int code;

        public Builder(Context context) {
            this.context = context;
            popup = new KeyboardHidingPopupWindow(context);
        }

        public Builder setButtonType(int buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setClassType(int classType) {
            this.classType = classType;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setSeekListener(SeekListener listener) {
            this.seekListener = listener;
            return this;
        }

        public Builder setDeleteListener(DeleteListener listener) {
            this.deleteListener = listener;
            return this;
        }

        public Builder setTextListener(TextSubmitListener listener) {
            this.textListener = listener;
            return this;
        }

        public Builder setDismissListener(PopupDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setRadioListener(RadioCheckListener listener) {
            this.radioListener = listener;
            return this;
        }

        public KeyboardHidingPopupWindow build() {
            // Each call inflates a fresh view and sets it on the same popup. Handlers from an
            // earlier build leave with their views, and the popup's dismiss listener is replaced.
            View view = LayoutInflater.from(context).inflate(LayoutIds.pop_edit_text_key, null);
            RadioGroup rg_edit_text_key = view.findViewById(ViewIds.rg_edit_text_key);
            RadioButton rb_edit_text_key1 = view.findViewById(ViewIds.rb_edit_text_key1);
            RadioButton rb_edit_text_key2 = view.findViewById(ViewIds.rb_edit_text_key2);
            Button bt_edit_text_key_delete = view.findViewById(ViewIds.bt_edit_text_key_delete);
            Button bt_edit_text_key_ensure = view.findViewById(ViewIds.bt_edit_text_key_ensure);
            editText = view.findViewById(ViewIds.et_edit_text_key_name);
            Button bt_edit_text_key_reduce = view.findViewById(ViewIds.bt_edit_text_key_reduce);
            TickSeekBar sb_edit_text_key = view.findViewById(ViewIds.sb_edit_text_key);
            Button bt_edit_text_key_increase = view.findViewById(ViewIds.bt_edit_text_key_increase);
            editText.setMaxByteLength(maxByteLength);

            // Type 1 shows the name together with the radio group. Type 2 is a delete prompt with
            // no name field, and the ensure button is relabelled. Type 3 shows the name without
            // the radio group. Type 4 reduces to the single relabelled ensure button. A null or
            // empty text leaves the field as the layout had it.
            if (buttonType == 1) {
                if (text != null && !"".equals(text))
                    editText.setText(text);
            } else if (buttonType == 2) {
                editText.setVisibility(View.GONE);
                bt_edit_text_key_delete.setVisibility(View.GONE);
                bt_edit_text_key_ensure.setText("删除");
                if (code == 4 || code == 5 || code == 6) {
                    rg_edit_text_key.setVisibility(View.GONE);
                }
            } else if (buttonType == 3) {
                if (text != null && !"".equals(text))
                    editText.setText(text);
                rg_edit_text_key.setVisibility(View.GONE);
            } else if (buttonType == 4) {
                rg_edit_text_key.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                bt_edit_text_key_delete.setVisibility(View.GONE);
                bt_edit_text_key_ensure.setText("删除");
                bt_edit_text_key_reduce.setVisibility(View.GONE);
                sb_edit_text_key.setVisibility(View.GONE);
                bt_edit_text_key_increase.setVisibility(View.GONE);
            }
            // classType 1 checks the second radio and 5 checks the first, while any other value
            // keeps the layout's state. This runs before the change listener is attached, so it
            // triggers no radioListener call.
            if (classType == 1) {
                rb_edit_text_key1.setChecked(false);
                rb_edit_text_key2.setChecked(true);
            } else if (classType == 5) {
                rb_edit_text_key1.setChecked(true);
                rb_edit_text_key2.setChecked(false);
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String inputStr = editText.toString();
                    byte[] bytes = inputStr.getBytes(Charset.defaultCharset());
                    if (bytes.length > maxByteLength) {

                    }
                }
            });

            // Steps down by one but never below 1, so 3 goes to 2 and 1 stays at 1.
            bt_edit_text_key_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sb_edit_text_key.getProgress() > 1)
                        sb_edit_text_key.setProgress(sb_edit_text_key.getProgress() - 1);
                    else
                        sb_edit_text_key.setProgress(1);
                }
            });

            // Steps up by one but never past 5, the top of the size scale.
            bt_edit_text_key_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sb_edit_text_key.getProgress() < 5)
                        sb_edit_text_key.setProgress(sb_edit_text_key.getProgress() + 1);
                    else
                        sb_edit_text_key.setProgress(5);
                }
            });

            // Set before the seek listener is attached in the next statement, so the starting step
            // reports nothing to seekListener.
            if (level != -1)
                sb_edit_text_key.setProgress(level);
            else
                sb_edit_text_key.setProgress(3);
            sb_edit_text_key.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    Log.i(getTag(), "onSeeking" + seekParams.seekBar.getProgress());
                    // Maps the step to fixed width, height, font size and level. For example, step
                    // 4 sends 282, 282, 39 and 4.0f after sourceType and buttonType. Any progress
                    // outside 1 to 5 sends nothing.
                    switch (seekParams.seekBar.getProgress()) {
                        case 1:
                            if (seekListener != null)
                                seekListener.onSeek(sourceType, buttonType, 172, 172, 33, 1.0f);
                            break;
                        case 2:
                            if (seekListener != null)
                                seekListener.onSeek(sourceType, buttonType, 204, 204, 35, 2.0f);
                            break;
                        case 3:
                            if (seekListener != null)
                                seekListener.onSeek(sourceType, buttonType, 237, 237, 37, 3.0f);
                            break;
                        case 4:
                            if (seekListener != null)
                                seekListener.onSeek(sourceType, buttonType, 282, 282, 39, 4.0f);
                            break;
                        case 5:
                            if (seekListener != null)
                                seekListener.onSeek(sourceType, buttonType, 328, 328, 41, 5.0f);
                            break;
                    }
                }

                // a and b only log, and they pass nothing to the listeners.
                @Override
                public void a(TickSeekBar seekBar) {
                    Log.i(getTag(), "onSeeking");
                }

                @Override
                public void b(TickSeekBar seekBar) {
                    Log.i(getTag(), "onSeeking");
                }
            });

            // Reports a delete and then closes the popup, which also runs the dismiss listener set
            // below.
            bt_edit_text_key_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) deleteListener.onDelete();
                    popup.dismiss();
                }
            });

            // The keyboard is hidden only while the edit field is visible. Types 1 and 3 submit the
            // text here, and types 2 and 4 report a delete. Every type then closes the popup.
            bt_edit_text_key_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editText.getVisibility() == View.VISIBLE) {
                        editText.clearFocus();
                        KeyboardUtils.toggleKeyboard(false, context, editText);
                        if (buttonType == 1 || buttonType == 3) {
                            if (textListener != null)
                                textListener.onTextSubmit(editText.getText().toString());
                        }
                    }
                    if (buttonType == 2 || buttonType == 4) {
                        if (deleteListener != null) deleteListener.onDelete();
                    }
                    popup.dismiss();
                }
            });

            // Maps the two radio ids to 1 and 2, and any other id reports nothing.
            rg_edit_text_key.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == ViewIds.rb_edit_text_key1) {
                        if (radioListener != null) radioListener.onRadioChecked(1);
                    } else if (checkedId == ViewIds.rb_edit_text_key2) {
                        if (radioListener != null) radioListener.onRadioChecked(2);
                    }
                }
            });

            // Runs on every close, outside taps included. dismissListener fires first, then types 1
            // and 3 submit the current text.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (dismissListener != null) dismissListener.onDismiss2();
                    if (buttonType == 1 || buttonType == 3) {
                        if (textListener != null)
                            textListener.onTextSubmit(editText.getText().toString());
                        KeyboardUtils.toggleKeyboard(false, context, editText);
                    }
                    KeyboardUtils.toggleKeyboard(false, context, editText);
                }
            });

            // Measuring with no limits gives the view its natural size before the popup wraps it.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (popup != null) {
                popup.setContentView(view);
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setBackgroundDrawable(new ColorDrawable(0));
                // Types 1 and 3 need focus so the name field can take keyboard input. Type 2 stays
                // unfocusable, and other types keep the focus setting the window already had.
                if (buttonType == 2) popup.setFocusable(false);
                else if (buttonType == 1 || buttonType == 3)
                    popup.setFocusable(true);
                popup.setTouchable(true);
                // Touches outside the popup close it, which runs the dismiss listener above.
                popup.setOutsideTouchable(true);
                popup.setClippingEnabled(false);
            }
            return popup;
        }

        /**
         * Works before build, since the popup already exists from the constructor.
         */
        public boolean isShowing() {
            return popup.isShowing();
        }

        /**
         * Hides the keyboard at once but closes the popup 200 ms later. The Handler is bound to
         * the calling thread's Looper, so this must be called on a thread that has one.
         */
        public void dismiss() {
            if (popup != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popup.dismiss();
                    }
                }, 200);
                KeyboardUtils.toggleKeyboard(false, context, editText);
            }
        }
    }
}
