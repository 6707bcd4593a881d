// Stand-in for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos): createAlbum(activity,
// showCamera, engine) starts building an album picker.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, showCamera, imageEngine);
    }
}
