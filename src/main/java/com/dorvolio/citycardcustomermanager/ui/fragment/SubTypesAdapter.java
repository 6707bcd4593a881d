/*
 * Builds a list screen whose header can show a paged banner strip with a row of dots, and whose
 * rows use a layout chosen by the host's name. createHeaderView must run before showBanners,
 * because showBanners looks up its views inside headerView. Each call to showBanners rebuilds the
 * pager's pages and the dots from the given list. createItemHolder picks item_financial with
 * BusinessItemHolder for "financial", "education" and "medical", and item_business with
 * BusinessHolder otherwise.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.dorvolio.citycardcustomermanager.adapter.ZBannerPagerAdapter;
import com.dorvolio.citycardcustomermanager.response.BusinessSubTypeResponse;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.viewholder.BusinessHolder;
import com.dorvolio.citycardcustomermanager.viewholder.BusinessItemHolder;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;
import java.util.List;

public class SubTypesAdapter extends BaseListUI<BusinessHolder,InfoView>{


    public SubTypesAdapter(InfoView context, ListOptions options) {
        super(context, options);
    }


    /**
     * Looked up again from headerView on every showBanners call; dotViews is only assigned when
     * the list is non-empty.
     */
    ChildViewPager bannerPager;
    LinearLayout dotLayout;
    FrameLayout bannerContainer;
    View[] dotViews;
    public View headerView;

    /**
     * 创建ListView的头，交给子类实现
     */
    @Override
    public View createHeaderView(){
        headerView =  LayoutInflater.from(context).inflate(R.layout.item_sub_types_header, null);
        return headerView;
    }

    /**
     * Needs headerView from createHeaderView; without it the first findViewById call throws. The
     * divider line is set before the empty check, so it is updated even when no banners are shown.
     */
    public void showBanners(List<BusinessSubTypeResponse.DataBean.BannerBean> banners){
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.sub_header_content);
        bannerPager = (ChildViewPager) headerView.findViewById(R.id.sub_header_adgallery);
        dotLayout = (LinearLayout) headerView.findViewById(R.id.sub_header_ovalLayout);
        String name = host.getName();
        View line =  headerView.findViewById(R.id.line);
        if ("financial".equals(name)||"education".equals(name)||"medical".equals(name)){
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }
        // A null or empty list hides the whole banner area and returns, leaving any earlier pager
        // adapter and dots in place.
        if (banners==null||banners.size()==0){
            bannerContainer.setVisibility(View.GONE);
            return;
        }else {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        int size = banners.size();//获取广告个数
        try {
            // Clears the dots from an earlier call so that repeated calls do not add duplicates.
            dotLayout.removeAllViews();
            // Each dot is a square sized by the pointsize dimension, with a 2dp margin on both
            // sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(context.getResources().getDimension(R.dimen.pointsize)),
                    (int)(context.getResources().getDimension(R.dimen.pointsize)));
            ArrayList<View> galleryPics = new ArrayList<>();
            ZBannerBean bannerBean = null;
            params.leftMargin = DensityUtil.dip2px(this.context, 2.0F);
            params.rightMargin = DensityUtil.dip2px(this.context, 2.0F);
            dotViews = new View[size];
            // Example with three banners: three pages are inflated, each tagged with a ZBannerBean
            // holding that banner's imgs_original. Three dots are added, dot 0 with
            // dot_type_focuse and dots 1 and 2 with dot_focused.
            for (int i = 0; i < size; i++) {
                View convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_type_header_item, null);
                bannerBean = new ZBannerBean();
                bannerBean.imgs_original = banners.get(i).getImgs_original();
                convertView.setTag(bannerBean);
                galleryPics.add(convertView);
                dotViews[i] = new View(context);
                if (i == 0) {
                    dotViews[i].setBackgroundResource(R.drawable.dot_type_focuse);
                } else {
                    dotViews[i].setBackgroundResource(R.drawable.dot_focused);
                }
                dotLayout.addView(dotViews[i], params);
            }
            // A single banner gets no dots, since there is nothing to page between.
            if (size==1){
                dotLayout.setVisibility(View.GONE);
            }else {
                dotLayout.setVisibility(View.VISIBLE);
            }
            ZBannerPagerAdapter adapter = new ZBannerPagerAdapter(context, galleryPics);
            bannerPager.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 创建Item的ViewHolder交给子类实现
     */
    @Override
    public BusinessHolder createItemHolder(ViewGroup parent){
        String mainType = host.getName();
        // The three named types inflate the same item_financial layout and holder; only other
        // names, including null, use item_business.
        if ("financial".equals(mainType)){
            View view = LayoutInflater.from(context).inflate(R.layout.item_financial, null);
            view.setOnClickListener(host.getClickListener());
            return new BusinessItemHolder(view, 0,host);
        }else if ("education".equals(mainType)){
            View view = LayoutInflater.from(context).inflate(R.layout.item_financial, null);
            view.setOnClickListener(host.getClickListener());
            return new BusinessItemHolder(view, 0,host);
        }else if ("medical".equals(mainType)){
            View view = LayoutInflater.from(context).inflate(R.layout.item_financial, null);
            view.setOnClickListener(host.getClickListener());
            return new BusinessItemHolder(view, 0,host);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_business, null);
            view.setOnClickListener(host.getClickListener());
            return new BusinessHolder(view, 0,host);
        }
    }

    /**
     * 创建默认的ViewHolder交给子类实现
     */
    @Override
    public BusinessHolder createHolder(View convertView, int position){
        // Wraps an existing convertView at its position; unlike createItemHolder, it always uses
        // BusinessHolder.
        return new BusinessHolder(convertView, position,host);
    }
}
