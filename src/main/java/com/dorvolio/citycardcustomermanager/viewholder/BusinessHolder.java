/*
 * Binds one business list item to a row: distance, shop image, discount tip, title, star rating,
 * tag chips, two badges and the address. The constructor looks up every child view once and gives
 * the phone button the click listener from the InfoView. bind puts the phone number in that
 * button's tag and the whole item on the row under R.id.item_business, where click handlers can
 * read them back. All of bind's work is guarded by icon, so a layout without item_icon binds
 * nothing.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.dorvolio.citycardcustomermanager.view.FlowLayoutView;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BusinessHolder extends BaseViewHolder2<BusinessResponse.BusinessItemBean> {

    ImageView icon, redPacket;
    TextView phoneButton, title, tip, distance, address;
    RatingBar rating;
    FlowLayoutView tagsLayout;
    View discountContent;
    View enoughBadge;
    /**
     * At most one decimal, e.g. a rate of 8.50 shows as "8.5" and 9.0 as "9".
     */
    DecimalFormat ratioFormat = new DecimalFormat("#.#");
    /**
     * At most two decimals, used for the kilometre form of the distance.
     */
    DecimalFormat distanceFormat = new DecimalFormat("#.##");


    @Override
    public void bind(final BusinessResponse.BusinessItemBean data, int pos) {
        if (icon != null) {
            phoneButton.setTag(data.getTel());
            // Only distances above 1000 switch to kilometres, e.g. 1534 becomes 1.534 and shows as
            // "1.53km", while exactly 1000 stays "1000m".
            if (data.getDistance() > 1000)
                distance.setText(distanceFormat.format(data.getDistance() / 1000f) + "km");
            else
                distance.setText(data.getDistance() + "m");
            loadImage(icon, "https://shop.example/" + data.getImgs_original());
            // A missing rate is written back into the item as "10", so the discount block is
            // hidden below and later binds of the same item also see "10".
            if (TextUtils.isEmpty(data.getDiscount_rate())) {
                data.setDiscount_rate("10");
            }
            // The rate must be numeric text here, since the BigDecimal constructor rejects
            // anything else.
            BigDecimal ratio = new BigDecimal(data.getDiscount_rate());

            // Only rates below 10 count as a discount, e.g. "8.5" shows "8.5" while "10" hides the
            // block.
            if (ratio.floatValue() < 10) {
                tip.setText(ratioFormat.format(ratio));
                discountContent.setVisibility(View.VISIBLE);
            } else {
                discountContent.setVisibility(View.GONE);
            }
            title.setText(data.getTitle());
            rating.setRating(data.getStar());

            // Rows are recycled, so chips from the previous item are cleared before new ones are
            // added.
            tagsLayout.removeAllViews();
            if (data.getNotice() != null && data.getNotice().length > 0) {
                for (String tag : data.getNotice()) {
                    // Empty entries are skipped, so a notice array holding only empty strings
                    // still shows the layout with no chips.
                    if (TextUtils.isEmpty(tag))
                        continue;
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tags, null);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT);

                    textView.setText(tag);
                    tagsLayout.addView(textView, params);
                }
                tagsLayout.requestLayout();
                tagsLayout.setVisibility(View.VISIBLE);
            } else
                tagsLayout.setVisibility(View.GONE);
            // The literal comes first, so a null jackpot simply hides the badge; only exactly "2"
            // shows it.
            if ("2".equals(data.getJackpot())) {
                redPacket.setVisibility(View.VISIBLE);
            } else {
                redPacket.setVisibility(View.GONE);
            }
            if("1".equals(data.getEnough())) {
                enoughBadge.setVisibility(View.VISIBLE);
            } else {
                enoughBadge.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(data.getAddress())){
                address.setVisibility(View.GONE);
            }else {
                address.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so a recycled row never keeps the
            // previous address.
            address.setText(data.getAddress());

            itemView.setTag(R.id.item_business, data);
        }
    }


    public BusinessHolder(View itemView, int viewType, InfoView infoView) {
        super(itemView, viewType);
        icon = (ImageView) itemView.findViewById(R.id.item_icon);
        redPacket = (ImageView) itemView.findViewById(R.id.hongbao);
        phoneButton = (TextView) itemView.findViewById(R.id.business_phone);
        title = (TextView) itemView.findViewById(R.id.item_title);
        tip = (TextView) itemView.findViewById(R.id.item_tip);
        distance = (TextView) itemView.findViewById(R.id.item_distance);
        address = (TextView) itemView.findViewById(R.id.item_address);
        rating = (RatingBar) itemView.findViewById(R.id.item_code);
        tagsLayout = (FlowLayoutView) itemView.findViewById(R.id.item_flow);
        discountContent = itemView.findViewById(R.id.tips_content);
        enoughBadge = itemView.findViewById(R.id.manjian);
        // Only layouts that contain business_phone get the listener.
        if (phoneButton != null) {
            phoneButton.setOnClickListener(infoView.getClickListener());
        }
    }
}
