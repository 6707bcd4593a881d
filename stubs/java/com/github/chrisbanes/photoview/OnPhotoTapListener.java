// Stand-in for PhotoView's OnPhotoTapListener: a tap inside the shown image, x and y as fractions.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
