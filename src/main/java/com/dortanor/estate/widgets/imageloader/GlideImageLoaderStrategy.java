/*
 * Loads images into ImageViews with Glide and applies a Wi-Fi-only rule to URL loads. A URL
 * request goes through loadImage(Context, ImageLoader), which loads normally when the only-Wi-Fi
 * setting is off or when the request's wifiStrategy is not 1. With strategy 1 and no Wi-Fi, it
 * uses a stream loader whose fetcher always fails, so the picture can only come from Glide's
 * caches. Resource and file loads skip this rule and set no placeholders. Every call binds Glide
 * to the application context rather than to an Activity.
 */
package com.dortanor.estate.widgets.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.dortanor.estate.utils.SettingUtils;
import com.dortanor.estate.utils.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

    @Override public void loadImage(Context context, ImageLoader imageLoader) {
        if (!SettingUtils.getOnlyWifiLoadImg()){
            loadWithGlide(context, imageLoader);
            return;
        }
        // Strategy 1, the Builder default, is the only value that checks Wi-Fi; any other value
        // loads as if the setting were off.
        switch (imageLoader.getWifiStrategy()) {
            case 1: {
                if (SystemUtil.isWifiConnected()) {
                    loadWithGlide(context, imageLoader);
                } else {
                    loadWithStreamFetcher(context, imageLoader);
                }
                break;
            }
            default: {
                loadWithGlide(context, imageLoader);
                break;
            }
        }
    }

    @Override public void loadImage(Context context, String url, ImageView imageView) {
        // This shortcut builds a request with the Builder defaults, so it gets the default
        // placeholder and error drawable and strategy 1.
        loadImage(context, new ImageLoader.Builder().url(url).imgView(imageView).build());
    }

    @Override public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(resId).asBitmap().into(imageView);
    }

    @Override public void loadImage(Context context, File file, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(file).asBitmap().into(imageView);
    }

    private void loadWithGlide(Context context, ImageLoader imageLoader) {
        Glide.with(context.getApplicationContext())
                .load(imageLoader.getUrl())
                .asBitmap()
                .placeholder(imageLoader.getPlaceHolder())
                .error(imageLoader.getErrorHolder())
                .into(imageLoader.getImgView());
    }

    /**
     * Glide still looks in its memory and disk caches before calling the fetcher. The fetcher's
     * getId returns the URL, so cache entries are keyed by the URL string. When nothing is cached,
     * loadData throws an IOException and the error drawable is shown.
     */
    private void loadWithStreamFetcher(Context context, ImageLoader imageLoader) {
        Glide.with(context.getApplicationContext())
                .using(new StreamModelLoader<String>() {
                    @Override public DataFetcher<InputStream> getResourceFetcher(String model,
                            int width, int height) {
                        return createFetcher(model, width, height);
                    }

                    DataFetcher<InputStream> createFetcher(final String model, int width,
                            int height) {
                        return new DataFetcher<InputStream>() {
                            @Override public String getId() {
                                return model;
                            }

                            @Override public void cleanup() {

                            }

                            @Override public void cancel() {

                            }

                            @Override public InputStream loadData(Priority priority)
                                    throws Exception {
                                return fetchStream(priority);
                            }

                            InputStream fetchStream(Priority priority) throws IOException {
                                throw new IOException();
                            }
                        };
                    }
                })
                .load(imageLoader.getUrl())
                .asBitmap()
                .placeholder(imageLoader.getPlaceHolder())
                .error(imageLoader.getErrorHolder())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageLoader.getImgView());
    }
}
