// Stand-in for PictureSelector 2.x's ImageEngine (2.x is served only from JitPack): how the picker loads pictures.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
