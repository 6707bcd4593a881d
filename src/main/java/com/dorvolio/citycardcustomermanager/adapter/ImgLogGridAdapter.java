/*
 * Turns a list of menu logo records into grid cells, trimming long lists to a preview that ends
 * with one extra entry. The constructor picks the mode. With more than eight items, and max not
 * 1000, it builds gridItems (the first seven plus an extra entry) and fullItems (all items plus an
 * extra entry), and shows gridItems. Otherwise it shows the list as given. getView binds each
 * cell's title and either a fixed icon for the extra entry or a logo loaded through Glide.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;

import java.util.ArrayList;
import java.util.List;

public class ImgLogGridAdapter extends BaseAdapter {

    //logo数据
    public List<ImgLogBean> items = new ArrayList<>();
    /**
     * Public so a caller can put gridItems or fullItems into items and refresh the grid.
     */
    public List<ImgLogBean> gridItems = new ArrayList<>(); //前7项加一个附加项
    public List<ImgLogBean> fullItems = new ArrayList<>(); //全部项加一个附加项


    Context context;


    public ImgLogGridAdapter(Context context, List<ImgLogBean> items, int max) {
        this.context = context;
        // Example: 10 records give gridItems of 8 (records 0-6 plus the extra) and fullItems of
        // 11; 8 records, or max equal to 1000, show every record with no extra.
        if (items.size() > 8 && max != 1000) { //多于8个时只显示前7个加一个附加项
            ImgLogBean gridItem = new ImgLogBean();
            gridItem.setMenu_title("");
            // The extra entry carries max as its index; its title is the same string getView tests
            // for, which gives it the fixed icon.
            gridItem.setIndex(max);

            // subList is a view of the caller's list, and addAll copies its seven references into
            // gridItems.
            gridItems.addAll(items.subList(0, 7)); //前7个加一个附加项
            gridItem.setMenu_id("1");
            gridItems.add(gridItem);

            fullItems.addAll(items);
            ImgLogBean gridItemFull = new ImgLogBean();
            gridItemFull.setMenu_title("");
            gridItemFull.setIndex(max);
            fullItems.add(gridItemFull);

            // Starts with the short preview; fullItems appears only if a caller switches lists.
            this.items.addAll(gridItems);//adpter先用这个
        } else {
            this.items.addAll(items);
        }
    }

    public void loadImage(ImageView iconView, String url) {
        // Cancels the view's previous request, so a recycled cell cannot receive an older image.
        Glide.clear(iconView);
        // Loading is skipped for a destroyed Activity (API 17+) or a finishing one (older
        // versions), since Glide will not start a load for a destroyed Activity.
        if (context instanceof Activity) {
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
            // Rows are inflated without a parent and with no holder, so the findViewById lookups
            // below run on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
        }
        ImgLogBean item = items.get(position);

        ImageView devider = convertView.findViewById(R.id.item_menu_dev);
        TextView title = convertView.findViewById(R.id.item_menu_title);
        ImageView iconView = convertView.findViewById(R.id.item_menu_icon);

        title.setText(item.getMenu_title());

        // The appended extra entries match here and get the fixed icon instead of a network logo.
        if ("".equals(item.getMenu_title())) {
            iconView.setImageResource(R.drawable.home_more_del);
        } else if ("".equals(item.getMenu_title())) {
            iconView.setImageResource(R.drawable.home_more_load);
        } else {
            //加载
            String logoUrl = item.getLog_url();
            // With no logo URL nothing is loaded, so a recycled cell keeps the image it showed
            // before.
            if (!TextUtils.isEmpty(logoUrl)) {
                // Paths that do not start with "http" go through a prefixing step before loading.
                if (!logoUrl.startsWith("http")) {
                    logoUrl = "" + logoUrl;
                }
                loadImage(iconView, logoUrl);
            }
        }

        return convertView;
    }
}
