/*
 * Feeds a ViewPager from a caller-supplied list of prebuilt page views, where each page's tag
 * holds a list of industry entries. When the pager asks for a page, instantiateItem fills that
 * page's slots with names, remote logos and the provider's click listener, then attaches the page
 * to the container. Entry i maps to the views tagged "text_(i+1)" and "layout_(i+1)" and to the
 * icon id at iconIds[i]. Logo loads go through Glide and are started only while an Activity
 * context is still alive.
 */
package com.dorvolio.citycardcustomermanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.ralletor.base.ClickListenerProvider;

import java.util.List;

public class IndustryLabelPagerAdapter extends PagerAdapter {
    private List<View> pages;
    /**
     * Slot ids in display order: the list index, not the order of views in the layout, decides
     * which icon gets which logo.
     */
    int[] iconIds = {R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6
            , R.id.icon_7, R.id.icon_8};
    Context context;
    ClickListenerProvider clickProvider;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public IndustryLabelPagerAdapter(Context context, List<View> pages, ClickListenerProvider clickProvider) {
        this.pages = pages;
        this.context = context;
        this.clickProvider = clickProvider;
    }

    /**
     * Pages without a tag are left untouched. For a list of six entries, entries 0 to 5 fill slots
     * 1 to 6, and the second row is shown.
     */
    public void bindIndustryLabels(View view) {
        if (view.getTag() != null) {
            List<SubHomeResponse.DataBean.IndustryBean> industryBeans = (List<SubHomeResponse.DataBean.IndustryBean>) view.getTag();
            int size = industryBeans.size();
            for (int i = 0; i < size; i++) {
                SubHomeResponse.DataBean.IndustryBean industryBean = industryBeans.get(i);
                // Text slots are found by tag, so index 0 looks up "text_1"; a page with no such
                // view just skips the name.
                View textView = view.findViewWithTag("text_"+(i+1));
                if(textView!=null){
                    ((TextView)textView).setText(industryBean.getIndustry_name());
                }
                ImageView icon = (ImageView) view.findViewById(iconIds[i]);
                String imgUrl = "https://media.example/" + industryBean.getLogo();

                loadImage(icon, imgUrl);
                View itemLayout = view.findViewWithTag("layout_"+(i+1));
                // The entry is stored under the typeitem layout id as key, so a listener reading
                // that key can tell which industry was tapped.
                itemLayout.setTag(R.layout.typeitem, industryBean);
                itemLayout.setOnClickListener(clickProvider.getClickListener());
            }
            View secondLayout = view.findViewById(R.id.content_2);
            // content_2 is shown only for more than four entries: five entries show it, four or
            // fewer hide it.
            if(size>4){
                secondLayout.setVisibility(View.VISIBLE);
            }
            else{
                secondLayout.setVisibility(View.GONE);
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
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so each page
        // is rebound from its current tag.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //增加页卡
        View view = pages.get(position);
        bindIndustryLabels(view);
        container.addView(view);
        return pages.get(position);
    }

    /**
     * Clears any earlier request on the view first, so a reused slot does not end up with an older
     * logo. On API 17 and later it checks isDestroyed; older versions lack that method, so
     * isFinishing is used instead. A context that is not an Activity always loads.
     * DiskCacheStrategy.SOURCE caches the downloaded source data.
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
