// Stand-in for warkiz's TickSeekBar (served on no Maven repository): a SeekBar over whole steps from tsb_min to tsb_max
// (layout attributes app:tsb_min / app:tsb_max where the app declares them; 0 to 100 otherwise) that reports to an
// OnSeekChangeListener.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TickSeekBar extends SeekBar {
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(Math.round(attribute(context, attrs, "tsb_max", 100f)));
        setMin(Math.round(attribute(context, attrs, "tsb_min", 0f)));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    SeekParams params = new SeekParams(TickSeekBar.this);
                    params.c = getProgress();
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.a(TickSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.b(TickSeekBar.this);
                }
            }
        });
    }

    private static float attribute(Context context, AttributeSet attrs, String name, float defaultValue) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return defaultValue;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return values.getFloat(0, defaultValue);
        } finally {
            values.recycle();
        }
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Progress is always a whole number here, and setProgress(float) rounds, so 2.5 becomes 3; the
     * library's TickSeekBar can keep and report fractional progress.
     */
    public synchronized float getProgressFloat() {
        return getProgress();
    }

    public synchronized void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
