/*
 * Adapts the banner widget's image loading to ImageLoaderUtil; each path is cast to String, so a
 * path of any other type throws ClassCastException.
 */
package com.dortanor.estate.module.property.util;

import android.content.Context;
import android.widget.ImageView;

import com.dortanor.estate.widgets.imageloader.ImageLoaderUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * <p/> 加载banner图片
 */

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoaderUtil.getInstance().loadImage(context, (String)path, imageView);
    }

}
