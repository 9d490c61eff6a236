/*
 * Every public call turns its arguments into a RequestParams with params(), builds a request
 * through get or post, and hands it to send. The two id-array calls go through
 * RequestFactory.postArray instead. send enqueues the request on the ApiClient2 singleton together
 * with a new CallbackHolder, which pairs the caller's callback with the bean class to parse into.
 * No state is kept between calls, so requests are independent and can be issued in any order.
 */
package app.api;

import com.evsalix.gamelib.bean.DefaultTemplateInfo;
import com.evsalix.gamelib.bean.KeymapResponse;
import com.evsalix.gamelib.bean.MyCreateListInfo;
import com.evsalix.gamelib.bean.ResponseBase;
import com.evsalix.gamelib.bean.StandbyListInfo;
import com.evsalix.gamelib.bean.TemplateNoticeInfo;
import com.evsalix.gamelib.callback.HttpResponseCallback;

import okhttp3.Request;

/**
 * 键位模板与游戏内设置接口（ApiUrls）。Reads are GET with query parameters, changes POST with a
 * JSON body (batch deletes post the id array); headers come from RequestFactory. Each answer is
 * parsed into the given bean and delivered on the main thread.
 */
public class KeymapApi {

    /**
     * A fresh CallbackHolder per request keeps each caller's callback and bean class apart, even
     * when several requests are pending at once.
     */
    private static void send(Request request, HttpResponseCallback callback, Class<?> beanClass) {
        ApiClient2.getInstance().enqueueAsync(request, new CallbackHolder(callback, beanClass));
    }

    private static void get(String url, RequestParams params, HttpResponseCallback callback, Class<?> beanClass) {
        send(RequestFactory.get(url, params), callback, beanClass);
    }

    private static void post(String url, RequestParams params, HttpResponseCallback callback, Class<?> beanClass) {
        send(RequestFactory.postJson(url, params), callback, beanClass);
    }

