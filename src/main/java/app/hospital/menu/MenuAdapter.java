/*
 * Feeds MenuBean items into a grid or list, one icon-and-title cell per menu, and picks the top or
 * normal cell layout by topStyle. Cells are recycled, and each icon load first cancels the one
 * left on the reused view.
 */
package app.hospital.menu;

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
import com.hospital.response.MenuBean;
import com.dorvolio.citycardcustomermanager.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    Context context;
    List<MenuBean> menus;
    boolean topStyle;
    public MenuAdapter(Context context, List<MenuBean> menus,boolean topStyle){
        this.context = context;
        this.menus = menus;
        this.topStyle = topStyle;
    }
    public void loadImage(ImageView icon,String url){
        // Cancels any request still bound to a recycled icon, so an old image cannot land on the
        // new item.
        Glide.clear(icon);
        if (context instanceof Activity){
            // Glide cannot start a load for a destroyed activity, so loading is skipped in that
            // case; older APIs check isFinishing instead.
            if (Build.VERSION.SDK_INT>=17){
                if (!((Activity)context).isDestroyed()) Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
            }else {// isDestroyed() needs API 17 (Android 4.2)
                if (!((Activity)context).isFinishing()) Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
            }
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
        }
    }
    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup arg2) {
        // A fresh cell is inflated only when none is recycled; topStyle is fixed at construction,
        // so reused cells keep the right layout.
        if (view == null) {
            if (topStyle){
                view = LayoutInflater.from(context).inflate(R.layout.item_menu_top, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
            }
        }
        MenuBean menuBean = menus.get(pos);
        ImageView menu_dev = view.findViewById(R.id.item_menu_dev);
        TextView title = view.findViewById(R.id.item_menu_title);
        ImageView icon = view.findViewById(R.id.item_menu_icon);
        title.setText(menuBean.getTitle());
        // Concatenation turns a null image URL into the text "null" rather than passing null to
        // Glide.
        loadImage(icon,""+menuBean.getImg_url());
        return view;
    }
}
