/*
 * Shows the details of a points-shop product or voucher and handles the actions on it. createActor
 * picks the details endpoint from the product_type extra, starts that request and prepares the
 * add-to-cart and favourite requests, all keyed by the product id. onResume adds the current
 * member id to the details and favourite requests. Taps go through clickListener to things, which
 * sends the cart or favourite request, opens login when there is no profile, or moves on to the
 * pre-order or cart screen. The favourite button's tag holds the favourite state between replies.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.page.ProductDetailsIntegralPresenter;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.ProductDetailsResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

public class IntegralProductDetailsActivity extends BaseListActivity<ProductDetailsIntegralPresenter, ProductDetailsResponse> implements ClickListenerProvider {


    /**
     * All three actors are built in createActor, but only detailsActor runs there; the other two
     * wait for button taps.
     */
    DefaultSignedActor detailsActor, addCartActor, collectActor;
    String productId;

    {
        new EmptyActorCallBack<ProductDetailsResponse>(){
            @Override
            public void resultFromNet(ProductDetailsResponse responses) {
                super.resultFromNet(responses);
            }

            @Override
            public void beginNetLoad() {
                mContentUi.showProgress("正在加载");
            }

            @Override
            public void complete() {
                mContentUi.dismissProgress();
            }
        };
    }

    /**
     * The favourite button's tag is non-null while the product counts as favourited, so each
     * handler here reads it to choose between the add and remove wording.
     */
    public EmptyActorCallBack<CBaseResponse> collectCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void onError(CBaseResponse errorInfo) {
            super.onError(errorInfo);
            String value = "";
            if (mContentUi.collectButton.getTag() != null) {
                value = "取消收藏";
            } else {
                value = "收藏";
            }
            mContentUi.showToastMessage(value + "失败");
        }

        @Override
        public void resultFromNet(CBaseResponse responses) {
            super.resultFromNet(responses);
            String value = "";
            if (mContentUi.collectButton.getTag() != null) {
                value = "取消收藏";
            } else {
                value = "收藏";
            }
            // The label is read before the tag flips, so the toast names the action just done.
            // With the tag null, a "y" reply sets it to "1", swaps the icon and reports the add as
            // successful. With a tag, it restores the other icon and clears the tag.
            if ("y".equals(responses.status)) {
                if (mContentUi.collectButton.getTag() == null) {
                    mContentUi.collectButton.setTag("1");
                    mContentUi.collectButton.setImageResource(R.mipmap.product_collect_iocn);
                } else {
                    mContentUi.collectButton.setImageResource(R.mipmap.product_collect_btn);
                    mContentUi.collectButton.setTag(null);
                }
                mContentUi.showToastMessage(value + "成功");
            } else {
                mContentUi.showToastMessage(value + "失败");
            }
        }

        @Override
        public void beginNetLoad() {
            // Shows a progress label for the pending action; complete dismisses it.
            String value = "";
            if (mContentUi.collectButton.getTag() != null) {
                value = "正在取消收藏";
            } else {
                value = "正在收藏";
            }
            mContentUi.showProgress(value);
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    public EmptyActorCallBack<CBaseResponse> addCartCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse responses) {
            super.resultFromNet(responses);

            // Only a "y" reply is announced; other statuses just end the progress dialog.
            if ("y".equals(responses.status)) {
                mContentUi.showToastMessage("已添加到购物车");
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在加入购物车");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    /**
     * Any product_type other than "2", or a missing extra, falls back to the goods details
     * endpoint.
     */
    @Override
    public BaseActor createActor() {

        //type 为2是券
        String actoUrl = ("2".equals(getIntent().getStringExtra("product_type"))) ?
                "https://server.example//api/shop/integral_voucher_details" : "https://server.example//api/shop/goods_details";

        detailsActor = new DefaultSignedActor(BaseActor.ModelOptions
                .buildModelOption(actoUrl)
                .setUseSplitPageEnable(false)
                .setPostMethod());
        productId = getIntent().getStringExtra("product_id");
        // The same id is sent under both keys, since the URL can be either endpoint.
        detailsActor.addParam("goods_id", productId);
        detailsActor.addParam("integral_electron_id", productId);

        // This activity is the details callback, so the reply lands in resultFromNet below.
        detailsActor.setmActorCall(this);
        detailsActor.reExecute();



        addCartActor = new DefaultSignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/shop/joincart")
                .setUseSplitPageEnable(false)
                .setPostMethod());

        // The cart and favourite requests get their member_id later: the cart one at tap time, the
        // favourite one in onResume.
        addCartActor.addParam("goods_id", productId);
        addCartActor.setmActorCall(addCartCallback);

        //收藏
        collectActor = new DefaultSignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/order/collection")
                .setUseSplitPageEnable(false)
                .setPostMethod());
        collectActor.addParam("goods_id", productId);
        collectActor.setmActorCall(collectCallback);

        return detailsActor;
    }

    @Override
    public void resultFromNet(ProductDetailsResponse responses) {
        // Details are shown only on a "y" status, while the base class handling runs for every
        // reply.
        if ("y".equals(responses.status)) {
            mContentUi.showProductDetails(responses);
        }
        super.resultFromNet(responses);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after the user logs in on another screen and returns, later
        // favourite and details requests carry the member id.
        if (MainApplication.getProfile() != null) {
            collectActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            detailsActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
    }

    /**
     * Routes taps from views wired through getClickListener into things.
     */
    View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            things(v);
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void things(View which){
        switch (which.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.btn_right_share:
                new BottomDialog(IntegralProductDetailsActivity.this)
                        .title("分享").orientation(LinearLayout.HORIZONTAL)
                        .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                            @Override
                            public void click(Item item) {
                                Toast.makeText(IntegralProductDetailsActivity.this, "分享" + item.getTitle(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                break;
            case R.id.product_add_shopcar:
                // Without a profile the cart button opens login; otherwise the member id is added
                // just before the request is sent.
                if (MainApplication.getProfile()==null){
                    ActivityNavigator.openLogin(this);
                }else if (MainApplication.getProfile() != null) {
                    addCartActor.addParam("member_id", MainApplication.getProfile().getMember_id());
                    addCartActor.reExecute();
                }
                break;
            case R.id.product_buy:
                if (MainApplication.getProfile()==null){
                    ActivityNavigator.openLogin(this);
                    return;
                }
                // A selected buy button counts as low stock and only shows a toast. Otherwise the
                // pre-order screen opens with the product id and the quantity text as typed.
                if (which.isSelected()){
                    mContentUi.showToastMessage("库存紧张");
                }else {
                    ActivityNavigator.openStorePreOrderIntegral(IntegralProductDetailsActivity.this, productId, mContentUi.productNumber.getText().toString());
                }
                break;
            case R.id.product_collect:
                //修改后台收藏状态
                collectActor.reExecute();
                break;
            case R.id.to_car:
                if (MainApplication.getProfile()==null){
                    ActivityNavigator.openLogin(this);
                    return;
                }
                ActivityNavigator.openStoreCar(this);
                break;
        }
    }
    @Override
    public ProductDetailsIntegralPresenter createUI() {
        // Sets the status bar color while building the page. The list has pull-to-refresh off and
        // load-more on.
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(false);
        options.setLoadMoreEnabled(true);
        return new ProductDetailsIntegralPresenter(this, options);
    }


}
