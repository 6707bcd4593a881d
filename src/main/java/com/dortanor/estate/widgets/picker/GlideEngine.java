package com.dortanor.estate.widgets.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.concurrent.ExecutionException;

/**
 * 图片加载引擎，基于Glide
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * Created lazily. The lock is taken only while the instance is still null.
     */
    public static GlideEngine getInstance(){
        if (null == instance){
            synchronized (GlideEngine.class){
                if (null == instance){
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    private GlideEngine(){}

    /**
     * 加载相机中的图片文件
     * @param context 上下文
     * @param photo 图片
     * @param imageView 显示图片控件
     */
    @Override
    public void loadPhoto(Context context, String photo, ImageView imageView) {
        // 加载原生图，Gif格式可显示动画
        Glide.with(context).load(photo).into(imageView);
    }

    /**
     * 加载Gif格式图片文件
     * @param context 上下文
     * @param gif Gif图片
     * @param imageView 显示Gif控件
     */
    @Override
    public void loadGif(Context context, String gif, ImageView imageView) {
        // 加载GIF图
        Glide.with(context).load(gif).asGif().into(imageView);
    }

    /**
     * 加载Gif格式图片文件，但只显示Gif的第一帧
     * @param context 上下文
     * @param gif Gif图片
     * @param imageView 显示Gif控件
     */
    @Override
    public void loadGifAsBitmap(Context context, String gif, ImageView imageView) {
        // 仅加载GIF的第一帧
        Glide.with(context).load(gif).asBitmap().into(imageView);
    }

    /**
     * 同步加载缓存后的Bitmap，由于是同步的，建议在子线程中使用
     * @param context 上下文
     * @param photo 图片
     * @param width 加载缩放后的宽度
     * @param height 加载缩放后的高度
     * @return 返回Bitmap
     */
    @Override
    public Bitmap getCacheBitmap(Context context, String photo, int width, int height) throws InterruptedException, ExecutionException{
        // Blocks until the bitmap is decoded at width x height. A failed load surfaces as
        // ExecutionException.
        return Glide.with(context).load(photo).asBitmap().into(width, height).get();
    }

}
