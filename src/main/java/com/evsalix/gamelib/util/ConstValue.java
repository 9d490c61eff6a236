/*
 * Root URL for requests, fixed from AppConfig when this class is initialised.
 */
package com.evsalix.gamelib.util;

import app.common.AppConfig;

public class ConstValue {
    public static final String BASE_URL = AppConfig.WEBSITE_URL;
}
