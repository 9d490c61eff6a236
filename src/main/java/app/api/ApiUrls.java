/*
 * Holds the endpoint URLs for the mobile user API. Each one is built by appending a path under
 * api/v2/mobile/user/ to AppConfig.WEBSITE_URL. The concatenation runs once, when ApiUrls is
 * initialized, so each URL keeps the base value read at that moment. No separator is inserted, so
 * the base must end in a slash: a base of X/ gives X/api/v2/mobile/user/getAwaitList.
 */
package app.api;

import app.common.AppConfig;

public class ApiUrls {
    /**
     * The fields are public static and not final, so any code can reassign one, and every later
     * reader sees the new value.
     */
    public static String changeFrameNumberUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/changeFrameNumber");
    public static String checkCustomZoneUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/checkAppControllerCustomZone");
    public static String checkPictureQualityUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/checkPictureQuality");
    public static String copyCustomUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/copyAppControllerCustom");
    public static String deleteBatchCustomUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/deleteBatchAppControllerCustom");
    public static String deleteBatchZoneCustomUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/deleteBatchZoneControllerCustom");
    public static String deleteCustomUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/deleteAppControllerCustom");
    public static String deleteZoneCustomUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/deleteZoneControllerCustom");
    public static String getAwaitListUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/getAwaitList");
    public static String getControllerMessageListUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/getControllerMessageList");
    public static String getCustomListUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/getAppControllerCustomList");
    public static String getDefaultControllerUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/getDefaultController");
    public static String getKeyMapByIdUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/getKeyMapById");
    /**
     * The Zone entries mirror the plain custom entries for list, delete and batch delete, each
     * under its own path.
     */
    public static String getZoneCustomListUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/getZoneControllerCustomList");
    public static String saveCustomUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/saveAppControllerCustom");
    public static String saveUserAwaitUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/saveUserAwait");
    public static String uploadCustomUrl = (AppConfig.WEBSITE_URL + "api/v2/mobile/user/uploadAppControllerCustom");
}
