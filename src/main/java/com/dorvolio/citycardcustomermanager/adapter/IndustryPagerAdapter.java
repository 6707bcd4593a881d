/*
 * Supplies prebuilt page views to a ViewPager, where each page's tag holds a list of industry
 * entries that instantiateItem binds before adding the page to the container. Entry i loads its
 * logo into the icon at iconIds[i], stores itself on that icon and gets the provider's click
 * listener, so the icon itself is the tap target. Images load through Glide only while an Activity
 * context is still usable.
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
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.ralletor.base.ClickListenerProvider;

import java.util.List;

public class IndustryPagerAdapter extends PagerAdapter {
    private List<View> pages;
    int[] iconIds = {R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6
            , R.id.icon_7, R.id.icon_8};
    Context context;
    ClickListenerProvider clickProvider;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public IndustryPagerAdapter(Context context, List<View> pages, ClickListenerProvider clickProvider) {
        this.pages = pages;
        this.context = context;
        this.clickProvider = clickProvider;
    }

    /**
     * Untagged pages are skipped. For a tagged list of three, icon_1 to icon_3 are bound, and
     * icon_4 to icon_8 keep whatever they already showed.
     */
    public void bindIndustries(View view) {
        if (view.getTag() != null) {
            List<SubHomeResponse.DataBean.IndustryBean> industryBeans = (List<SubHomeResponse.DataBean.IndustryBean>) view.getTag();
            int size = industryBeans.size();
            for (int i = 0; i < size; i++) {
                SubHomeResponse.DataBean.IndustryBean industryBean = industryBeans.get(i);
                ImageView icon = (ImageView) view.findViewById(iconIds[i]);
                String imgUrl = "https://media.example/" + industryBean.getLogo();

                loadImage(icon, imgUrl);
                // Keyed by the typeitem layout id, so the shared listener can recover the tapped
                // industry from the clicked view.
                icon.setTag(R.layout.typeitem, industryBean);
                icon.setOnClickListener(clickProvider.getClickListener());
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
        // Each page key is the page view itself, so an identity comparison is enough to match
        // them.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged, which reruns
        // bindIndustries against the current tag.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //增加页卡
        View view = pages.get(position);
        bindIndustries(view);
        container.addView(view);
        return pages.get(position);
    }

    /**
     * Drops the icon's prior request, then loads only if the Activity is not destroyed (API 17 and
     * later, where isDestroyed exists) or not finishing (older versions). Any other context loads
     * unconditionally.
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
