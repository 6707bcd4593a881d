/*
 * Binds a strip of image tiles for an upload screen. When the item at position 0 has an empty
 * path, it shows a fixed holder drawable and hides its delete button. Every other item loads its
 * path with a default placeholder and shows a delete button. Delete clicks reach the host through
 * the adapter's child-click listener.
 */
package com.dortanor.estate.module.common.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.common.ImageItem;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.widgets.imageloader.ImageLoader;
import com.dortanor.estate.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class UploadImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

	public UploadImageAdapter(@Nullable List<ImageItem> data) {
		super(R.layout.estate_item_common_upload_image, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ImageItem item) {
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

		// Each tile gets a 16dp left margin, and only the last tile also gets a 16dp right margin.
		params.setMargins(SystemUtil.dp2px(16), 0, helper.getAdapterPosition() == mData.size() - 1
				? SystemUtil.dp2px(16) : 0, 0);

		ImageView imageView = helper.getView(R.id.image);
		ImageView delete = helper.getView(R.id.delete_image);
		// This is registered on every bind, so the delete view on any recycled row still reports
		// its clicks.
		helper.addOnClickListener(R.id.delete_image);

		// Both conditions are needed: an item with an empty path at any other position still takes
		// the loader branch and shows a visible delete button.
		if (helper.getAdapterPosition() == 0 && TextUtils.isEmpty(item.path)) {
			ImageLoaderUtil.getInstance().loadImage(mContext, R.drawable.estate_ic_common_image_holder, imageView);
			delete.setVisibility(View.GONE);
		}else {
			ImageLoader loader = new ImageLoader.Builder()
					.url(item.path)
					.placeHolder(R.drawable.estate_ic_def_place_holder)
					.imgView(imageView)
					.build();
			ImageLoaderUtil.getInstance().loadImage(mContext, loader);
			delete.setVisibility(View.VISIBLE);
		}
	}
}
