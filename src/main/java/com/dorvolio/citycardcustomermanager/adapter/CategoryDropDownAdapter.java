/*
 * Backs a drop-down list of store categories, showing each name with a check mark beside the
 * current choice. getView reuses recycled rows through a ViewHolder kept in the row's tag and
 * leaves binding to bindItem. bindItem compares each name with the value last given to
 * setSelectedName.
 */
package com.dorvolio.citycardcustomermanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;

import java.util.List;

public class CategoryDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<StoreHomeResponse.DataBean.CategorysBean> categories;
    /**
     * Null until setSelectedName is called; while it is null the first row counts as selected.
     */
    String selectedName;


    public CategoryDropDownAdapter(Context context, List<StoreHomeResponse.DataBean.CategorysBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the text view is looked up only
        // once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        bindItem(position, holder);

        return convertView;
    }


    private void bindItem(int position, ViewHolder holder) {
        holder.label.setText(categories.get(position).getName());

        //选中项，或未选择时的第一项，显示选中标记
        String currnetName = categories.get(position).getName();
        // Example: with selectedName null, only row 0 gets the mark; after setSelectedName("X"),
        // only rows named X do. getName() must not be null here, or equals throws.
        if (currnetName.equals(selectedName) || (selectedName == null && position == 0)) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.list_select_flag);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // own minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.label.setCompoundDrawables(null, null, drawable, null);
        } else {
            //没有选择的
            holder.label.setBackgroundResource(R.color.white);
            // A recycled row may still show the mark from an earlier position, so it is cleared
            // explicitly.
            holder.label.setCompoundDrawables(null, null, null, null);
        }
    }

    static class ViewHolder {
        TextView label;

        ViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.text);
        }
    }
}
