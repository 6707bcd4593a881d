/*
 * Shows one seckill goods row: image, title, seckill price, struck-through original price, sold
 * count and button text. A progress image is cropped by right padding to the sold percentage, and
 * the bean is stored on the row under the item_seckill layout key.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.SeckillListResponse;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.holder.BaseViewHolder2;

public class SeckillHolder extends BaseViewHolder2<SeckillListResponse.DataBean.GoodsBean> {
    ImageView icon, progressIcon;
    TextView title, seckillPrice, originPrice, progressText, seckillButton, numberText;
    public SeckillHolder(View itemView,int viewType) {
        super(itemView,viewType);
        icon = itemView.findViewById(R.id.image_icon);
        progressIcon = itemView.findViewById(R.id.item_progress);
        title = itemView.findViewById(R.id.item_title);
        seckillPrice = itemView.findViewById(R.id.item_seckill_money);
        originPrice = itemView.findViewById(R.id.item_orgin_money);
        progressText = itemView.findViewById(R.id.item_progress_text);
        numberText = itemView.findViewById(R.id.item_number);
         seckillButton = itemView.findViewById(R.id.item_seckill_btn);
    }

    @Override
    public void bindData(SeckillListResponse.DataBean.GoodsBean data, int pos) {
        if(icon != null){
            // The image URL is used as given, without a host prefix.
            loadImage(icon, data.getImg());
            title.setText(data.getTitle());
            // range is a percent string. "35%" loses its sign and becomes 0.35, so the rest must
            // parse as a number.
            Float rate = Float.parseFloat(data.getRange().replace("%","")) / 100;
            int w = DensityUtil.dip2px(context, 100);
            // the progress image is 100dp wide; pad away the part not yet reached
            progressIcon.setPadding(0, 0, w -(int) (w * rate), 0);
            seckillPrice.setText(data.getSeckill_price());
            // adds the strike-through flag, keeping the other paint flags.
            originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originPrice.setText(data.getPrice());
            progressText.setText(data.getRange());
            seckillButton.setText(data.getNotice());
            numberText.setText("已抢" + data.getAlready_rob() + "件");
            itemView.setTag(R.layout.item_seckill , data);
        }
    }
}
