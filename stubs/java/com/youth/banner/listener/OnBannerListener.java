// Stand-in for youth Banner's OnBannerListener: a tap on the banner page at a position of the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
