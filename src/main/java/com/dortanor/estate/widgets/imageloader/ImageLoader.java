/*
 * Immutable description of one image load, read by GlideImageLoaderStrategy: URL, target
 * ImageView, placeholder and error drawables, Wi-Fi strategy and display settings. It can only be
 * created through the nested Builder, because the constructor is private.
 */
package com.dortanor.estate.widgets.imageloader;

import android.widget.ImageView;

import com.dortanor.estate.R;

public class ImageLoader {
    private String url;
    private int placeHolder;
    private int errorHolder;
    private ImageView imgView;
    private int type;
    private int wifiStrategy;
    private boolean circleCrop;
    private int radius;


    public int getErrorHolder() {
        return errorHolder;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public int getRadius() {
        return radius;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWifiStrategy() {
        return wifiStrategy;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    /**
     * Copies every Builder value once, so later changes to the Builder do not affect a request
     * that is already built.
     */
    private ImageLoader(Builder builder) {
        type = builder.type;
        this.url = builder.url;
        this.placeHolder = builder.placeHolder;
        this.errorHolder = builder.errorHolder;
        this.imgView = builder.imgView;
        this.wifiStrategy = builder.wifiStrategy;
        this.circleCrop = builder.circleCrop;
        this.radius = builder.radius;
    }


    /**
     * Defaults are an empty URL, the default place-holder drawable for both placeholder and error,
     * no view, type 2, Wi-Fi strategy 1, no circle crop and radius 0.
     */
    public static class Builder {
        private String url = "";
        private int placeHolder = R.drawable.estate_ic_def_place_holder;
        private int errorHolder = R.drawable.estate_ic_def_place_holder;
        /**
         * This must be set before loading, because the strategy passes it straight to Glide's into
         * call.
         */
        private ImageView imgView = null;
        private int type = 2;
        private int wifiStrategy = 1;
        private boolean circleCrop = false;
        private int radius = 0;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder errorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * Only the value 1 makes GlideImageLoaderStrategy check for Wi-Fi when the only-Wi-Fi
         * setting is on.
         */
        public Builder strategy(int wifiStrategy) {
            this.wifiStrategy = wifiStrategy;
            return this;
        }

        public Builder circleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
