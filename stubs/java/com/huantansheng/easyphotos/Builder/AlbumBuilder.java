// Stand-in for EasyPhotos' Builder.AlbumBuilder, obfuscated members kept as the app calls them:
// a(String) file provider authority, a(int) how many photos may be picked, c(int) / b(int)
// minimum width / height in pixels, a(long) minimum file size in bytes, d(int) opens the album
// (ui.EasyPhotosActivity) for a result under that request code.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.image.view.ImageSelectorActivity;

public class AlbumBuilder {

    private final Activity activity;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private int minWidth;
    private int minHeight;
    private long minFileSize;

    public AlbumBuilder(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder a(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public AlbumBuilder a(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder c(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public AlbumBuilder b(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public AlbumBuilder a(long minFileSize) {
        this.minFileSize = minFileSize;
        return this;
    }

    public void d(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_NUM, count);
        intent.putExtra(ImageSelectorActivity.EXTRA_SELECT_MODE,
                count == 1 ? ImageSelectorActivity.MODE_SINGLE : ImageSelectorActivity.MODE_MULTIPLE);
        intent.putExtra(EasyPhotosActivity.EXTRA_MIN_WIDTH, minWidth);
        intent.putExtra(EasyPhotosActivity.EXTRA_MIN_HEIGHT, minHeight);
        intent.putExtra(EasyPhotosActivity.EXTRA_MIN_FILE_SIZE, minFileSize);
        activity.startActivityForResult(intent, requestCode);
    }
}
