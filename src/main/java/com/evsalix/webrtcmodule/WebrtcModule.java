package com.evsalix.webrtcmodule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * WebRTC data channel used by the native client when it streams over UDP. The Java side checks
 * the permissions the channel needs; the channel itself runs in the native library loaded by
 * Client, which gives this module its instance data and native handle through InitWebrtcModule.
 */
public class WebrtcModule {
    private static final int REQUEST_PERMISSIONS = 0x7701;
    private static final int REQUEST_RECORD_AUDIO = 0x7702;

    static {
        System.loadLibrary("native-lib");
    }

    private final Context context;
    private boolean initialized = false;

    public WebrtcModule(Context context) {
        this.context = context;
    }

    /**
     * 网络权限（数据通道必需）
     */
    public boolean CheckPermissions(Context context, boolean brequest) {
        return check(context, brequest, REQUEST_PERMISSIONS,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /**
     * 录音权限（语音）
     */
    public boolean CheckRecordAudioPermissions(Context context, boolean brequest) {
        return check(context, brequest, REQUEST_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
    }

    private boolean check(Context c, boolean request, int requestCode, String... permissions) {
        Context target = c != null ? c : context;
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted && request && target instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) target, permissions, requestCode);
        }
        return granted;
    }

    /**
     * @param strappInstanceData the connection data the native client hands over (gateway, ICE servers)
     * @param baseInstance       the native client instance that receives the channel's data
     */
    public boolean InitWebrtcModule(String strappInstanceData, long baseInstance) {
        if (initialized) {
            nativeUninit();
        }
        initialized = nativeInit(strappInstanceData, baseInstance);
        return initialized;
    }

    public void WebrtcSendData(String data) {
        if (initialized && data != null) {
            byte[] bytes = data.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            nativeSend(bytes, bytes.length, false);
        }
    }

    public void WebrtcSendData(byte[] data, int length, boolean binary) {
        if (initialized && data != null) {
            nativeSend(data, Math.min(length, data.length), binary);
        }
    }

    public void RttRequest() {
        if (initialized) {
            nativeRtt();
        }
    }

    /**
     * Returns false when the channel was not initialised.
     */
    public boolean Uninitialize() {
        if (!initialized) {
            return false;
        }
        initialized = false;
        return nativeUninit();
    }

    private static native boolean nativeInit(String appInstanceData, long baseInstance);

    private static native void nativeSend(byte[] data, int length, boolean binary);

    private static native void nativeRtt();

    private static native boolean nativeUninit();
}
