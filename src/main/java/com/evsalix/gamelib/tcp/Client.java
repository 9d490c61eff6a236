/*
 * Declares static native methods whose bodies live in the libraries loaded below; the Java side
 * holds no state and only forwards arguments. The libraries load when the class is first
 * initialized, so the first use of any method here from another class triggers loading before a
 * native body runs. Native code reports back either through a boolean return value or through the
 * callback objects passed in, such as the quality, size and client callbacks. WebrtcClient
 * registers itself through SetWebrtcClientCallBack in its constructor.
 */
package com.evsalix.gamelib.tcp;

import com.evsalix.gamelib.callback.EmptyCallback;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;

public class Client {

    static {
        // Runs once, during class initialization and before any native method here can be called;
        // the catch only prints the stack trace and lets initialization complete.
        try {
            System.loadLibrary("opus");
            System.loadLibrary("native-lib");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // JNI

    public static native void SetWebrtcClientCallBack(EmptyCallback callback);

    public static native void SendRefreshFPS();

    public static native void callTogetQuality(VideoQualityCallback callback);

    /**
     * CreateClientEx, ReconnectClient and SwitchMode take the same four arguments; the first two
     * report success through their boolean result, while SwitchMode returns nothing.
     */
    public static native boolean CreateClientEx(String szPeerID, Object javaObj, int width, boolean bsoftdec);

    public static native boolean ReconnectClient(String szPeerID, Object javaObj, int width, boolean bsoftdec);

    public static native void isClientGame(boolean rc);

    public static native void changeInputMethod(int metehod);

    public static native void selectMouseMode(int mode);

    public static native void optionGoBack();

    public static native void InitDirection(int screenwidth, int leftMargin, int top);

    public static native void UninitDirection();

    public static native void MouseMove(int x, int y);

    public static native void MouseDown(int x, int y);

    public static native void MouseUP(int x, int y);

    public static native void xboxHandleEvent(int type, int code, int value, int uHostID, int vibWeakScale, int vibStrongScale, int gamepadID);

    public static native void HandleEvent(int type, int code, int value, int uHostID, int vibWeakScale, int vibStrongScale, int gamepadID);

    public static native void MouseEvent(int x, int y, int btnId, int modifier, boolean absolute);

    public static native void KeyBoardEvent(int down, int keyCode);

    public static native void SendUserInfo(int uid, String channelID, String gameName);

    public static native void MTouchEvent(int index, int x, int y);

    public static native void sendEvent(String msgStr);

    public static native void vibrationFeedbackEvent(int strongVibration, int weakVibration);

    public static native void sendVideoQualityEvent(int qualityIndex);

    public static native void switchWindow();

    public static native void SwitchMode(String szPeerID, Object javaObj, int width, boolean bsoftdec);

    public static native void restartClient();

    public static native void DestroyClient();

    public static native boolean SetAudioCatchPack(int audio);

    public static native void getASRBitrate(double rate);

    public static native void callToGetSize(GameInfoCallback callback);

}
