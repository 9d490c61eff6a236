/*
 * A button that, from startCountDown until the count ends or the view leaves the window, shows the
 * seconds left and ignores clicks, then restores the text it had. setClickable calls made while
 * counting are stored, and the last value is applied when the count stops.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Locale;

/**
 * 获取验证码按钮：startCountDown() 后 60 秒内显示剩余秒数且不可点击，结束后恢复原文字。
 */
public class CountDownButton extends Button {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    private CountDownTimer timer;
    private CharSequence normalText;
    /**
     * Clickability asked for while counting; applied when the count ends.
     */
    private boolean clickableAfterCount = true;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        // A running count is not restarted, so repeated taps do not reset the time.
        if (timer != null) {
            return;
        }
        normalText = getText();
        // The button is clickable again at the end unless setClickable is called during the count.
        clickableAfterCount = true;
        super.setClickable(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, e.g. 60000 ms shows "60s" and 58200 ms shows "59s".
                setText(String.format(Locale.getDefault(), "%ds", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            // Clearing timer lets startCountDown run again and makes setClickable act at once
            // again.
            timer = null;
            setText(normalText);
            super.setClickable(clickableAfterCount);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        if (timer != null) {
            clickableAfterCount = clickable;
            return;
        }
        super.setClickable(clickable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so no tick updates a detached view; the earlier text comes back right
        // away.
        stopCountDown();
        super.onDetachedFromWindow();
    }
}
