/*
 * Reports a permission request's outcome as either granted or rejected.
 */
package com.evsalix.webrtcmodule.PermissionUtils.callback;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionReject();
}
