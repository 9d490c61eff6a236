/*
 * Listener for game-level status: errors as PYGameError values, game destruction, bitrate, video
 * size and a quality string.
 */
package com.evsalix.gamelib.callback;

import com.evsalix.gamelib.config.PYGameError;

public interface GameStatusCallBack {
    //获取ERROR回调
    void onError(PYGameError error);

    void onGameDestroyed();

    void onBitrate(int bitrate);

    void getVideoSize(int width, int height);

    void getVideoQuality(String quality);
}
