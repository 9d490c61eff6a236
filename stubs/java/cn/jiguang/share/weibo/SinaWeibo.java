// Stand-in for JShare's SinaWeibo platform (JShare is served on no Maven repository).
package cn.jiguang.share.weibo;

import cn.jiguang.share.android.api.Platform;

public class SinaWeibo extends Platform {
    public static final String Name = "SinaWeibo";

    public SinaWeibo() {
        super(Name);
    }
}
