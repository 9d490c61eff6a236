/*
 * Holds three process-wide static lists of instance, app and server info. Any code can read or
 * replace them, and nothing here synchronizes access.
 */
package com.evsalix.app.util;

import com.evsalix.app.bean.AppInfo;
import com.evsalix.app.bean.InstanceInfo;
import com.evsalix.app.bean.ServerInfo;

import java.util.ArrayList;
import java.util.List;

public class UserDataHelper {
    public static List<InstanceInfo> instanceInfoList = new ArrayList<>();
    public static List<AppInfo> appInfoList = new ArrayList<>();
    public static List<ServerInfo> serverInfoList = new ArrayList<>();
}
