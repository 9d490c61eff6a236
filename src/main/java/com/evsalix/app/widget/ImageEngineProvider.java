/*
 * Hands the picture selector's image loads to Glide through one shared instance, which getInstance
 * creates on first use.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器使用的 Glide 图片加载引擎（单例）
 */
public class ImageEngineProvider implements ImageEngine {
    private static ImageEngineProvider instance;

    private ImageEngineProvider() {
    }

    public static ImageEngineProvider getInstance() {
        // The second null check runs under the class lock, so two threads that both saw null
        // before locking do not each create an instance.
        if (instance == null) {
            synchronized (ImageEngineProvider.class) {
                if (instance == null) {
                    instance = new ImageEngineProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
