// Stand-in for EasyPhotos' album screen (ui.EasyPhotosActivity): the album of
// com.image.view.ImageSelectorActivity, offering only images at least the builder's minimum
// width, height and file size, and returning the chosen paths with RESULT_OK as the
// ArrayList<String> extra "keyOfEasyPhotosResultPaths" that the callers read.
package com.huantansheng.easyphotos.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.image.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

public class EasyPhotosActivity extends ImageSelectorActivity {

    public static final String EXTRA_MIN_WIDTH = "minWidth";
    public static final String EXTRA_MIN_HEIGHT = "minHeight";
    public static final String EXTRA_MIN_FILE_SIZE = "minFileSize";
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";

    @Override
    protected boolean accept(File file) {
        if (!super.accept(file) || file.length() < getIntent().getLongExtra(EXTRA_MIN_FILE_SIZE, 0)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth >= getIntent().getIntExtra(EXTRA_MIN_WIDTH, 0)
                && options.outHeight >= getIntent().getIntExtra(EXTRA_MIN_HEIGHT, 0);
    }

    @Override
    protected void deliver(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_PATHS, paths));
        finish();
    }
}
