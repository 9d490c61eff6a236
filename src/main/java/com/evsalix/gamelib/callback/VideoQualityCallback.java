package com.evsalix.gamelib.callback;

/**
 * Single-method listener that receives a video quality string.
 */
public interface VideoQualityCallback {
    void onVideoQuality(String getQualityString);
}
