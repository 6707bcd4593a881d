/*
 * Shows a list of menu logo records as grid cells, each with a title and a logo fetched by Glide.
 * The constructor copies the given records into items, which drives getCount, getItem and getView.
 * Each bind forces the icon to a 25 dp square, then chooses between a fixed drawable and a remote
 * logo. loadImage cancels the view's previous request and does not start a load for an Activity
 * that has gone away.
 */
package com.dorvolio.citycardcustomermanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.ralletor.data.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ImgLogMenuAdapter extends BaseAdapter {

    //logo数据
    public List<ImgLogBean> items = new ArrayList<>();
    public List<ImgLogBean> cachedItems = new ArrayList<>();

    public List<ImgLogBean> pendingItems = new ArrayList<>();


    Context context;

    public ImgLogMenuAdapter(Context context, List<ImgLogBean> items,int xwidth) {
        this.context = context;
        // Copies the references, so later adds or removes on the caller's list do not reach the
        // adapter.
        this.items.addAll(items);
    }

    public void loadImage(ImageView iconView, String url) {
        // Clearing first stops an image requested for an earlier position from landing in this
        // recycled view.
        Glide.clear(iconView);
        if (context instanceof Activity) {
            // isDestroyed exists only from API 17, so older versions check isFinishing; a
            // non-Activity context always loads.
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
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iconView);
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent and without a holder, so the child views are looked up
            // again on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
        }
        ImgLogBean item = items.get(position);

        ImageView devider = convertView.findViewById(R.id.item_menu_dev);
        TextView title = convertView.findViewById(R.id.item_menu_title);
        ImageView iconView = convertView.findViewById(R.id.item_menu_icon);

        title.setText(item.getMenu_title());

        //动态设置图标尺寸
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        // Width and height share this one value, so the icon is square whatever the layout file
        // says.
        int width = DensityUtil.dp2px(context,25);
        params.width = width;
        // The params object is changed in place; the new size takes effect on the cell's next
        // layout pass.
        params.height = width;

        // A record whose title equals this string gets the fixed home_more_del icon instead of a
        // network logo.
        if ("".equals(item.getMenu_title())) {
            iconView.setImageResource(R.drawable.home_more_del);
        }  else if ("".equals(item.getMenu_title())){
            iconView.setImageResource(R.drawable.home_more_load);
        }else {
            //加载
            String logoUrl = item.getLog_url();
            // An empty URL loads nothing, so a recycled cell keeps its old image.
            if (!TextUtils.isEmpty(logoUrl)) {
                if (!logoUrl.startsWith("http")) {
                    logoUrl = "" + logoUrl;
                }
                loadImage(iconView, logoUrl);
            }
        }

        return convertView;
    }
}
