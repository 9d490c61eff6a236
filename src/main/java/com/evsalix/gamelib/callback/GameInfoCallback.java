/*
 * Listener for stream session events: RTT text, error codes, video size, bitrate, debug strings,
 * input messages, cursor byte buffers with lengths, sync, heartbeat and an audio-record permission
 * query.
 */
package com.evsalix.gamelib.callback;

public interface GameInfoCallback {
    //获取RTT回调
    void onRoundTripTime(String rtt);

    void onError(int errorCode);

    void getVideoSize(int width, int height);

    void onBitrate(int bitrate);

    void OnTestShow(String info);

    void OnStreamAnalysis(String info);

    void getInput(String msg);

    void onCursorVisible(byte[] msg, int len);

    void onCursorModel(byte[] msg, int len);

    void onCursorPic(byte[] msg, int len);

    void onCursorSync();

    void onHeartbeat();

    boolean CheckRecordAudioPermissions();
}
