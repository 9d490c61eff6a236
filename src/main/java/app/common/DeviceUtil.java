package app.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.InputDevice;
import android.view.Surface;

import com.evsalix.app.util.CodecUtils;

public class DeviceUtil {

    public static boolean isPad(Activity activity) {
        return CodecUtils.isPad(activity);
    }

    public static boolean isSupportH265() {
        return CodecUtils.supportsH265();
    }

    /**
     * Whether the device's natural orientation is landscape: the current orientation with the
     * display's rotation taken back out.
     */
    public static boolean isLandscapeDevice(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean landscapeNow = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        boolean rotated = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        return landscapeNow != rotated;
    }

    /**
     * The on-screen handle is not needed while a physical gamepad or joystick is attached.
     */
    public static boolean shouldHideHandle(Activity activity) {
        for (int id : InputDevice.getDeviceIds()) {
            InputDevice device = InputDevice.getDevice(id);
            if (device == null || device.isVirtual()) {
                continue;
            }
            int sources = device.getSources();
            if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                    || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
                return true;
            }
        }
        return false;
    }
}
