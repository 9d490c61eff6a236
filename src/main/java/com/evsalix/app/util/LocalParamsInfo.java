/*
 * Static helpers that store and read app values through SharedPreferencesUtil, each under a fixed
 * key: WeChat token, user, login and bind data, a most-recent-first search history capped at ten
 * entries, the pay result, the base URL, the permission refusal count, and server and local times.
 * Getters with a default return it when nothing has been saved.
 */
package com.evsalix.app.util;

import com.evsalix.app.bean.SearchInfo;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.bean.WXUserInfo;
import com.evsalix.app.bean.WeChatTokenInfo;
import com.evsalix.gamelib.util.ConstValue;
import com.evsalix.gamelib.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalParamsInfo {
    //保存微信token
    public static void saveWxTokenInfo(WeChatTokenInfo weChatTokenInfo) {
        // The key "tokenInfo" is shared by save, get and remove. Renaming it in one place orphans
        // previously saved data.
        SharedPreferencesUtil.put("tokenInfo", weChatTokenInfo);
    }

    public static WeChatTokenInfo getWxTokenInfo() {
        return SharedPreferencesUtil.get("tokenInfo", WeChatTokenInfo.class);
    }

    public static void removeWxTokenInfo() {
        SharedPreferencesUtil.clearKey("tokenInfo");
    }

    //保存微信登录返回的用户信息
    public static void saveWxUserInfo(WXUserInfo wxUserInfo) {
        SharedPreferencesUtil.put("wxUserInfo", wxUserInfo);
    }

    public static WXUserInfo getWxUserInfo() {
        return SharedPreferencesUtil.get("wxUserInfo", WXUserInfo.class);
    }

    public static void removeWxUserInfo() {
        SharedPreferencesUtil.clearKey("wxUserInfo");
    }

    //保存微信登录接口返回的信息
    public static void saveWxToUsInfo(WXToUsInfo wxToUsInfo) {
        // The login response lives under "wxUser", separate from the "wxUserInfo" user profile
        // key.
        SharedPreferencesUtil.put("wxUser", wxToUsInfo);
    }

    public static WXToUsInfo getWxToUsInfo() {
        return SharedPreferencesUtil.get("wxUser", WXToUsInfo.class);
    }

    public static void removeWxToUsInfo() {
        SharedPreferencesUtil.clearKey("wxUser");
    }


    //保存绑定接口返回的信息
    public static void saveWxBindInfo(WXToUsInfo wxToUsInfo) {
        // Uses the same type as the login response but its own key, so bind and login data never
        // overwrite each other.
        SharedPreferencesUtil.put("wxBindInfo", wxToUsInfo);
    }

    public static WXToUsInfo getWxBindInfo() {
        return SharedPreferencesUtil.get("wxBindInfo", WXToUsInfo.class);
    }

    public static void removeWxBindInfo() {
        SharedPreferencesUtil.clearKey("wxBindInfo");
    }

    //保存游戏搜索记录（最多保存十条）
    public static void saveSearchHistory(String str) {
        SearchInfo info = new SearchInfo();
        info.setSearchValue(str);

        //遍历list,已存在最近搜索列表中，不重复添加
        if (null != getSearchHistory()) {
            List<SearchInfo> list = getSearchHistory();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSearchValue().equals(str)) {
                    return;
                }
            }

            //已经满了十条
            if (getSearchHistory().size() >= 10) {
                clearSearchHistory(9);
            }
        }

        //用来装载原有list里的所有数据
        List<SearchInfo> list = new ArrayList();
        //如果原list不为空，则将其中所有的数据存到要返回的list里
        if (null != getSearchHistory()) {
            list.addAll(getSearchHistory());
        }
        // The newest search is placed first, and the whole list is written back under "localList".
        list.add(0, info);

        SharedPreferencesUtil.put("localList", list);
    }

    /**
     * The callers above treat a null result as no saved history.
     */
    public static List getSearchHistory() {
        return SharedPreferencesUtil.get("localList", List.class);
    }

    //清除所有最近搜索
    public static void clearSearchAll() {
        SharedPreferencesUtil.clearKey("localList");
    }

    //清除指定位置的记录
    public static void clearSearchHistory(int position) {
        // A list must already be saved, and position must be a valid index of it; neither is
        // checked here.
        List list = getSearchHistory();
        list.remove(position);
        SharedPreferencesUtil.put("localList", list);
    }

    //保存微信支付结果
    public static void saveWxPayResult(int result) {
        SharedPreferencesUtil.put("wxpayresult", result);
    }

    public static Integer getWxPayResult() {
        // Returns -1 when no pay result has been saved.
        return SharedPreferencesUtil.get("wxpayresult", -1);
    }

    //保存Url地址
    public static void saveBaseUrl(String baseUrl) {
        SharedPreferencesUtil.put("baseUrl", baseUrl);
    }

    public static String getBaseUrl() {
        // Falls back to ConstValue.BASE_URL, so removeBaseUrl effectively restores the default
        // address.
        return SharedPreferencesUtil.get("baseUrl", ConstValue.BASE_URL);
    }

    public static void removeBaseUrl() {
        SharedPreferencesUtil.clearKey("baseUrl");
    }

    //权限弹窗拒绝次数
    public static void savePermissionRefuseCount(int count) {
        SharedPreferencesUtil.put("refuseCount", count);
    }

    public static int getRefuseCount() {
        return SharedPreferencesUtil.get("refuseCount", 0);
    }

    //保存服务器时间
    public static void saveServerTime(long serverTime) {
        SharedPreferencesUtil.put("serverTime", serverTime);
    }

    public static long getServerTime() {
        // Both time values default to 0 when they have never been saved.
        return SharedPreferencesUtil.get("serverTime", (long) 0);
    }
    //保存用户本地时间
    public static void saveLocalTime(long localTime) {
        SharedPreferencesUtil.put("localTime", localTime);
    }

    public static long getLocalTime() {
        return SharedPreferencesUtil.get("localTime", (long) 0);
    }
}
