// Stand-in for PictureSelector 2.x's PictureMimeType (2.x is served only from JitPack).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
