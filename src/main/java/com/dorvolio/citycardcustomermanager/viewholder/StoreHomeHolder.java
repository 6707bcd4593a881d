/*
 * Binds a two-column store grid row from a StoreData item holding a left and a right product.
 * listConfig.getType() chooses the listing: 0 shows money prices with an optional struck old
 * price, and other values show points with no old price. The constructor finds views and sets
 * click listeners only for view type 0, and sets flag visibility once by list type. bindData then
 * fills each cell and pads the row, and ignores items that are not StoreData.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.ProductBean;
import com.dorvolio.citycardcustomermanager.entity.StoreData;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.ralletor.data.DensityUtil;
import com.ralletor.model.entitys.ListItem;
import com.ralletor.ui.holder.BaseViewHolder2;

public class StoreHomeHolder extends BaseViewHolder2<ListItem> {
    ImageView leftIcon;
    TextView leftTitle;
    TextView leftPrice;
    TextView leftOldPrice;
    TextView leftMoneyFlag;
    TextView leftIntegralFlag;

    ImageView rightIcon;
    TextView rightTitle;
    TextView rightPrice;
    TextView rightOldPrice;
    TextView rightMoneyFlag;
    TextView rightIntegralFlag;

    TextView leftNum, rightNum;
    View leftContent, rightContent, contentRow;
    TypeView listConfig;
    /**
     * Side padding of the row in pixels: 10dp once the type 0 constructor runs, otherwise 0.
     */
    int padding = 0;

    /**
     * Sets no listConfig and looks up no views.
     */
    public StoreHomeHolder(View itemView) {
        super(itemView);
    }

    public StoreHomeHolder(View itemView, int type, TypeView listConfig) {
        super(itemView, type);
        this.listConfig = listConfig;
        // Other view types leave every view field null.
        if (type == 0) {
            leftIcon = (ImageView) itemView.findViewById(R.id.item_icon_1);
            leftTitle = (TextView) itemView.findViewById(R.id.item_title_1);
            leftPrice = (TextView) itemView.findViewById(R.id.item_price_1);
            leftOldPrice = (TextView) itemView.findViewById(R.id.item_old_price_1);
            leftNum = (TextView) itemView.findViewById(R.id.item_num_1);
            leftContent = itemView.findViewById(R.id.content_1);
            rightContent = itemView.findViewById(R.id.content_2);
            leftMoneyFlag = (TextView) itemView.findViewById(R.id.money_flag_1);
            leftIntegralFlag = (TextView) itemView.findViewById(R.id.integral_flag_1);
            contentRow = itemView.findViewById(R.id.content);

            rightIcon = (ImageView) itemView.findViewById(R.id.item_icon_2);
            rightTitle = (TextView) itemView.findViewById(R.id.item_title_2);
            rightPrice = (TextView) itemView.findViewById(R.id.item_price_2);
            rightOldPrice = (TextView) itemView.findViewById(R.id.item_old_price_2);
            rightNum = (TextView) itemView.findViewById(R.id.item_num_2);
            padding = DensityUtil.dip2px(context, 10.0f);
            rightMoneyFlag = (TextView) itemView.findViewById(R.id.money_flag_2);
            rightIntegralFlag = (TextView) itemView.findViewById(R.id.integral_flag_2);
            leftContent.setOnClickListener(listConfig.getClickListener());
            rightContent.setOnClickListener(listConfig.getClickListener());
            // Type 1 shows the integral flag and removes the money flag. Other types make the
            // integral flag INVISIBLE, which keeps its space, and show the money flag.
            if (listConfig.getType() == 1) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(ListItem data, int pos) {
        if (data instanceof StoreData) {
            StoreData listItem = (StoreData) data;
            if (listItem.productLeft != null) {
                // Products of type "2" use imgs_thumb as the image path, and all others use
                // shopimg, both after a fixed host prefix.
                if ("2".equals(listItem.productLeft.type)) {
                    loadImage(leftIcon, "https://shop.example/" + listItem.productLeft.imgs_thumb);
                } else {
                    loadImage(leftIcon, "https://shop.example/" + listItem.productLeft.shopimg);
                }


                leftTitle.setText(listItem.productLeft.title);
                // List type 0 shows the money price and a paid count; other types show points and
                // a remaining stock count.
                if (listConfig.getType() == 0) {
                    leftPrice.setText(listItem.productLeft.price);
                    leftNum.setText(listItem.productLeft.stock_num + "人已付款");
                    try {
                        // The old price is shown struck through only when show_price is strictly
                        // greater than price, e.g. 99 over 59. Equal values or a parse failure
                        // remove it with GONE.
                        if (Double.parseDouble(listItem.productLeft.show_price) > Double.parseDouble(listItem.productLeft.price)) {
                            leftOldPrice.setVisibility(View.VISIBLE);
                            leftOldPrice.setText("￥" + listItem.productLeft.show_price);
                            leftOldPrice.getPaint().setFlags(leftOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }else{
                            leftOldPrice.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        leftOldPrice.setVisibility(View.GONE);
                    }
                } else {
                    leftPrice.setText(listItem.productLeft.points);
                    leftOldPrice.setVisibility(View.GONE);
                    leftNum.setText("剩余" + listItem.productLeft.stock_num + "件");
                }
                // The product is stored on its cell under the item_store_home layout key, and the
                // cell's clicks go to listConfig's listener.
                leftContent.setTag(R.layout.item_store_home, listItem.productLeft);
                // The count text set above is then hidden with GONE.
                leftNum.setVisibility(View.GONE);
            }
            // Only the first row gets top padding, so the grid starts 10dp below its top edge
            // while later rows sit flush.
            if (pos == 0) {
                contentRow.setPadding(padding, padding, padding, 0);
            } else {
                contentRow.setPadding(padding, 0, padding, 0);
            }


            if (listItem.productRight != null) {
                if ("2".equals(listItem.productRight.type)) {
                    loadImage(rightIcon, "https://shop.example/" + listItem.productRight.imgs_thumb);
                } else {
                    loadImage(rightIcon, "https://shop.example/" + listItem.productRight.shopimg);
                }
                rightTitle.setText(listItem.productRight.title);
                // Unlike the left cell, the money price is set first and is replaced by points
                // when the list type is not 0.
                rightPrice.setText(listItem.productRight.price);
                if (listConfig.getType() == 0) {
                    // The right cell's paid count is built from limit_num.
                    rightNum.setText(listItem.productRight.limit_num + "人已付款");
                    rightContent.setVisibility(View.VISIBLE);
                    try {
                        if (Double.parseDouble(listItem.productRight.show_price) > Double.parseDouble(listItem.productRight.price)) {
                            rightOldPrice.setVisibility(View.VISIBLE);
                            rightOldPrice.setText("￥" + listItem.productRight.show_price);
                            rightOldPrice.getPaint().setFlags(rightOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }else {
                            rightOldPrice.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        rightOldPrice.setVisibility(View.GONE);
                    }
                } else {
                    rightOldPrice.setVisibility(View.GONE);
                    rightPrice.setText(listItem.productRight.points);
                    rightNum.setText("剩余" + listItem.productRight.stock_num + "件");
                }
                // As on the left, the count is hidden and the product is tagged, and the cell is
                // made visible again for recycled rows.
                rightNum.setVisibility(View.GONE);
                rightContent.setTag(R.layout.item_store_home, listItem.productRight);
                rightContent.setVisibility(View.VISIBLE);
            } else {
                // With no right product the cell becomes INVISIBLE rather than GONE, so it keeps
                // its space in the row.
                rightContent.setVisibility(View.INVISIBLE);
            }
        }
    }
}
