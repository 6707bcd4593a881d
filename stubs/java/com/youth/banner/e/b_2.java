// Stand-in for youth Banner's obfuscated transformer e.b_2 (the default page transformer): pages
// slide in and out with a slight fade.
package com.youth.banner.e;

import android.support.v4.view.ViewPager;
import android.view.View;

public class b_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f - Math.abs(position) * 0.3f);
    }
}
