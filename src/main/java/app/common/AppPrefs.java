/*
 * Each setting is a getter/setter pair over one key constant, read through SpUtil with a default
 * that stands for "not saved yet". The defaults are "" for the JSON and text values, -1 for the
 * decoder position, stream type and WeChat pay result, 0L for the three timestamps and false for
 * the flags. A few methods are aliases that delegate to another pair, so both names hit the same
 * key. This class caches nothing; every getter goes to SpUtil.
 */
package app.common;

import com.evsalix.gamelib.bean.GameInfo;

/**
 * Typed settings on the shared SpUtil store. AccountPrefs, LoadingPrefs, PrefsUtil, SettingPrefs
 * and GamePrefs are this class under other names, so each value has one key whichever name writes
 * or reads it.
 */
public class AppPrefs {

    /**
     * These strings are the stored names, so renaming one leaves values saved under the old name
     * unread. They are package-private so other classes in app.common can use the same names.
     */
    static final String KEY_GAME_ACCOUNT_INFO = "gameAccountInfo";
    static final String KEY_DECODER_POSITION = "decoderPosition";
    static final String KEY_STREAM_TYPE = "streamType";
    static final String KEY_DECODER_TYPE = "decoderType";
    static final String KEY_GAME_INFO = "gameInfo";
    static final String KEY_LOCAL_SETTINGS = "localSettings";
    static final String KEY_RECOMMEND_AREA = "recommendArea";
    static final String KEY_REGION_DOMAIN_LIST = "regionDomainList";
    static final String KEY_STANDBY_START_TIME = "standbyStartTime";
    static final String KEY_USER_STANDBY_TIME = "userStandbyTime";
    static final String KEY_USER_START_TIME = "userStartTime";
    static final String KEY_START_URL = "startUrl";
    // 与com.evsalix.app.util.LocalParamsInfo共用
    static final String KEY_WX_PAY_RESULT = "wxpayresult";
    static final String KEY_HANDLE_GUIDE = "handleGuide";
    static final String KEY_RECOVER_GUIDE = "recoverGuide";
    static final String KEY_ROUTE_GUIDE = "routeGuide";
    static final String KEY_SHOW_STANDBY_NOTICE = "showStandbyNotice";

    // 游戏账号（按用户保存的账号列表JSON）
    public static String getGameAccountInfo() {
        return SpUtil.getString(KEY_GAME_ACCOUNT_INFO, "");
    }

    public static void setGameAccountInfo(String info) {
        SpUtil.putString(KEY_GAME_ACCOUNT_INFO, info);
    }

    /**
     * Alias of getGameAccountInfo, with the same key and the same "" default.
     */
    public static String getAccounts() {
        return getGameAccountInfo();
    }

    // 解码方式
    public static int getDecoderPosition() {
        // -1 means nothing has been saved yet.
        return SpUtil.get(KEY_DECODER_POSITION, -1);
    }

    public static void setDecoderPosition(int position) {
        SpUtil.put(KEY_DECODER_POSITION, position);
    }

    /**
     * 1 for H.265, 0 for H.264; -1 until chosen.
     */
    public static int getStreamType() {
        return SpUtil.get(KEY_STREAM_TYPE, -1);
    }

    public static void setStreamType(int type) {
        SpUtil.put(KEY_STREAM_TYPE, type);
    }

    /**
     * True for the soft decoder.
     */
    public static boolean isDecoderType() {
        // Reads as false, not the soft decoder, until something is stored.
        return SpUtil.getBoolean(KEY_DECODER_TYPE, false);
    }

    public static void setDecoderType(boolean soft) {
        SpUtil.putBoolean(KEY_DECODER_TYPE, soft);
    }

    // 当前游戏信息
    public static GameInfo getGameInfo() {
        return SpUtil.get(KEY_GAME_INFO, GameInfo.class);
    }

