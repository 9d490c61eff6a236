// Stand-in for JPush's JCommonService, the service an app extends so JPush can keep its connection (JPush's Android
// SDK is served on no Maven repository; here there is no push connection to keep).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
