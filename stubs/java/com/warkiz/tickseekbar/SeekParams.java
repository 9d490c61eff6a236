// Stand-in for warkiz's TickSeekBar SeekParams (served on no Maven repository; the code reads the progress as field c).
package com.warkiz.tickseekbar;

public class SeekParams {
    public TickSeekBar seekBar;
    /** progress */
    public int c;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
