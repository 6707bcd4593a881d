/*
 * Holds one lazily made instance. Every overload passes its arguments unchanged to the single
 * strategy instance.
 */
package com.dortanor.estate.widgets.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Entry point for image loading; hands each call to the Glide strategy.
 */
public class ImageLoaderUtil {

    private static ImageLoaderUtil instance;
    /**
     * Created with the singleton and shared by every call.
     */
    private final BaseImageLoaderStrategy strategy = new GlideImageLoaderStrategy();

    /**
     * synchronized so concurrent first calls make only one instance.
     */
    public static synchronized ImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    public void loadImage(Context context, ImageLoader imageLoader) {
        strategy.loadImage(context, imageLoader);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        strategy.loadImage(context, url, imageView);
    }

    public void loadImage(Context context, int resId, ImageView imageView) {
        strategy.loadImage(context, resId, imageView);
    }
}
