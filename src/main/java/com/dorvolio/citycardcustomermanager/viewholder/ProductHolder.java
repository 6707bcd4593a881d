/*
 * Binds a FavData row that holds up to two FavBean products side by side. Each side gets an image,
 * a title, a money or points price, a tap that opens a detail screen, and a collect toggle that
 * POSTs to the collection endpoint. Only the constructor called with viewType 0 looks up child
 * views and sets padding. The visibility of each money flag also decides which detail screen a tap
 * opens. A tag keyed R.id.tag_first holds the collect icon state, "1" or "2", and it flips only
 * after the server answers status "y". Both sides share the actor field.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.entity.FavBean;
import com.dorvolio.citycardcustomermanager.entity.FavData;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.ListItem;
import com.ralletor.ui.holder.BaseViewHolder2;

public class ProductHolder extends BaseViewHolder2<ListItem> {

    // content 左边的控件
    ImageView leftIcon;
    TextView leftTitle;
    TextView leftPrice;
    View leftContent;

    // content right 的空间
    View rightContent;
    ImageView rightIcon;
    TextView rightTitle;
    TextView rightPrice;

    /**
     * Pixel value of 10dp, set only for viewType 0 and left at 0 otherwise.
     */
    int padding = 0;
    View rowContainer;

    TextView leftMoneyFlag, rightMoneyFlag;

    /**
     * Holds the request from the most recent collect tap on either side; each tap replaces it with
     * a new actor.
     */
    DefaultSignedActor actor;
    ImageView leftCollect, rightCollect;

    /**
     * Passes only the item view up and looks up no child views.
     */
    public ProductHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ListItem item, int pos) {
        // Items that are not FavData are skipped, leaving the row as the previous bind set it.
        if (item instanceof FavData) {
            FavData favData = (FavData) item;
            final FavBean leftBean = favData.productLeft;
            // When productLeft is null, none of the left views are touched.
            if (leftBean != null) {
                loadImage(leftIcon, "https://shop.example/" + leftBean.getImgs_thumb());
                leftTitle.setText(leftBean.getTitle());
                // Exact string match: only "0.00" counts as a points item, which hides the
                // currency flag and shows the points with a fixed suffix. Any other text, e.g.
                // "12.50", shows as money.
                if (!"0.00".equals(leftBean.getPrice())) {
                    leftMoneyFlag.setVisibility(View.VISIBLE);
                    leftPrice.setText(leftBean.getPrice());
                } else {
                    leftMoneyFlag.setVisibility(View.GONE);
                    leftPrice.setText(leftBean.getPoints()+ "积分");
                }
                leftContent.setTag(leftBean);
                // Captured in a final local so the click opens the product bound now.
                final String  goods_id = leftBean.getGoods_id();
                // Replaces the provider's listener set in the constructor.
                leftContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A visible money flag opens the store product details, and a hidden one
                        // opens the integral details with "1".
                        if(leftMoneyFlag.getVisibility() == View.VISIBLE)
                            ActivityNavigator.openStoreProductDetails(context, goods_id);
                        else
                            ActivityNavigator.openIntegralDetails(context, goods_id,"1");
                    }
                });
                // The untagged slot holds the goods id read at tap time. The tag_first slot holds
                // the icon state, which each bind resets to "1" with product_collect_iocn.
                leftCollect.setTag(leftBean.getGoods_id());
                leftCollect.setTag(R.id.tag_first,"1");
                leftCollect.setImageResource(R.mipmap.product_collect_iocn);
                leftCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a POST request with split paging turned off. member_id is added
                        // only when a profile is loaded.
                        actor = new DefaultSignedActor<>(
                                BaseActor.ModelOptions.buildModelOption("https://shop.example//api/order/collection")
                                        .setUseSplitPageEnable(false).setPostMethod());
                        actor.addParam("goods_id", leftCollect.getTag().toString());
                        if (MainApplication.getProfile()!=null){
                            actor.addParam("member_id", MainApplication.getProfile().getMember_id());
                        }

                        actor.setmActorCall(new EmptyActorCallBack<CBaseResponse>() {

                            @Override
                            public void resultFromNet(CBaseResponse t) {
                                super.resultFromNet(t);
                                // Only status "y" toggles: "1" goes to "2" with
                                // product_collect_btn, and anything else goes back to "1". Any
                                // other status leaves the icon unchanged.
                                if ("y".equals(t.status)) {
                                    if(leftCollect.getTag(R.id.tag_first).equals("1")){
                                        leftCollect.setTag(R.id.tag_first,"2");
                                        leftCollect.setImageResource(R.mipmap.product_collect_btn);
                                    }else{
                                        leftCollect.setTag(R.id.tag_first,"1");
                                        leftCollect.setImageResource(R.mipmap.product_collect_iocn);
                                    }
                                }
                            }
                        });
                        actor.reExecute();
                    }
                });


            }
            // Only the first row gets top padding. Every row gets the side padding, and none gets
            // bottom padding.
            if (pos == 0) {
                rowContainer.setPadding(padding, padding, padding, 0);
            } else {
                rowContainer.setPadding(padding, 0, padding, 0);
            }
            final FavBean rightProductBean = favData.productRight;
            if (rightProductBean != null) {
                loadImage(rightIcon, "https://shop.example/" + rightProductBean.getImgs_thumb());
                rightTitle.setText(rightProductBean.getTitle());
                if (!"0.00".equals(rightProductBean.getPrice())) {
                    rightMoneyFlag.setVisibility(View.VISIBLE);
                    rightPrice.setText(rightProductBean.getPrice());
                } else {
                    rightMoneyFlag.setVisibility(View.GONE);
                    rightPrice.setText(rightProductBean.getPoints()+ "积分");
                }
                // Shown explicitly because a recycled row may still be INVISIBLE from an earlier
                // item that had no right product.
                rightContent.setVisibility(View.VISIBLE);
                rightContent.setTag(rightProductBean);
                final String goods_id = rightProductBean.getGoods_id();
                rightContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(rightMoneyFlag.getVisibility() == View.VISIBLE)
                            ActivityNavigator.openStoreProductDetails(context, goods_id);
                        else
                            ActivityNavigator.openIntegralDetails(context,goods_id,"1");
                    }
                });
                // Uses the same two-tag scheme as the left side.
                rightCollect.setTag(rightProductBean.getGoods_id());
                rightCollect.setTag(R.id.tag_first,"1");
                rightCollect.setImageResource(R.mipmap.product_collect_iocn);
                rightCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same request as the left side and overwrites the same shared
                        // actor field.
                        actor = new DefaultSignedActor<>(
                                BaseActor.ModelOptions.buildModelOption("https://shop.example//api/order/collection")
                                        .setUseSplitPageEnable(false).setPostMethod());
                        actor.addParam("goods_id", rightCollect.getTag().toString());
                        if (MainApplication.getProfile()!=null){
                            actor.addParam("member_id", MainApplication.getProfile().getMember_id());
                        }

                        actor.setmActorCall(new EmptyActorCallBack<CBaseResponse>() {

                            @Override
                            public void resultFromNet(CBaseResponse t) {
                                super.resultFromNet(t);
                                if ("y".equals(t.status)) {
                                    if(rightCollect.getTag(R.id.tag_first).equals("1")){
                                        rightCollect.setTag(R.id.tag_first,"2");
                                        rightCollect.setImageResource(R.mipmap.product_collect_btn);
                                    }else{
                                        rightCollect.setTag(R.id.tag_first,"1");
                                        rightCollect.setImageResource(R.mipmap.product_collect_iocn);
                                    }
                                }
                            }
                        });
                        actor.reExecute();
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
                rightContent.setVisibility(View.INVISIBLE);
            }
        }
    }

    public ProductHolder(View itemView, int ViewType, ClickListenerProvider provider) {
        super(itemView, ViewType);
        // Any other viewType leaves every view field null and padding at 0.
        if (ViewType == 0) {
            leftIcon = (ImageView) itemView.findViewById(R.id.item_icon_1);
            leftTitle = (TextView) itemView.findViewById(R.id.item_title_1);
            leftPrice = (TextView) itemView.findViewById(R.id.item_price_1);
            TextView leftNum = (TextView) itemView.findViewById(R.id.item_num_1);

            leftContent = itemView.findViewById(R.id.content_1);
            rightContent = itemView.findViewById(R.id.content_2);
            rowContainer = itemView.findViewById(R.id.content);
            rightIcon = (ImageView) itemView.findViewById(R.id.item_icon_2);
            rightTitle = (TextView) itemView.findViewById(R.id.item_title_2);
            rightPrice = (TextView) itemView.findViewById(R.id.item_price_2);
            TextView rightNum = (TextView) itemView.findViewById(R.id.item_num_2);

            leftMoneyFlag = (TextView) itemView.findViewById(R.id.money_flag_1);
            rightMoneyFlag = (TextView) itemView.findViewById(R.id.money_flag_2);

            leftCollect = (ImageView) itemView.findViewById(R.id.item_cbtn1);
            rightCollect = (ImageView) itemView.findViewById(R.id.item_cbtn2);

            // Converts 10dp to pixels using the context held by the base holder.
            padding = DensityUtil.dp2px(context, 10);
            // These provider listeners stay only on a side that bind does not fill, since bind
            // replaces them whenever that side has a product.
            leftContent.setOnClickListener(provider.getClickListener());
            rightContent.setOnClickListener(provider.getClickListener());
        }
    }
}
