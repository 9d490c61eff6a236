// Stand-in for JShare's QZone platform (JShare is served on no Maven repository).
package cn.jiguang.share.qqmodel;

import cn.jiguang.share.android.api.Platform;

public class QZone extends Platform {
    public static final String Name = "QZone";

    public QZone() {
        super(Name);
    }
}
