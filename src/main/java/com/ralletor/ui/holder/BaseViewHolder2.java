package com.ralletor.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralletor.model.entitys.BaseResponse;

/**
 * <p>描述：BaseListUI 的 ViewHolder。holderType 0 为列表项，1 为头部，2 为加载更多的尾部，3 为占位。</p>
 */
public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    public int holderType;
    public Context context;

    public BaseViewHolder2(View itemView) {
        this(itemView, 0);
    }

    public BaseViewHolder2(View itemView, int holderType) {
        super(itemView);
        this.holderType = holderType;
        this.context = itemView.getContext();
    }

    /**
     * Called by the list for each item row; binds through bind.
     */
    public void bindData(T data, int position) {
        bind(data, position);
    }

    public void bind(T data, int position) {
    }

    /**
     * The header row (type 1) gets the latest list response.
     */
    public void handleResponse(BaseResponse response) {
    }

    /**
     * The footer row (type 2) gets the latest list response.
     */
    public void handleError(BaseResponse response) {
    }

    /**
     * Loads only while the holder's activity is alive.
     */
    public void loadImage(ImageView imageView, String url) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Like loadImage, with errorResId shown when the image cannot be loaded.
     */
    public void loadImageWithError(ImageView imageView, String url, int errorResId) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).error(errorResId).into(imageView);
    }
}
