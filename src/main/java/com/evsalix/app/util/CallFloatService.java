/*
 * Declares a call screening service for API level 24 and up whose onScreenCall leaves every
 * screened call without a response.
 */
package com.evsalix.app.util;

import android.os.Build;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.N)
public class CallFloatService extends CallScreeningService {
    public CallFloatService() {
    }

    @Override
    public void onScreenCall(Call.Details details) {

    }

}
