/*
 * Binds city index entries to RecyclerView rows. The row type comes from the item type that each
 * wrapped entry reports to BaseMultiItemQuickAdapter. Both registered types use the same layout
 * and show the city name; the 2147483645 type also gets a green background.
 */
package com.dortanor.estate.module.common.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.common.CityIndexItemBean;
import com.dortanor.estate.widgets.sidebar.EntityWrapper;

import java.util.List;

public class CityIndexListAdapter extends
		BaseMultiItemQuickAdapter<EntityWrapper<CityIndexItemBean>, BaseViewHolder> {

	public CityIndexListAdapter(List<EntityWrapper<CityIndexItemBean>> data) {
		super(data);
		// The two types share one layout, so convert tells them apart only by the background it
		// sets.
		addItemType(Integer.MAX_VALUE, R.layout.estate_item_city_index_content);
		addItemType(2147483645, R.layout.estate_item_city_index_content);
	}

	@Override
	protected void convert(BaseViewHolder helper, EntityWrapper<CityIndexItemBean> item) {
		switch (helper.getItemViewType()) {
			case 2147483645:
				// The background is set again on every bind of this type, because recycled rows
				// keep whatever background they were last given.
				helper.itemView.setBackgroundResource(R.color.estate_color_green);
				helper.setText(R.id.content, item.getData().cityName);
				break;
			case Integer.MAX_VALUE:
				helper.setText(R.id.content, item.getData().cityName);
				break;
		}
	}
}
