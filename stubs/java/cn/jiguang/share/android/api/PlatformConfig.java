// Stand-in for JShare's PlatformConfig (JShare is served on no Maven repository): the platforms the app shares to.
package cn.jiguang.share.android.api;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only each platform's app id, which JShareInterface.share checks; secrets, the QQ key and
 * the redirect URL are ignored.
 */
public class PlatformConfig {
    final Map<String, String> appIds = new HashMap<>();

    public PlatformConfig setWechat(String appId, String appSecret) {
        appIds.put(Wechat.Name, appId);
        appIds.put(WechatMoments.Name, appId);
        return this;
    }

    public PlatformConfig setQQ(String appId, String appKey) {
        appIds.put(QQ.Name, appId);
        appIds.put(QZone.Name, appId);
        return this;
    }

    public PlatformConfig setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        appIds.put(SinaWeibo.Name, appKey);
        return this;
    }
}
