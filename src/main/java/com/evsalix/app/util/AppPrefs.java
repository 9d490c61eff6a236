/*
 * Static facade over two backing stores. Search history, WeChat data, the pay result, the refuse
 * count and the saved times are passed straight through to LocalParamsInfo. The user code, server
 * addresses and UI flags are read and written through SpUtil under the string keys below. No state
 * is cached in this class, so every call reads or writes storage directly. Getters return the
 * stated default when a key has never been written.
 */
package com.evsalix.app.util;

import com.evsalix.app.bean.SearchInfo;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.bean.WXUserInfo;
import com.evsalix.app.bean.WeChatTokenInfo;

import java.util.List;

import app.common.SpUtil;

/**
 * 用户相关的本地保存项。The search history, WeChat data, pay result, refuse count and times are
 * LocalParamsInfo's; the user code is the "anyGameUserCode" key the login code writes through
 * SpUtil.
 */
public class AppPrefs {

    /**
     * These strings are the stored keys; renaming one makes previously saved values unreachable.
     * The user-code key is shared with the login code, so it must match what that code writes.
     */
    private static final String KEY_USER_CODE = "anyGameUserCode";
    private static final String KEY_SERVER_ADDRESS = "serverAddress";
    private static final String KEY_SERVER_SELECTED = "serverSelected";
    private static final String KEY_PRIVACY_WINDOW = "privacyWindow";
    private static final String KEY_ACCOUNT_PROTOCOL_WINDOW = "accountProtocolWindow";
    private static final String KEY_FREE_TIME_DIALOG = "freeTimeDialog";
    private static final String KEY_RECALL_SHOW = "recallShow";
    private static final String KEY_ACTIVITY_WINDOW = "activityWindow";
    private static final String KEY_NEWCOMER_GIFT_USED = "newcomerGiftUsed";
    private static final String KEY_FROM_FLOAT = "fromFloat";
    private static final String KEY_SHOW_MALL_HINT = "showMallHint";

    // 搜索记录
    @SuppressWarnings("unchecked")
    public static List<SearchInfo> getSearchList() {
        // Unchecked cast: element types are not verified at runtime, so a non-SearchInfo entry
        // fails only when it is read as a SearchInfo.
        return (List<SearchInfo>) LocalParamsInfo.getSearchHistory();
    }

    public static void saveSearchKeyword(String keyword) {
        LocalParamsInfo.saveSearchHistory(keyword);
    }

    /**
     * The position is passed through without a range check here.
     */
    public static void removeSearchItem(int position) {
        LocalParamsInfo.clearSearchHistory(position);
    }

    public static void clearSearchList() {
        LocalParamsInfo.clearSearchAll();
    }

    // 微信
    public static void saveTokenInfo(WeChatTokenInfo info) {
        LocalParamsInfo.saveWxTokenInfo(info);
    }

    public static void clearTokenInfo() {
        LocalParamsInfo.removeWxTokenInfo();
    }

    public static void saveWxUserInfo(WXUserInfo info) {
        LocalParamsInfo.saveWxUserInfo(info);
    }

    public static WXUserInfo getWxUserInfo() {
        return LocalParamsInfo.getWxUserInfo();
    }

    public static void clearWxUserInfo() {
        LocalParamsInfo.removeWxUserInfo();
    }

    public static void saveWxUser(WXToUsInfo info) {
        LocalParamsInfo.saveWxToUsInfo(info);
    }

    public static void saveWxBindInfo(WXToUsInfo info) {
        LocalParamsInfo.saveWxBindInfo(info);
    }

    /**
     * Returns whatever int LocalParamsInfo holds; this class attaches no meaning to the values.
     */
    public static int getWxPayResult() {
        return LocalParamsInfo.getWxPayResult();
    }

    // 权限弹窗拒绝次数
    public static int getRefuseCount() {
        return LocalParamsInfo.getRefuseCount();
    }

    public static void saveRefuseCount(int count) {
        LocalParamsInfo.savePermissionRefuseCount(count);
    }

    // 服务器时间与本地时间
    public static long getServerTime() {
        return LocalParamsInfo.getServerTime();
    }

    public static void saveServerTime(long time) {
        LocalParamsInfo.saveServerTime(time);
    }

