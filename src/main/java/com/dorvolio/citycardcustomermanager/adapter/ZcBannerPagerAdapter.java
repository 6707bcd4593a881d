/*
 * Supplies prebuilt banner pages to a ViewPager, where each page's tag is a list of ZBannerBean.
 * On instantiation, bean i loads baseUrl plus its original-image path into the icon at iconIds[i],
 * is stored on that icon, and gets the click listener from the supplied provider, so tap handling
 * lives outside the adapter. Glide loads run only while an Activity context is alive.
 */
package com.dorvolio.citycardcustomermanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.ralletor.base.ClickListenerProvider;

import java.util.List;

public class ZcBannerPagerAdapter extends PagerAdapter {
    private List<View> pages;
    int[] iconIds = {R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6
            , R.id.icon_7, R.id.icon_8};
    Context context;


    /**
     * Prepended to each image path as given; no separator is added between the two.
     */
    String baseUrl;
    ClickListenerProvider clickProvider;

    public ZcBannerPagerAdapter(Context context, List<View> pages, ClickListenerProvider clickProvider, String baseUrl) {
        this.pages = pages;
        this.context = context;
        this.clickProvider = clickProvider;
        this.baseUrl = baseUrl;
    }

    public void   bindIcons(View view) {
        if (view.getTag() != null) {
            List<ZBannerBean> bannerBeans = (List<ZBannerBean>) view.getTag();
            int size = bannerBeans.size();
            for (int i = 0; i < size; i++) {
                ZBannerBean bannerBean = bannerBeans.get(i);
                // If the page layout lacks the icon for this index, findViewById returns null and
                // that bean is skipped instead of failing.
                ImageView icon = (ImageView) view.findViewById(iconIds[i]);
                if(icon!=null){
                    String imgUrl=baseUrl+bannerBean.getImgs_original();
                    loadImage(icon, imgUrl);
                    // Stored under the type_banner_zc_item key, so a listener reading that key
                    // gets the tapped banner.
                    icon.setTag(R.layout.type_banner_zc_item,bannerBean);
                    icon.setOnClickListener(clickProvider.getClickListener());
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);  //删除页卡
    }

    @Override
    public int getCount() {  //获得页卡数
        if (pages != null && pages.size() > 0) {
            return pages.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {  //判断是否由对象生成界面
        // Pages are their own keys, so identity comparison suffices.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild all pages, rerunning bindIcons with
        // each page's current tag.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //增加页卡
        View view = pages.get(position);
        // Binding happens before addView, so listeners are set by the time the page appears.
        bindIcons(view);
        container.addView(view);
        return pages.get(position);
    }

    /**
     * Cancels any earlier load on the view, then starts a new one only if the Activity is not
     * destroyed (API 17 and later) or not finishing (older versions). Other contexts always load.
     */
    public void loadImage(ImageView imageView, String url) {
        Glide.clear(imageView);
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isDestroyed())
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            } else {
                if (!((Activity) context).isFinishing())
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }

        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }
}
