/*
 * Shows one product's details and lets the user buy it, add it to the cart or toggle it as a
 * favourite. createActor reads the product id from the intent and builds three signed POST actors
 * that all send it as goods_id. Only the details actor starts at once, and its reply reaches
 * resultFromNet, which binds the page. The cart and favourite actors run only from clicks routed
 * through things, and each has its own callback that shows progress, updates the page and toasts
 * the outcome. Actions that need an account open the login screen when no profile exists.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.page.ProductDetailsView;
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

public class StoreProductDetailsActivity extends BaseListActivity<ProductDetailsView,ProductDetailsResponse>
        implements ClickListenerProvider {

    /**
     * The three actor fields stay null until createActor assigns them, and things and onResume
     * dereference them, so createActor must run before either.
     */
    DefaultSignedActor detailsActor;
    DefaultSignedActor joinCartActor;
    DefaultSignedActor collectActor;
    String  productId;
    public StoreProductDetailsActivity(){
        super();
        new EmptyActorCallBack<ProductDetailsResponse>(){
            @Override
            public void resultFromNet(ProductDetailsResponse obj) {
                super.resultFromNet(obj);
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
     * The collect button's tag holds the favourite state: non-null means the product is collected,
     * null means it is not. Every label below is chosen from that tag.
     */
    public EmptyActorCallBack<CBaseResponse> collectCallback =new EmptyActorCallBack<CBaseResponse>(){

        @Override
        public void onError(CBaseResponse obj) {
            super.onError(obj);
            // A failed request leaves the tag unchanged, so the label still names the action that
            // was attempted.
            String showinfor=mContentUi.collectButton.getTag()!=null?"取消收藏":"收藏";
            mContentUi.showToastMessage(showinfor+"失败");
        }

        @Override
        public void resultFromNet(CBaseResponse obj) {
            super.resultFromNet(obj);
            // The label is read before the tag flips below, so the toast names the request that
            // was sent. For example, with tag "1" the label is the remove one, and after success
            // the tag becomes null with the plain icon.
            String showinfor=mContentUi.collectButton.getTag()!=null?"取消收藏":"收藏";
            // Only status "y" toggles the tag and icon. Any other status keeps the current state
            // and shows the failure toast.
            if ("y".equals(obj.status)){
                if (mContentUi.collectButton.getTag()!=null){
                    mContentUi.collectButton.setImageResource(R.mipmap.product_collect_btn);
                    mContentUi.collectButton.setTag(null);
                } else {
                    mContentUi.collectButton.setTag("1");
                    mContentUi.collectButton.setImageResource(R.mipmap.product_collect_iocn);
                }
                mContentUi.showToastMessage(showinfor+"成功");
            } else{
                mContentUi.showToastMessage(showinfor+"失败");
            }
        }

        @Override
        public void beginNetLoad() {
            String showinfor=mContentUi.collectButton.getTag()!=null?"正在取消收藏":"正在收藏";
            mContentUi.showProgress(showinfor);
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };
    /**
     * Reports add-to-cart results and reveals the cart badge after the first successful add.
     */
    public EmptyActorCallBack<CBaseResponse> joinCartCallback =new EmptyActorCallBack<CBaseResponse>(){

        @Override
        public void resultFromNet(CBaseResponse obj) {
            super.resultFromNet(obj);
            if ("y".equals(obj.status)){
                mContentUi.showToastMessage("已添加到购物车");
                // The badge is set to "1" only while it is hidden. A badge that is already visible
                // keeps whatever number it shows.
                if (mContentUi.carNumberText.getVisibility()==View.GONE){
                    mContentUi.carNumberText.setText("1");
                    mContentUi.carNumberText.setVisibility(View.VISIBLE);
                }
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

    @Override
    public ProductDetailsView createUI() {
        // Refresh is turned off and load-more is on, and the activity is passed as the list
        // listener.
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions listOptions = ListOptions.create();
        listOptions.setListener(this);
        listOptions.setRefreshEnabled(false);
        listOptions.setLoadMoreEnabled(true);
        return new ProductDetailsView(this, listOptions);
    }

    @Override
    public void resultFromNet(ProductDetailsResponse obj) {
        // The page is bound only for status "y", but the base handling in super runs for every
        // reply.
        if ("y".equals(obj.status))
            mContentUi.bindProduct(obj);
        super.resultFromNet(obj);
    }

    @Override
    public BaseActor createActor() {
        // This actor is the one returned, so it is the base list's main actor. reExecute below
        // starts the details load right away.
        detailsActor=new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/shop/goods_details")
                .setUseSplitPageEnable(false).setPostMethod());
        // If the extra is missing, productId is null and that null is sent as goods_id by all
        // three actors.
        productId=getIntent().getStringExtra("product_id");
        detailsActor.addParam("goods_id",productId);
        // member_id is added only for a logged-in user, so a guest's details request carries only
        // goods_id.
        if (MainApplication.getProfile()!=null)
            detailsActor.addParam("member_id",MainApplication.getProfile().getMember_id());
        detailsActor.setmActorCall(this);
        detailsActor.reExecute();

        joinCartActor=new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/shop/joincart")
                .setUseSplitPageEnable(false).setPostMethod());
        // This actor gets member_id only at click time, so it uses whichever profile exists when
        // the user taps the button.
        joinCartActor.addParam("goods_id",productId);
        joinCartActor.setmActorCall(joinCartCallback);

        collectActor=new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/order/collection")
                .setUseSplitPageEnable(false).setPostMethod());
        collectActor.addParam("goods_id",productId);
        // member_id is added here only if the user is logged in when the activity is created.
        // onResume adds it again later.
        if (MainApplication.getProfile()!=null)
            collectActor.addParam("member_id",MainApplication.getProfile().getMember_id());
        collectActor.setmActorCall(collectCallback);

        return detailsActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-adds member_id on every resume, so a user who logged in from the login screen and
        // came back has their id on the next favourite request.
        if (MainApplication.getProfile()!=null)
            collectActor.addParam("member_id",MainApplication.getProfile().getMember_id());
    }

    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           things(view);
        }
    };

    /**
     * Dispatches each click by view id. The three account actions send a user with no profile to
     * login and return before doing anything else.
     */
    public void things(View view) {
        switch (view.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.product_buy:
                if (MainApplication.getProfile()==null){
                    ActivityNavigator.openLogin(this);
                    return;
                }
                // A selected buy button marks low stock. In that case a toast is shown instead of
                // opening the pre-order screen. Otherwise the quantity is passed exactly as the
                // text field holds it.
                if (!view.isSelected())
                    ActivityNavigator.openStorePreOrder(this,productId,mContentUi.productNumber.getText().toString());
                else
                    mContentUi.showToastMessage("库存紧张");
                break;
            case R.id.product_add_shopcar:
                if (MainApplication.getProfile()==null){
                    ActivityNavigator.openLogin(this);
                    return;
                }
                // Add-to-cart checks the buy button's selected state, not its own, so both actions
                // share one low-stock flag.
                if (mContentUi.buyButton.isSelected()){
                    mContentUi.showToastMessage("库存紧张");
                    return;
                }
                if (MainApplication.getProfile()!=null){
                    // The member id is refreshed just before each request, so it always comes from
                    // the current profile.
                    joinCartActor.addParam("member_id",MainApplication.getProfile().getMember_id());
                    joinCartActor.reExecute();
                }
                break;
            case R.id.product_title:
                // Title taps switch the details pager: the product title shows page 0 and the
                // details title shows page 1.
                mContentUi.detailsPager.setCurrentItem(0);
                break;
            case R.id.product_details_title:
                mContentUi.detailsPager.setCurrentItem(1);
                break;
            case R.id.to_car:
                ActivityNavigator.openStoreCar(this);
                break;
            case R.id.product_collect:
                if (MainApplication.getProfile()==null){
                    ActivityNavigator.openLogin(this);
                    return;
                }
                // The same request is sent whether the product is being collected or removed. No
                // parameter here carries the button's tag, and only the callback flips the local
                // state.
                collectActor.reExecute();
                break;
            case R.id.btn_right_share:
                // The share dialog only toasts the chosen item's title. No sharing is started from
                // here.
                new BottomDialog(this)
                        .title("分享")
                        .orientation(LinearLayout.HORIZONTAL)
                        .inflateMenu(R.menu.menu_share,new OnItemClickListener(){
                            @Override
                            public void click(Item item) {
                                Toast.makeText(StoreProductDetailsActivity.this,"分享"+item.getTitle(),Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                break;
        }
    }
}
