/*
 * Single callback that receives an array of requested permission strings.
 */
package com.evsalix.webrtcmodule.PermissionUtils.callback;

public interface PermissionDetailCallback {
    void onPermissionExplained(String[] permissionsReq);
}
