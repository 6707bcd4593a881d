/*
 * Backs a drop-down list of industries and marks the chosen one. getView reuses rows through a
 * ViewHolder kept in the row's tag, and bindItem compares each industry name with the name set
 * through setSelectedName. Unlike the category and order drop-downs, no row is marked by default.
 * A chosen industry gets the check mark only when it has no sub-entries in getIndustryinfo.
 */
package com.dorvolio.citycardcustomermanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.BusinessSubTypeResponse;

import java.util.List;

public class IndustryDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<BusinessSubTypeResponse.DataBean.IndustryListBean> industries;
    /**
     * Null until setSelectedName is called; while it is null no row matches, because equals(null)
     * is false.
     */
    String selectedName;

    public IndustryDropDownAdapter(Context context, List<BusinessSubTypeResponse.DataBean.IndustryListBean> industries) {
        this.context = context;
        this.industries = industries;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        return industries.size();
    }

    @Override
    public Object getItem(int position) {
        return industries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row keeps its holder in the tag, so the text view is found only when a row is
        // first inflated.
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
        holder.label.setText(industries.get(position).getIndustry_name());

        // getIndustry_name() must be non-null, or equals throws NullPointerException.
        if ( industries.get(position).getIndustry_name().equals(selectedName)) {

            // A chosen industry with sub-entries shows no mark; one whose list is null or of size
            // 0 shows the flag.
            if (industries.get(position).getIndustryinfo() == null || industries.get(position).getIndustryinfo().size() == 0){
                Drawable drawable = context.getResources().getDrawable(R.mipmap.list_select_flag);
                // setCompoundDrawables ignores a drawable that has no bounds, so the minimum size
                // is set first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.label.setCompoundDrawables(null, null, drawable, null);
            }else {
                holder.label.setBackgroundResource(R.color.white);
                holder.label.setCompoundDrawables(null, null, null, null);
            }

            holder.label.setTextColor(Color.parseColor(""));
        }else {
            holder.label.setTextColor(Color.parseColor(""));
            // Clears any background and mark left over from the position this recycled row showed
            // before.
            holder.label.setBackgroundResource(R.color.white);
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
