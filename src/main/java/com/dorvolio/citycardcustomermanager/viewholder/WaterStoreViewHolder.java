/*
 * Binds one row of a two-column water store grid from a WaterStoreData item holding a left and a
 * right product. The TypeView listener supplies both the shared click listener and the store type.
 * Type 1 shows integral flags, and any other type shows money flags. The flags are set once in the
 * constructor. bind fills each slot's image, title, price, and optional struck-through old price,
 * and tags each slot with its product. Only viewType 0 holders look up views.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.entity.WaterStoreData;
import com.dorvolio.citycardcustomermanager.response.WaterHomeReponse;
import com.ralletor.data.DensityUtil;
import com.ralletor.model.entitys.ListItem;
import com.ralletor.ui.holder.BaseViewHolder2;

public class WaterStoreViewHolder extends BaseViewHolder2<ListItem> {

	ImageView leftIcon;
	TextView leftTitle;
	TextView leftPrice;
	TextView leftOldPrice;
	TextView leftNum;

	View leftContent;
	View rightContent;

	TextView leftMoneyFlag;
	TextView leftIntegralFlag;

	ImageView rightIcon;
	TextView rightTitle;
	TextView rightPrice;
	TextView rightOldPrice;
	TextView rightNum;

	TextView rightMoneyFlag;
	TextView rightIntegralFlag;

	View container;
	int padding = 0;

	/**
	 * Read again in bind, where type 0 alone turns on the right slot's old-price handling.
	 */
	TypeView listener;

	/**
	 * Looks up no views and leaves listener null.
	 */
	public WaterStoreViewHolder(View const_view) {
		super(const_view);
	}

	public WaterStoreViewHolder(View itemView, int viewType, TypeView listener) {
		super(itemView, viewType);

		this.listener = listener;

		if (viewType == 0) {
			leftIcon = itemView.findViewById(R.id.item_icon_1);
			leftTitle = itemView.findViewById(R.id.item_title_1);
			leftPrice = itemView.findViewById(R.id.item_price_1);
			leftOldPrice = itemView.findViewById(R.id.item_old_price_1);

			leftNum = itemView.findViewById(R.id.item_num_1);
			leftContent = itemView.findViewById(R.id.content_1);
			rightContent = itemView.findViewById(R.id.content_2);
			leftMoneyFlag = itemView.findViewById(R.id.money_flag_1);
			leftIntegralFlag = itemView.findViewById(R.id.integral_flag_1);
			container = itemView.findViewById(R.id.content);
			rightIcon = itemView.findViewById(R.id.item_icon_2);
			rightTitle = itemView.findViewById(R.id.item_title_2);
			rightPrice = itemView.findViewById(R.id.item_price_2);
			rightOldPrice = itemView.findViewById(R.id.item_old_price_2);
			rightNum = itemView.findViewById(R.id.item_num_2);
			padding = DensityUtil.dpToPx(context, 10);
			rightMoneyFlag = itemView.findViewById(R.id.money_flag_2);
			rightIntegralFlag = itemView.findViewById(R.id.integral_flag_2);

			leftContent.setOnClickListener(listener.getClickListener());
			rightContent.setOnClickListener(listener.getClickListener());
			// Type 1 hides the money flags and shows the integral flags. Any other type shows the
			// money flags and makes the integral flags INVISIBLE, so they keep their space. bind
			// never changes these flags.
			if (listener.getType() == 1) {
				leftIntegralFlag.setVisibility(View.VISIBLE);
				leftMoneyFlag.setVisibility(View.GONE);
				rightIntegralFlag.setVisibility(View.VISIBLE);
				rightMoneyFlag.setVisibility(View.GONE);
			} else {
				leftIntegralFlag.setVisibility(View.INVISIBLE);
				rightIntegralFlag.setVisibility(View.INVISIBLE);
				leftMoneyFlag.setVisibility(View.VISIBLE);
				rightMoneyFlag.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void bind(ListItem item, int position) {
		if (item instanceof WaterStoreData) {
			WaterStoreData data = (WaterStoreData) item;
			WaterHomeReponse.DataBean.GiftVoucheBean productLeft = data.productLeft;
			if (productLeft != null) {
				// The image path is appended to a fixed host prefix with no separator inserted.
				loadImage(leftIcon, "http://water.portal.example" + productLeft.waterimg);
				leftTitle.setText(productLeft.title);
				leftPrice.setText(productLeft.gift_price);
				// The old price is shown only when it parses higher than the gift price. For
				// example, "12.00" against "9.90" shows "￥12.00", while "10" against "10.00" hides
				// it. A null or non-numeric price throws inside the try and also hides it.
				try {
					if (Double.parseDouble(productLeft.original_price) > Double.parseDouble(productLeft.gift_price)) {
						leftOldPrice.setVisibility(View.VISIBLE);
						leftOldPrice.setText("￥" + productLeft.original_price);
						// The strike-through flag is OR-ed into the existing paint flags so any
						// flags already set stay set.
						leftOldPrice.getPaint().setFlags(leftOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						leftOldPrice.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					leftOldPrice.setVisibility(View.GONE);
				}

				// Products are tagged with the item_store_home layout id as key, so any code
				// reading them from the view must use that same key.
				leftContent.setTag(R.layout.item_store_home, productLeft);
				leftNum.setVisibility(View.GONE);
			}
			// Only position 0 gets top padding. That padding is 10dp converted to pixels in the
			// constructor.
			if (position == 0) {
				container.setPadding(padding, padding, padding, 0);
			} else {
				container.setPadding(padding, 0, padding, 0);
			}

			WaterHomeReponse.DataBean.GiftVoucheBean productRight = data.productRight;
			if (productRight != null) {
				loadImage(rightIcon, "http://water.portal.example" + productRight.waterimg);
				rightTitle.setText(productRight.title);
				rightPrice.setText(productRight.gift_price);
				// The right slot works out its old price only for type 0. For other types,
				// rightOldPrice keeps whatever visibility it already had.
				if (listener.getType() == 0) {
					rightContent.setVisibility(View.VISIBLE);
					try {
						if (Double.parseDouble(productRight.original_price) > Double.parseDouble(productRight.gift_price)) {
							rightOldPrice.setVisibility(View.VISIBLE);
							rightOldPrice.setText("￥" + productRight.original_price);
							rightOldPrice.getPaint().setFlags(rightOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						} else {
							rightOldPrice.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
						rightOldPrice.setVisibility(View.GONE);
					}
				}
				rightNum.setVisibility(View.GONE);
				rightContent.setTag(R.layout.item_store_home, productRight);
				rightContent.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the empty slot's space in the row.
				rightContent.setVisibility(View.INVISIBLE);
			}
		}
	}
}
