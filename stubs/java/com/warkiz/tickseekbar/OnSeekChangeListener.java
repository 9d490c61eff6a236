// Stand-in for warkiz's TickSeekBar OnSeekChangeListener (served on no Maven repository; the code calls its
// obfuscated members a/b).
package com.warkiz.tickseekbar;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    /** onStartTrackingTouch */
    void a(TickSeekBar seekBar);

    /** onStopTrackingTouch */
    void b(TickSeekBar seekBar);
}
