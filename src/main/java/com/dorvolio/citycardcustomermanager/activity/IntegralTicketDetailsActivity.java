/*
 * Shows one points-shop product and lets the member exchange points for it. createActor picks the
 * details endpoint from the product_type extra and starts the details request, whose result comes
 * back to this activity. It also prepares a second exchange request that runs only when the member
 * confirms the exchange dialog. Both requests send the product_id extra as integral_electron_id
 * and, when a profile exists, the member_id. Clicks from the page reach things through
 * getClickListener, and the collect callback keeps the favourite state in the tag of the page's
 * collect image.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;
import android.widget.Toast;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.page.IntegralProductDetailsPage;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.TicketDetailsResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

public class IntegralTicketDetailsActivity extends BaseListActivity<IntegralProductDetailsPage,TicketDetailsResponse> implements ClickListenerProvider {

    DefaultSignedActor detailsActor;
    String productId;
    DefaultSignedActor collectActor;

    @Override
    public void resultFromNet(TicketDetailsResponse data) {
        // The ticket is bound before the base class processes the response, and only when status
        // is "y"; otherwise just the base handling runs.
        if ("y".equals(data.status)){
            mContentUi.bindTicket(data);
        }
        super.resultFromNet(data);
    }

    @Override
    public BaseActor createActor() {
        // product_type "2" selects the voucher-details endpoint; any other value, including a
        // missing extra, selects goods details.
        String url = "2".equals(getIntent().getStringExtra("product_type"))?
                "https://api.example//api/shop/integral_voucher_details":"https://api.example//api/shop/goods_details";
        detailsActor = new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption(url)
                .setUseSplitPageEnable(false)
                .setPostMethod());
        productId = getIntent().getStringExtra("product_id");
        detailsActor.addParam("integral_electron_id",productId);
        // Without a signed-in profile the request goes out with no member_id rather than stopping.
        if (MainApplication.getProfile()!=null){
            detailsActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
        detailsActor.setmActorCall(this);
        // Only the details request starts here; exchangeActor is configured but waits until the
        // dialog's confirm button runs it.
        detailsActor.reExecute();
        exchangeActor = new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.example//api/shop/re_integral_voucher")
                .setUseSplitPageEnable(false)
                .setPostMethod());
        if (MainApplication.getProfile()!=null){
            exchangeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
        exchangeActor.addParam("integral_electron_id",productId);
        exchangeActor.setmActorCall(exchangeCallback);
        return detailsActor;
    }

    DefaultSignedActor exchangeActor;
    /**
     * Reports the exchange outcome: a "y" status shows the success message, while any other status
     * or an error shows the server's info text, and a progress dialog covers the request.
     */
    public EmptyActorCallBack<CBaseResponse> exchangeCallback=new EmptyActorCallBack<CBaseResponse>(){

        @Override
        public void onError(CBaseResponse data) {
            super.onError(data);
            mContentUi.showToastMessage( data.info);
        }

        @Override
        public void resultFromNet(CBaseResponse data) {
            super.resultFromNet(data);
            if ("y".equals(data.status)){
                mContentUi.showToastMessage("兑换成功，可到个人中心查看");
            }else {
                mContentUi.showToastMessage(data.info);
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在兑换");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    // Cart callback; no actor is attached to it.
    public EmptyActorCallBack<CBaseResponse> joinCarCallback = new EmptyActorCallBack<CBaseResponse>(){
        @Override
        public void resultFromNet(CBaseResponse data) {
            super.resultFromNet(data);
            if ("y".equals(data.status)){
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

    // Collect callback; no actor is attached to it.
    public EmptyActorCallBack<CBaseResponse> collectCallback = new EmptyActorCallBack<CBaseResponse>(){

        @Override
        public void onError(CBaseResponse data) {
            super.onError(data);
            String status = "收藏";
            // A non-null tag means the product is currently collected, so the failed action was an
            // uncollect.
            if (mContentUi.collectImage.getTag()!=null){
                status = "取消收藏";
            }
            mContentUi.showToastMessage(status+"失败");
        }




        @Override
        public void resultFromNet(CBaseResponse data) {
            super.resultFromNet(data);
            // The label is chosen from the state before the toggle below, so the message names the
            // action that was just attempted.
            String status = "收藏";
            if (mContentUi.collectImage.getTag()!=null){
                status = "取消收藏";
            }
            if ("y".equals(data.status)){
                // On success the tag and icon change together: null becomes "1" with the collected
                // icon, and "1" becomes null with the plain button icon.
                if (mContentUi.collectImage.getTag()==null){
                    mContentUi.collectImage.setTag("1");
                    mContentUi.collectImage.setImageResource(R.mipmap.product_collect_iocn);
                }else {
                    mContentUi.collectImage.setImageResource(R.mipmap.product_collect_btn);
                    mContentUi.collectImage.setTag(null);
                }
                mContentUi.showToastMessage(status+"成功");
            }else {
                mContentUi.showToastMessage(status+"失败");
            }
        }

        @Override
        public void beginNetLoad() {
            String status = "正在收藏";
            if (mContentUi.collectImage.getTag()!=null){
                status = "正在取消收藏";
            }
            mContentUi.showProgress(status);

        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            things(v);
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void things(View v) {
        switch (v.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.btn_right_share:
                // Picking an item in the share sheet only shows a toast naming that item's title.
                new BottomDialog(this)
                        .title("分享")
                        .orientation(0)
                        .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                            @Override
                            public void click(Item item) {
                                Toast.makeText(IntegralTicketDetailsActivity.this, "分享" + item.getTitle(), Toast.LENGTH_SHORT).show();
                            }
                        }).show();
                break;
            case R.id.to_car:
                ActivityNavigator.openStoreCar(this);
                break;
            case R.id.product_collect:
                collectActor.reExecute();
                break;
            case R.id.product_buy:
                // Both the price text and the quantity text must parse as integers, since their
                // product is the points total shown; for example, a price of 100 and a quantity of
                // 3 give 300.
                mContentUi.showExchangeDialog("兑换"+mContentUi.numberText.getText() + "张积分券\n" +
                        "需"+(Integer.parseInt(mContentUi.currentPriceText.getText().toString())*Integer.parseInt(mContentUi.numberText.getText().toString()))+"积分"
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // buy_num is read when the member confirms, so the quantity sent is
                        // whatever the number field shows at that moment.
                        exchangeActor.addParam("buy_num",mContentUi.numberText.getText());
                        exchangeActor.reExecute();
                    }
                });
                break;
        }
    }


    @Override
    public IntegralProductDetailsPage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        // Pull-to-refresh is off and load-more is on for this page.
        options.setRefreshEnabled(false);
        options.setLoadMoreEnabled(true);
        return new IntegralProductDetailsPage(this,options);
    }
}
