/*
 * A KeyboardView that drops finger-movement events, so the base keyboard handles presses and
 * releases but never sees a move.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AnyGameNewKeyboardView extends KeyboardView {

    public AnyGameNewKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AnyGameNewKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnyGameNewKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        switch (me.getAction()) {
            // Returning false for a move skips super and reports it unconsumed; other actions,
            // compared unmasked, reach super through default.
            case MotionEvent.ACTION_MOVE:
                return false;
            default:
                return super.onTouchEvent(me);
        }
    }
}
