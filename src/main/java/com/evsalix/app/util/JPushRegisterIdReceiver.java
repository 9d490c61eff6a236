/*
 * Stores the JPush registration id from the broadcast extras in GWEApplication.jPushId, but only
 * while that field is still empty, so the first id received is kept.
 */
package com.evsalix.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evsalix.app.GWEApplication;

public class JPushRegisterIdReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i("TAG", "RegistrationID received");
        if (GWEApplication.jPushId.equals("")) {
            GWEApplication.jPushId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.i("TAG", "RegistrationID:" + GWEApplication.jPushId);
        }
    }
}
