// Stand-in for PictureSelector 2.x's PictureConfig (2.x is served only from JitPack; Maven Central's 3.x has another API).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** The intent extra that carries the chosen media (a list of LocalMedia) back to onActivityResult. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
