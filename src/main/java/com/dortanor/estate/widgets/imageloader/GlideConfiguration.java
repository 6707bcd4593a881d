/*
 * Glide module that sends network image loads through OkHttp and sets the cache sizes and decode
 * format that Glide is built with.
 */
package com.dortanor.estate.widgets.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.ralletor.data.ServerRedirect;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class GlideConfiguration extends OkHttpGlideModule {
    @Override public void registerComponents(Context context, Glide glide) {
        // pictures load over OkHttp, through the app's server setting as its other clients do
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(ServerRedirect.apply(new OkHttpClient.Builder()).build()));
    }

    @Override public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        builder.setDiskCache(
                new InternalCacheDiskCacheFactory(context, "image_cache", 80 * 1024 * 1024));
        // The memory cache and the bitmap pool each get 8 MiB.
        builder.setMemoryCache(new LruResourceCache(8 * 1024 * 1024));
        builder.setBitmapPool(new LruBitmapPool(8 * 1024 * 1024));
        // ARGB_8888 takes 4 bytes per pixel, so a 1000 by 1000 bitmap needs about 4 MB of the 8
        // MiB pool; it is a preference, not a guarantee.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