    public static long getLocalTime() {
        return LocalParamsInfo.getLocalTime();
    }

    public static void saveLocalTime(long time) {
        LocalParamsInfo.saveLocalTime(time);
    }

    public static String getBaseUrl() {
        return LocalParamsInfo.getBaseUrl();
    }

    // 当前用户
    public static String getUserCode() {
        // Returns an empty String, never null, when no user code has been saved.
        return SpUtil.getString(KEY_USER_CODE, "");
    }

    /**
     * Alias of getUserCode that reads the same key.
     */
    public static String getAnyGameUserCode() {
        return getUserCode();
    }

    // 直连服务器地址（JSON数组，"host:port"）与当前选择
    public static String getServerAddress() {
        // Returns the stored String unparsed, or an empty String if nothing was saved; callers
        // must parse any JSON themselves.
        return SpUtil.getString(KEY_SERVER_ADDRESS, "");
    }

    public static void saveServerAddress(String addresses) {
        SpUtil.putString(KEY_SERVER_ADDRESS, addresses);
    }

    public static String getServerSelected() {
        return SpUtil.getString(KEY_SERVER_SELECTED, "");
    }

    public static void saveServerSelected(String address) {
        SpUtil.putString(KEY_SERVER_SELECTED, address);
    }

    // 隐私政策弹窗是否已同意
    public static boolean isPrivacyWindowShown() {
        // Defaults to false, so a fresh install reports that the dialog has not been agreed to.
        return SpUtil.getBoolean(KEY_PRIVACY_WINDOW, false);
    }

    public static void savePrivacyWindow(boolean shown) {
        SpUtil.putBoolean(KEY_PRIVACY_WINDOW, shown);
    }

    // 账号助手协议页是否还需显示，同意后为false
    public static boolean isAccountProtocolWindowShown() {
        // Defaults to true, the opposite default from the privacy flag, so the page shows until
        // saveAccountProtocolWindow(false) is called.
        return SpUtil.getBoolean(KEY_ACCOUNT_PROTOCOL_WINDOW, true);
    }

    public static void saveAccountProtocolWindow(boolean show) {
        SpUtil.putBoolean(KEY_ACCOUNT_PROTOCOL_WINDOW, show);
    }

    public static boolean isShowFreeTimeDialog() {
        // Defaults to true, so the dialog shows until saveFreeTimeDialog(false) is stored.
        return SpUtil.getBoolean(KEY_FREE_TIME_DIALOG, true);
    }

    public static void saveFreeTimeDialog(boolean show) {
        SpUtil.putBoolean(KEY_FREE_TIME_DIALOG, show);
    }

    public static boolean hasRecallShow() {
        // Defaults to false until saveHasRecallShow(true) is stored.
        return SpUtil.getBoolean(KEY_RECALL_SHOW, false);
    }

    public static void saveHasRecallShow(boolean show) {
        SpUtil.putBoolean(KEY_RECALL_SHOW, show);
    }

    public static boolean isActivityWindowEnabled() {
        // Defaults to true; no setter in this class writes this key.
        return SpUtil.getBoolean(KEY_ACTIVITY_WINDOW, true);
    }

    /**
     * A guest marked as having used the newcomer gift needs no further guest init.
     */
    public static boolean isGuestInitDone() {
        // Defaults to false, so a fresh install reports that init is not done until
        // setNewcomerGiftUsed(true) is stored.
        return SpUtil.getBoolean(KEY_NEWCOMER_GIFT_USED, false);
    }

    public static void setNewcomerGiftUsed(boolean used) {
        SpUtil.putBoolean(KEY_NEWCOMER_GIFT_USED, used);
    }

    public static boolean isFromFloat() {
        // Defaults to false when never set.
        return SpUtil.getBoolean(KEY_FROM_FLOAT, false);
    }

    public static void setFromFloat(boolean fromFloat) {
        SpUtil.putBoolean(KEY_FROM_FLOAT, fromFloat);
    }

    public static boolean isShowMallHint() {
        // Defaults to true, so the hint shows until setShowMallHint(false) is stored.
        return SpUtil.getBoolean(KEY_SHOW_MALL_HINT, true);
    }

    public static void setShowMallHint(boolean show) {
        SpUtil.putBoolean(KEY_SHOW_MALL_HINT, show);
    }
}
