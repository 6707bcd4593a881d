/*
 * Feeds a ViewPager from a list of page views built beforehand, each carrying its banner image
 * record in its tag. When the pager asks for a page, instantiateItem binds that view by loading
 * the record's image through Glide into its first icon slot, then attaches it to the container.
 * destroyItem detaches it again, so the same view object can be added later. Because
 * getItemPosition always answers POSITION_NONE, notifyDataSetChanged makes the pager drop and
 * re-instantiate every page, which rebinds each image.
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
import com.dorvolio.citycardcustomermanager.response.ProductDetailsResponse;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

     /**
      * Only iconIds[0] is used here, so each page layout must contain that id.
      */
     int[] iconIds = new int[]{R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6, R.id.icon_7, R.id.icon_8};
     Context context;
    /**
     * Prepended to every image path in bindBanner; only the three-argument constructor sets it.
     */
    String url_pre = "";

    private List<View> views;

    public BannerPagerAdapter(Context context, List<View> views) {
        this.views = views;
        this.context = context;
    }

    public BannerPagerAdapter(Context context, List<View> views, String reduce) {
        this.views = views;
        this.context = context;
        this.url_pre = reduce;
    }

    public void bindBanner(View pager){
        // The tag must be a ShopimgurlsBean or the cast throws ClassCastException; a page with no
        // tag is added unbound.
        if (pager.getTag() != null ){
            ProductDetailsResponse.DataBean.ShopimgurlsBean sh = (ProductDetailsResponse.DataBean.ShopimgurlsBean) pager.getTag();
            if (sh != null){
                ImageView icon = (ImageView) pager.findViewById(iconIds[0]);
                loadImage(icon,  ""+url_pre +sh.getImgs_original());
                // Stores the record on the icon under this key so a click handler on the icon can
                // read it back.
                icon.setTag(R.layout.product_details_banner_item, sh);

            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if( views != null && views.size()>0){
            return views.size();
        }else{
            return 0;
        }
    }

    @Override
    public int getItemPosition(Object object) {
            return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused rather than inflated, so destroyItem must have removed a page before it
        // is added again, or addView throws because the view still has a parent.
        View pager = views.get(position);
        bindBanner(pager);
        container.addView(pager);
        return views.get(position);
    }

   public void loadImage(ImageView iconView, String url) {
        // Cancels any earlier request on this view first, so a late image cannot land over the new
        // one.
        Glide.clear(iconView);
        // Glide will not start a load for a destroyed Activity, so loading is skipped then;
        // isDestroyed exists only from API 17, so older devices check isFinishing instead.
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context ).isDestroyed()) {
                    Glide.with(context )
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iconView);
                }
            } else {
                if (!((Activity) context ).isFinishing()) {
                    Glide.with(context ).load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iconView);
                }
            }
        } else {
            // A non-Activity context, such as the application context, always loads.
            Glide.with(context )
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iconView);
        }
    }
}
