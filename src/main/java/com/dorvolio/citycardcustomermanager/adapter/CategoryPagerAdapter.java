/*
 * Feeds a ViewPager of category pages; each page is a prebuilt view whose tag holds the list of
 * categories it shows. instantiateItem binds a page with bindCategories and then adds it to the
 * container. bindCategories fills one numbered slot per category with label, image and a shared
 * click listener, and shows or hides the second row. The category record is stored on each slot,
 * so the one listener can tell which slot was clicked. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds and rebinds every page.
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
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;

import java.util.List;

public class CategoryPagerAdapter extends PagerAdapter {

     /**
      * Slot i uses iconIds[i], so a page can hold at most eight categories before the index runs
      * past the array.
      */
     int[] iconIds = new int[]{R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6, R.id.icon_7, R.id.icon_8};
     Context context;
    //点击事件
    View.OnClickListener clickListener;
    private List<View> views;

    public CategoryPagerAdapter(Context context, List<View> views, View.OnClickListener clickListener) {
        this.views = views;
        this.clickListener = clickListener;
        this.context = context;
    }

    public void bindCategories(View pager){
        if (pager.getTag() != null ){
            // Unchecked cast: the tag must be a List of CategorysBean.
            List<StoreHomeResponse.DataBean.CategorysBean> data = (List<StoreHomeResponse.DataBean.CategorysBean>) pager.getTag();
            int size = data.size();
            for (int i =0; i < size; i ++){
                StoreHomeResponse.DataBean.CategorysBean sh = data.get(i);
                // Layout tags number slots from 1, hence i+1: the first category goes into text_1
                // and layout_1.
                TextView label = (TextView) pager.findViewWithTag("text_"  + (i+1));
                // A missing label is skipped, but the icon and the layout_ slot must exist for
                // every index.
                if(label != null ){
                    label.setText(sh.name);
                }
                ImageView icon = (ImageView) pager.findViewById(iconIds[i]);

                loadImage(icon,  ""+sh.imgs_original);

                View itemView =pager.findViewWithTag("layout_"+(i+1));
                // Keyed by R.layout.typeitem so the click listener can fetch the category back
                // from the clicked view.
                itemView.setTag(R.layout.typeitem,sh);
                itemView.setOnClickListener(clickListener);
            }
            //大于4个，第二行可见
            if (size > 4){
                pager.findViewById(R.id.content_2).setVisibility(View.VISIBLE);
            }else {
                pager.findViewById(R.id.content_2).setVisibility(View.GONE);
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
        // Views are reused, so destroyItem must remove a page before it is added again.
        View pager = views.get(position);
        bindCategories(pager);
        container.addView(pager);
        return views.get(position);
    }

   public void loadImage(ImageView iconView, String url) {
        // Drops any pending load on this view before starting the new one.
        Glide.clear(iconView);
        // Skips loading when the Activity is destroyed (checked on API 17+) or finishing (older
        // versions), since Glide will not start a load for a destroyed Activity.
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
            Glide.with(context )
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iconView);
        }
    }
}
