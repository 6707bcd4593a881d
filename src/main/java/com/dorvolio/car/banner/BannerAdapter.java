/*
 * Supplies a ViewPager with a fixed list of pre-built page views, filling each page from the list
 * of HandbookListBean items stored in its tag at the moment the pager instantiates it. Each item's
 * image and title view get the bean attached under the R.layout.type_banner_t_item tag key. One
 * shared click listener reads that key back and opens a web page for the item's cid through
 * CarNavManager. Images load through Glide, skipped when the hosting Activity is already destroyed
 * or finishing.
 */
package com.dorvolio.car.banner;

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
import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.entity.HandbookListBean;
import com.dorvolio.citycardcustomermanager.R;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    /**
     * Pages are handed out by position and added as they are; the adapter never inflates views
     * itself.
     */
    private List<View> views;
    Context context;
    int[] iconIds = new int[]{R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4, R.id.icon_5, R.id.icon_6, R.id.icon_7, R.id.icon_8};
    int[] textIds = new int[]{R.id.text_1, R.id.text_2, R.id.text_3};
    public BannerAdapter(Context context,  List<View> views) {
        this.views = views;
        this.context=context;
    }

    /**
     * A page without a tag is added untouched. Otherwise the i-th bean fills the i-th icon and
     * text id, so a page holding two beans fills only icon_1, icon_2, text_1 and text_2. viewClick
     * looks up the same id as text, so the title view is both labelled and made clickable.
     */
    public  void  bindItemViews(View view){
        if(view.getTag()!=null){
           List<HandbookListBean> beans= (List<HandbookListBean>) view.getTag();
           int count=beans.size();
           for (int i=0;i<count;i++){
               HandbookListBean item=beans.get(i);
               ImageView image=(ImageView)view.findViewById(iconIds[i]);
               TextView text=(TextView) view.findViewById(textIds[i]);
               View viewClick =  view.findViewById(textIds[i]);
               loadImage(image,""+item.getSlug());
               image.setTag(R.layout.type_banner_t_item, item);
               viewClick.setTag(R.layout.type_banner_t_item,item);
               text.setText(item.getTitle());
               viewClick.setOnClickListener(itemClickListener);
               image.setOnClickListener(itemClickListener);
           }
        }
    }

    /**
     * A view carrying no bean under the tag key does nothing when clicked.
     */
    View.OnClickListener itemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HandbookListBean handbook = (HandbookListBean) view.getTag(R.layout.type_banner_t_item);
            if (handbook != null) {
                CarNavManager.toCarWeb(context, "https://portal.example/blog/open/handbook/" + handbook.getCid(), "", "");
            }

        }
    };

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (views != null&&views.size()>0) {
            return views.size();
        }
        return 0;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    /**
     * Returning POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
     * so pages are recreated and rebound rather than kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view= views.get(position);
        bindItemViews(view);
        container.addView(view);
        return views.get(position);
    }
    /**
     * The view's earlier Glide request is cleared first so a reused view does not keep an old
     * image. On API 17 and later isDestroyed is checked; older versions only offer isFinishing. A
     * non-Activity context always loads.
     */
    public void loadImage(ImageView imageView, String url){
        Glide.clear(imageView);
        if(context instanceof Activity){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                if(!((Activity)context).isDestroyed()){
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }
            }else {
                if(!((Activity)context).isFinishing()){
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }
            }
        }else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }
}
