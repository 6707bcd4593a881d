/*
 * Fills a grid with logo entries, one cell per LogoBean, each showing its name and an image
 * fetched by Glide. The caller's list is held directly, so getCount and getView always read its
 * current contents, and a change appears only after notifyDataSetChanged. Each cell reuses the
 * item_menu layout with its divider hidden. loadImage does not start a request once the hosting
 * Activity is destroyed or finishing.
 */
package com.dorvolio.citycardcustomermanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.OtherPartResponse;

import java.util.List;

public class LogoAdapter extends BaseAdapter {
    /**
     * Not copied: the adapter reads the caller's list on every call.
     */
    List<OtherPartResponse.DataBean.LogoBean> logos;
    Context context;

    public LogoAdapter(Context context, List<OtherPartResponse.DataBean.LogoBean> logos) {
        this.context = context;
        this.logos = logos;
    }

    public void loadImage(ImageView iconView, String url) {
        // Cancels the previous request on a recycled view before the new URL is requested.
        Glide.clear(iconView);
        if (context instanceof Activity) {
            // Glide will not start a load for a destroyed Activity; isDestroyed exists only from
            // API 17, so older versions use isFinishing instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isDestroyed()) {
                    Glide.with(context)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iconView);
                }
            } else {
                if (!((Activity) context).isFinishing()) {
                    Glide.with(context).load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iconView);
                }
            }
        } else {
            // A non-Activity context skips the lifecycle check and always loads.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iconView);
        }
    }


    @Override
    public int getCount() {
        return logos.size();
    }

    @Override
    public Object getItem(int position) {
        return logos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder pattern is used, so the child views are found again on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
        }
        OtherPartResponse.DataBean.LogoBean item = logos.get(position);

        ImageView deliver = convertView.findViewById(R.id.item_menu_dev);
        TextView title = convertView.findViewById(R.id.item_menu_title);
        ImageView icon = convertView.findViewById(R.id.item_menu_icon);

        title.setText(item.getName());

        //隐藏分割线
        deliver.setVisibility(View.GONE);

        // Every cell issues a load, reused cells included, and loadImage first clears whatever
        // request the view held.
        loadImage(icon, "" + item.getImg());

        return convertView;
    }
}
