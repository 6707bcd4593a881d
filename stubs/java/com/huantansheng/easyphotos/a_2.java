// Stand-in for EasyPhotos' obfuscated entry class a_2 (EasyPhotos): a(activity, showCamera, engine)
// starts building an album picker.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class a_2 {
    public static com.huantansheng.easyphotos.b.a_2 a(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        return new com.huantansheng.easyphotos.b.a_2(activity, showCamera, imageEngine);
    }
}
