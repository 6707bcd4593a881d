// Stand-in for EasyPhotos' obfuscated album builder b.a_2 (the AlbumBuilder that a_2.a(...) hands
// out): the same settings and d(int) start as Builder.AlbumBuilder.
package com.huantansheng.easyphotos.b;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class a_2 extends AlbumBuilder {
    public a_2(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        super(activity, showCamera, imageEngine);
    }
}
