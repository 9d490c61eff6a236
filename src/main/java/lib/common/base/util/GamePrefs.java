/*
 * AppPrefs with two extra names that return getRecommendArea and getRegionDomainList unchanged.
 */
package lib.common.base.util;

import app.common.AppPrefs;

/**
 * AppPrefs under another name: same keys.
 */
public class GamePrefs extends AppPrefs {

    public static String getRecommendAreaInfo() {
        return getRecommendArea();
    }

    public static String getRegionDomainListInfo() {
        return getRegionDomainList();
    }
}