    /**
     * Reads the arguments two at a time as key then value; a trailing unpaired element is skipped
     * because the loop needs i + 1 in range. putObject drops null keys or values and stores the
     * rest with String.valueOf, so params("awaitId", 5) gives awaitId=5, and a null keyword simply
     * leaves that key out. Keys must be Strings or the cast throws ClassCastException.
     */
    private static RequestParams params(Object... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.putObject((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    // 切换游戏帧率
    public static void confirmFrameDeduct(String instanceKey, String frameDeductUuid, HttpResponseCallback callback) {
        // Either id being null leaves that field out of the body rather than sending an empty
        // value.
        post(ApiUrls.changeFrameNumberUrl, params("instanceKey", instanceKey, "frameDeductUuid", frameDeductUuid),
                callback, ResponseBase.class);
    }

    // 切换画质
    public static void setPictureQuality(int pictureQualityId, HttpResponseCallback callback) {
        post(ApiUrls.checkPictureQualityUrl, params("pictureQualityId", pictureQualityId), callback, ResponseBase.class);
    }

    // 待机时长列表
    public static void listStandby(HttpResponseCallback callback) {
        get(ApiUrls.getAwaitListUrl, null, callback, StandbyListInfo.class);
    }

    // 保存用户选择的待机时长
    public static void cancelAwait(int awaitId, HttpResponseCallback callback) {
        post(ApiUrls.saveUserAwaitUrl, params("awaitId", awaitId), callback, ResponseBase.class);
    }

    /**
     * 保存为新模板；status 1 replaces a template of the same name.
     */
    public static void saveKeymap(String appUuid, String name, String keymap, int isDefault, int status,
                                  HttpResponseCallback callback) {
        // The three save calls share saveCustomUrl and differ only in their extra fields: status
        // here, saveType with a numeric id for updates, and saveType with a uuid for the shared
        // area.
        post(ApiUrls.saveCustomUrl, params("appUuid", appUuid, "name", name, "keymap", keymap,
                "isDefault", isDefault, "status", status), callback, ResponseBase.class);
    }

    // 保存到已有模板（按id）
    public static void updateKeymap(String appUuid, String name, String keymap, int isDefault, int saveType,
                                    int templateId, HttpResponseCallback callback) {
        // templateId is an int, so id is always sent, while a null name or keymap is dropped from
        // the body.
        post(ApiUrls.saveCustomUrl, params("appUuid", appUuid, "name", name, "keymap", keymap,
                "isDefault", isDefault, "saveType", saveType, "id", templateId), callback, ResponseBase.class);
    }

    // 保存到分享区模板（按uuid）
    public static void saveKeymapForZone(String appUuid, String name, String keymap, int isDefault, int saveType,
                                         String templateUuid, HttpResponseCallback callback) {
        post(ApiUrls.saveCustomUrl, params("appUuid", appUuid, "name", name, "keymap", keymap,
                "isDefault", isDefault, "saveType", saveType, "uuid", templateUuid), callback, ResponseBase.class);
    }

    // 我的模板
    public static void listMyKeymaps(HttpResponseCallback callback) {
        get(ApiUrls.getCustomListUrl, null, callback, MyCreateListInfo.class);
    }

    /**
     * 模板广场：type 0 mine (uploaded), 1 recommended, 2 creative, 3 search by keyword.
     */
    public static void searchKeymaps(int type, String appUuid, int orderBy, String keyword, int pageNum, int pageSize,
                                     HttpResponseCallback callback) {
        get(ApiUrls.getZoneCustomListUrl, params("type", type, "appUuid", appUuid, "orderBy", orderBy,
                "keyword", keyword, "pageNum", pageNum, "pageSize", pageSize), callback, MyCreateListInfo.class);
    }

    /**
     * 模板内容；type 0 a template of mine, 1 a shared one.
     */
    public static void fetchKeymapByType(Object id, int type, HttpResponseCallback callback) {
        get(ApiUrls.getKeyMapByIdUrl, params("id", id, "type", type), callback, KeymapResponse.class);
    }

    // 游戏默认模板
    public static void getDefaultTemplate(String appUuid, HttpResponseCallback callback) {
        get(ApiUrls.getDefaultControllerUrl, params("appUuid", appUuid), callback, DefaultTemplateInfo.class);
    }

    // 复制（重命名保存）模板
    public static void updateKeymapInfo(String id, String appUuid, String name, String isDefault,
                                        HttpResponseCallback callback) {
        // Unlike the save calls, isDefault arrives here as a String and is sent as given; null
        // leaves it out.
        post(ApiUrls.copyCustomUrl, params("id", id, "appUuid", appUuid, "name", name, "isDefault", isDefault),
                callback, ResponseBase.class);
    }

    public static void deleteKeymap(String id, HttpResponseCallback callback) {
        // Sends a single id; the id-array endpoints below go through postArray instead of params.
        post(ApiUrls.deleteCustomUrl, params("id", id), callback, ResponseBase.class);
    }

    // 批量删除我的模板
    public static void fetchKeymapsByIds(String[] ids, HttpResponseCallback callback) {
        // Posts the ids to deleteBatchCustomUrl, the batch removal of own templates; the answer
        // parses only into ResponseBase and carries no template data.
        send(RequestFactory.postArray(ApiUrls.deleteBatchCustomUrl, ids), callback, ResponseBase.class);
    }

    /**
     * 是否已分享：code 0 not yet, 1 already shared.
     */
    public static void publishKeymap(String id, HttpResponseCallback callback) {
        get(ApiUrls.checkCustomZoneUrl, params("id", id), callback, ResponseBase.class);
    }

    // 分享（上传）模板
    public static void getKeymapDetail(String id, HttpResponseCallback callback) {
        // Posts the id to uploadCustomUrl, the share upload, while publishKeymap above only checks
        // the shared state with a GET.
        post(ApiUrls.uploadCustomUrl, params("id", id), callback, ResponseBase.class);
    }

    // 取消分享
    public static void unpublishKeymap(String id, HttpResponseCallback callback) {
        // Single-id counterpart of the batch unshare that follows.
        post(ApiUrls.deleteZoneCustomUrl, params("id", id), callback, ResponseBase.class);
    }

    // 批量取消分享
    public static void deleteKeymaps(String[] ids, HttpResponseCallback callback) {
        // Same array path as the batch delete of own templates, but against
        // deleteBatchZoneCustomUrl.
        send(RequestFactory.postArray(ApiUrls.deleteBatchZoneCustomUrl, ids), callback, ResponseBase.class);
    }

    // 模板审核消息
    public static void getTemplateNotice(HttpResponseCallback callback) {
        get(ApiUrls.getControllerMessageListUrl, null, callback, TemplateNoticeInfo.class);
    }
}
