/*
 * Shows image URLs as square tiles, three per screen width after 64dp of spacing, and loads each
 * one through the shared image loader.
 */
package com.dortanor.estate.module.common.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.widgets.imageloader.ImageLoader;
import com.dortanor.estate.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class CommonDetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

	private int itemWidth;

	public CommonDetailImageAdapter(@Nullable List<String> data) {
		super(R.layout.estate_item_common_detail_image, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		// The width is computed on the first bind and then reused. For example, a 1080px screen
		// where dp2px(64) is 192 gives (1080 - 192) / 3 = 296px tiles.
		if (itemWidth == 0) {
			itemWidth = (SystemUtil.getScreenWidth(mContext) - SystemUtil.dp2px(64)) / 3;
		}
		// The same value is used for width and height, which keeps each tile square.
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
		params.width = itemWidth;
		params.height= itemWidth;
		helper.itemView.setLayoutParams(params);

		// Each tile gets a 16dp left margin, and only the last tile also gets a 16dp right margin,
		// so the row ends with the same gap it starts with.
		params.setMargins(SystemUtil.dp2px(16), 0, helper.getAdapterPosition() == mData.size() - 1
				? SystemUtil.dp2px(16) : 0, 0);

		ImageView imageView = helper.getView(R.id.image);
		ImageLoader loader = new ImageLoader.Builder()
				.url(item)
				.imgView(imageView)
				.build();
		ImageLoaderUtil.getInstance().loadImage(mContext, loader);
	}
}