    public static void setGameInfo(GameInfo info) {
        // The cast makes the call resolve to SpUtil's put overload for Object rather than any more
        // specific one; getGameInfo reads the value back by class.
        SpUtil.put(KEY_GAME_INFO, (Object) info);
    }

    public static void saveGameInfo(GameInfo info) {
        // Same write as setGameInfo.
        setGameInfo(info);
    }

    public static String getLocalSettings() {
        // Holds raw text; any parsing is left to the caller.
        return SpUtil.getString(KEY_LOCAL_SETTINGS, "");
    }

    public static void setLocalSettings(String settings) {
        SpUtil.putString(KEY_LOCAL_SETTINGS, settings);
    }

    // 推荐区服（JSON）
    public static String getRecommendArea() {
        return SpUtil.getString(KEY_RECOMMEND_AREA, "");
    }

    public static void saveRecommendArea(String area) {
        SpUtil.putString(KEY_RECOMMEND_AREA, area);
    }

    // 区服域名列表（JSON）
    public static String getRegionDomainList() {
        return SpUtil.getString(KEY_REGION_DOMAIN_LIST, "");
    }

    public static void saveRegionDomainList(String list) {
        SpUtil.putString(KEY_REGION_DOMAIN_LIST, list);
    }

    // 待机
    public static long getStandbyStartTime() {
        // The 0L literal selects the long overload, matching the long written by
        // setStandbyStartTime; 0 means no start time has been saved.
        return SpUtil.get(KEY_STANDBY_START_TIME, 0L);
    }

    public static void setStandbyStartTime(long time) {
        SpUtil.put(KEY_STANDBY_START_TIME, time);
    }

    public static String getUserStandbyTime() {
        // The standby duration is stored as text, unlike the long timestamps around it.
        return SpUtil.getString(KEY_USER_STANDBY_TIME, "");
    }

    public static void setUserStandbyTime(String time) {
        SpUtil.putString(KEY_USER_STANDBY_TIME, time);
    }

    public static boolean isShowStandbyNotice() {
        // Reads false until setShowStandbyNotice(true) has been stored.
        return SpUtil.getBoolean(KEY_SHOW_STANDBY_NOTICE, false);
    }

    public static void setShowStandbyNotice(boolean show) {
        SpUtil.putBoolean(KEY_SHOW_STANDBY_NOTICE, show);
    }

    public static long getUserStartTime() {
        // Uses the same long default convention as the standby start time.
        return SpUtil.get(KEY_USER_START_TIME, 0L);
    }

    public static void setUserStartTime(long time) {
        SpUtil.put(KEY_USER_START_TIME, time);
    }

    // 游戏加载页图片
    public static String getStartUrl() {
        // Empty string when no loading image URL has been saved.
        return SpUtil.getString(KEY_START_URL, "");
    }

    public static void setStartUrl(String url) {
        SpUtil.putString(KEY_START_URL, url);
    }

    /**
     * 0 paid, other values are WeChat's error codes; -1 when no result was saved.
     */
    public static int getWxPayResult() {
        return SpUtil.get(KEY_WX_PAY_RESULT, -1);
    }

    public static void setWxPayResult(int result) {
        SpUtil.put(KEY_WX_PAY_RESULT, result);
    }

    // 新手引导
    public static boolean isHandleGuide() {
        // Only read in this class; it stays false until handleGuide is written to the store.
        return SpUtil.getBoolean(KEY_HANDLE_GUIDE, false);
    }

    public static boolean isRecoverGuide() {
        return SpUtil.getBoolean(KEY_RECOVER_GUIDE, false);
    }

    public static void setRecoverGuide(boolean guided) {
        SpUtil.putBoolean(KEY_RECOVER_GUIDE, guided);
    }

    public static boolean isRouteGuide() {
        return SpUtil.getBoolean(KEY_ROUTE_GUIDE, false);
    }

    public static void setRouteGuide(boolean guided) {
        SpUtil.putBoolean(KEY_ROUTE_GUIDE, guided);
    }
}
