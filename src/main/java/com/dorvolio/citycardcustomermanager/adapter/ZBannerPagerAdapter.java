/*
 * Drives a ViewPager in which each page shows one banner. The page's tag is a single ZBannerBean,
 * whose image goes into the icon_1 view and whose tap opens a web page through ActivityNavigator
 * with the banner's name and url. The image URL is baseUrl followed by the bean's original-image
 * path. One constructor lets the caller set baseUrl, and the other keeps the field's default.
 * Loads go through Glide and are skipped when the Activity context is no longer usable.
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
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;

import java.util.List;

public class ZBannerPagerAdapter extends PagerAdapter {
    private List<View> pages;
    int[] iconIds = {R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6
            , R.id.icon_7, R.id.icon_8};
    Context context;

    /**
     * Default prefix, kept by the two-argument constructor and overwritten by the three-argument
     * one; no separator is inserted before the image path.
     */
    String baseUrl = "https://media.example/";
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The bean is read under the same key bindBanner writes, so an icon tapped before
            // binding has no bean and is ignored.
            ZBannerBean bannerBean = (ZBannerBean) v.getTag(R.layout.type_banner_z_item);
            if(bannerBean!=null){
                ActivityNavigator.openWebInfo(context,bannerBean.getAdv_name(),bannerBean.url);
            }
        }
    };
    public ZBannerPagerAdapter(Context context, List<View> pages,String baseUrl) {
        this.pages = pages;
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public ZBannerPagerAdapter(Context context, List<View> pages) {
        this.pages = pages;
        this.context = context;
    }

    /**
     * Only iconIds[0] is used, because the tag holds one bean rather than a list; untagged pages
     * stay unbound.
     */
    public void bindBanner(View view) {
        if (view.getTag() != null) {
            ZBannerBean bannerBean = (ZBannerBean) view.getTag();
            if(bannerBean!=null){
                ImageView icon = (ImageView) view.findViewById(iconIds[0]);
                loadImage(icon, baseUrl + bannerBean.getImgs_original());
                icon.setTag(R.layout.type_banner_z_item, bannerBean);
                icon.setOnClickListener(clickListener);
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
        // The page view doubles as its own key, so identity is the match test.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page get destroyed and re-created on notifyDataSetChanged, so
        // changed tags are picked up.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //增加页卡
        View view = pages.get(position);
        // The page is bound before it is added, so the banner listener is set when it appears.
        bindBanner(view);
        container.addView(view);
        return pages.get(position);
    }

    /**
     * Clears the view's earlier request, then loads only if the Activity is not destroyed (API 17
     * and later) or not finishing (older versions). Non-Activity contexts always load.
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
