/*
 * Lazily created singleton that PictureSelector calls to draw images; createGlideEngine builds it
 * on first use and loadImage hands each URL straight to Glide with no extra request options.
 */
package com.lu99.lailu.tools;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image loader, backed by Glide; one shared instance.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // When context is an Activity, Glide ties this request to that activity's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
