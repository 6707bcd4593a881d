/*
 * Binds one row of a two-column product grid from a FootPrintData item, which carries a left and a
 * right product. Each slot shows a thumbnail, a title, and either a money price or a points count.
 * Clicking a slot opens the store detail screen or the points detail screen, depending on which
 * kind of price the slot is showing. Only holders built with viewType 0 look up their views. On
 * every other holder, bind does nothing because leftIcon stays null.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.FootPrintBean;
import com.dorvolio.citycardcustomermanager.entity.FootPrintData;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.model.entitys.ListItem;
import com.ralletor.ui.holder.BaseViewHolder2;

public class FootPrintViewHolder extends BaseViewHolder2<ListItem> {

    /**
     * Left slot views. These and the other view fields stay null unless the three-argument
     * constructor runs with viewType 0.
     */
    ImageView leftIcon;
    TextView leftTitle;
    TextView leftPrice;

    View leftContent;
    View rightContent;

    TextView leftMoneyFlag;
    TextView rightMoneyFlag;

    ImageView rightIcon;
    TextView rightTitle;
    TextView rightPrice;
    /**
     * Horizontal and top padding in pixels, converted from 10dp in the viewType 0 constructor. It
     * stays 0 for any other holder.
     */
    int padding = 0;

    View container;

    /**
     * Looks up no views, so bind leaves a holder built this way untouched.
     */
    public FootPrintViewHolder(View const_view) {
        super(const_view);
    }

    public FootPrintViewHolder(View itemView, int viewType, ClickListenerProvider listener) {
        super(itemView, viewType);

        // Only view type 0 has the two-slot layout. Both slots start with the provider's click
        // listener. bind replaces that listener for each slot that receives a product.
        if (viewType == 0) {
            leftIcon = itemView.findViewById(R.id.item_icon_1);
            leftTitle = itemView.findViewById(R.id.item_title_1);
            leftPrice = itemView.findViewById(R.id.item_price_1);

            TextView leftNum = itemView.findViewById(R.id.item_num_1);
            leftContent = itemView.findViewById(R.id.content_1);
            rightContent = itemView.findViewById(R.id.content_2);
            container = itemView.findViewById(R.id.content);
            rightIcon = itemView.findViewById(R.id.item_icon_2);
            rightTitle = itemView.findViewById(R.id.item_title_2);
            rightPrice = itemView.findViewById(R.id.item_price_2);
            TextView rightNum = itemView.findViewById(R.id.item_num_2);

            leftMoneyFlag = itemView.findViewById(R.id.money_flag_1);
            rightMoneyFlag = itemView.findViewById(R.id.money_flag_2);
            padding = DensityUtil.dpToPx(context, 10);
            leftContent.setOnClickListener(listener.getClickListener());
            rightContent.setOnClickListener(listener.getClickListener());
        }
    }

    @Override
    public void bind(ListItem item, int position) {
        // Items that are not FootPrintData are skipped. So are holders whose views were never
        // looked up.
        if (item instanceof FootPrintData) {
            if (leftIcon != null) {
                FootPrintData data = (FootPrintData) item;
                FootPrintBean productLeft = data.productLeft;
                if (productLeft != null) {
                    loadImage(leftIcon, "https://mall.portal.example/" + productLeft.getImgs_thumb());
                    leftTitle.setText(productLeft.getTitle());
                    // The price is compared as exact text. "0.00" marks a points product, so the
                    // currency flag is hidden and the points count is shown with a fixed suffix.
                    // Any other text, including "0", is shown as a money price.
                    if (!"0.00".equals(productLeft.getPrice())) {
                        leftMoneyFlag.setVisibility(View.VISIBLE);
                        leftPrice.setText(productLeft.getPrice());
                    } else {
                        leftMoneyFlag.setVisibility(View.GONE);
                        leftPrice.setText(productLeft.getPoints() + "积分");
                    }
                    leftContent.setTag(productLeft);
                    final String goodsId = productLeft.getGoods_id();
                    leftContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The route follows the flag visibility set during bind. A
                            // money-priced product opens store details with its goods id. A points
                            // product opens the points detail screen with "1" as the third
                            // argument.
                            if (leftMoneyFlag.getVisibility() == View.VISIBLE) {
                                ActivityNavigator.openStoreProductDetails(context, goodsId);
                            } else {
                                ActivityNavigator.openIntegralDetails(context, goodsId, "1");
                            }
                        }
                    });
                }
                // Only the first row gets top padding, so the grid starts with a 10dp gap. With p
                // as the padding, position 0 pads (p, p, p, 0) and position 3 pads (p, 0, p, 0).
                if (position == 0) {
                    container.setPadding(padding, padding, padding, 0);
                } else {
                    container.setPadding(padding, 0, padding, 0);
                }
                FootPrintBean productRight = data.productRight;
                if (productRight != null) {
                    loadImage(rightIcon, "https://mall.portal.example/" + productRight.getImgs_thumb());
                    rightTitle.setText(productRight.getTitle());
                    if (!"0.00".equals(productRight.getPrice())) {
                        rightMoneyFlag.setVisibility(View.VISIBLE);
                        rightPrice.setText(productRight.getPrice());
                    } else {
                        rightMoneyFlag.setVisibility(View.GONE);
                        rightPrice.setText(productRight.getPoints() + "积分");
                    }
                    // A recycled holder may have hidden this slot for an earlier row that had no
                    // right product, so it is shown again here.
                    rightContent.setVisibility(View.VISIBLE);
                    rightContent.setTag(productRight);
                    final String goodsId = productRight.getGoods_id();
                    rightContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rightMoneyFlag.getVisibility() == View.VISIBLE) {
                                ActivityNavigator.openStoreProductDetails(context, goodsId);
                            } else {
                                ActivityNavigator.openIntegralDetails(context, goodsId, "1");
                            }
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the empty right slot's space in the layout.
                    rightContent.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
