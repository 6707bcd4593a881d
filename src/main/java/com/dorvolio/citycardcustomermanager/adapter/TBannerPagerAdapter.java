/*
 * Pages a list of banner views in a ViewPager. Each page's tag is a list of TBannerBean, and each
 * bean's original image is loaded into the icon at the matching index of iconIds. Tapping an icon
 * reads the bean back from the view's tag and opens a web page through ActivityNavigator with the
 * banner's name and url. The adapter handles taps with its own listener. Image loads are skipped
 * once the Activity context is gone.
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
import com.dorvolio.citycardcustomermanager.entity.TBannerBean;

import java.util.List;

public class TBannerPagerAdapter extends PagerAdapter {
    private List<View> pages;
    int[] iconIds = {R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6
            , R.id.icon_7, R.id.icon_8};
    Context context;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An icon with no bean under this key, for example one never bound here, is ignored,
            // so tapping it does nothing.
            TBannerBean bannerBean = (TBannerBean) v.getTag(R.layout.type_banner_t_item);
            if(bannerBean!=null){
                ActivityNavigator.openWebInfo(context,bannerBean.getAdv_name(),bannerBean.url);
            }
        }
    };

    public TBannerPagerAdapter(Context context, List<View> pages) {
        this.pages = pages;
        this.context = context;
    }

    /**
     * Entry 0 of the tag list goes to icon_1, entry 1 to icon_2, and so on; pages without a tag
     * are left unbound.
     */
    public void   bindIcons(View view) {
        if (view.getTag() != null) {
            List<TBannerBean> bannerBeans = (List<TBannerBean>) view.getTag();
            int size = bannerBeans.size();
            for (int i = 0; i < size; i++) {
                TBannerBean bannerBean = bannerBeans.get(i);
                ImageView icon = (ImageView) view.findViewById(iconIds[i]);
                String imgUrl="https://media.example/"+bannerBean.getImgs_original();
                loadImage(icon, imgUrl);
                // This key must match the one clickListener reads; with a different key every tap
                // would find null and do nothing.
                icon.setTag(R.layout.type_banner_t_item,bannerBean);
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
        // Pages are their own keys, so identity comparison matches a page to the object returned
        // by instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // A data-set change destroys and re-creates every page, rebinding each from its current
        // tag.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //增加页卡
        View view = pages.get(position);
        // Binding runs before addView, so the page enters the container with its listeners already
        // in place.
        bindIcons(view);
        container.addView(view);
        return pages.get(position);
    }

    /**
     * Clears the previous request on the view, then loads only while the Activity is alive:
     * isDestroyed on API 17 and later, isFinishing before that, and no check for non-Activity
     * contexts.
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
