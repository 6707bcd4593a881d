/*
 * Adapter for the notice list on the property home screen. Each row shows a notice's ggzt and ggnr
 * text and loads the image at its ggfj URL into the row's image view through the shared image
 * loader.
 */
package com.dortanor.estate.module.property.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.main.NoticeItemBean;
import com.dortanor.estate.widgets.imageloader.ImageLoader;
import com.dortanor.estate.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class PropertyIndexAdapter extends BaseQuickAdapter<NoticeItemBean, BaseViewHolder> {

    public PropertyIndexAdapter(List<NoticeItemBean> data) {
        super(R.layout.estate_item_property_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeItemBean item) {
        helper.setText(R.id.title, item.ggzt)
                .setText(R.id.content, item.ggnr);
        // A new loader request is built on every bind and aimed at the recycled holder's
        // ImageView. Each reuse of a row therefore requests the current item's image.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.ggfj)
                .imgView((ImageView) helper.getView(R.id.image))
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
