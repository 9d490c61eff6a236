package app.common.core.util;

import app.common.AppPrefs;

public class LoadingImageUtil {

    /**
     * The loading image is the start URL the player screen shows while a game starts.
     */
    public static void setImageUrl(String url) {
        AppPrefs.setStartUrl(url);
    }
}
