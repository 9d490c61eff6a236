package com.evsalix.app.util;

import app.api.ApiClient2;

public class AppUtils2 {

    /**
     * Brings ApiClient2's token and client type in step with the stored token and isPhone flag,
     * which the Retrofit client has just read for its own request.
     */
    public static void refresh() {
        ApiClient2.getInstance().getToken();
    }
}
