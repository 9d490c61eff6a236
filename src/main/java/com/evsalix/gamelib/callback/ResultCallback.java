package com.evsalix.gamelib.callback;

/**
 * Single-event listener taking a native app instance id, an event code and a result string.
 */
public interface ResultCallback {
    void onEvent(int nativeAppInstanceID, int event_code, String result);
}
