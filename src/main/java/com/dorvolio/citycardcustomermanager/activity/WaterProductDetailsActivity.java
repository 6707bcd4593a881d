/*
 * Product detail screen for a water gift voucher that runs a two-stage purchase. createActor loads
 * the voucher details, which resultFromNet binds to the page, and prepares a pre-order actor.
 * Pressing product_buy sends that pre-order, and its success triggers requestPreOrder, a second
 * signed request to the payment service whose result opens PayMethodActivity. The payment outcome
 * returns as a broadcast caught by PayResult, registered in createActor and unregistered in
 * onDestroy. On success it opens the water purchase screen and closes this one.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.page.WaterDetailsPage;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.ProductDetailsResponse;
import com.dorvolio.citycardcustomermanager.response.WaterDetailsResponse;
import com.dorvolio.citycardcustomermanager.response.WaterOrderResponse;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.jx.paylib.net.DataModel;
import com.jx.paylib.net.SimpleLoadListener;
import com.jx.paylib.net.SignedRequest;
import com.jx.paylib.http.model.PreCodeResponse;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  水票商品详情
 */

public class WaterProductDetailsActivity extends BaseListActivity<WaterDetailsPage,WaterDetailsResponse> implements ClickListenerProvider{


    /**
     * detailsActor feeds the list page, while preOrderActor is only executed from the buy click.
     */
    HandSignedActor detailsActor;
    HandSignedActor preOrderActor;

    String productId;

    PayResult payResult;

    /**
     * Holds gift_vouche_id from creation and buy_num from each buy click; it is serialised into
     * the pre-order's gift_vouche_ids parameter.
     */
    JSONObject buyParams = new JSONObject();

    @Override
    public BaseActor createActor() {
        // The details request starts right away, and the same actor is returned to the list base
        // class.
        detailsActor = new HandSignedActor<WaterDetailsResponse>(
                BaseActor.ModelOptions.buildModelOption("https://gift-api.example/api/giftvouche/details").setUseSplitPageEnable(false).setPostMethod());
        productId = getIntent().getStringExtra("product_id");
        detailsActor.addParam("gift_vouche_id", productId);
        if(MainApplication.getProfile() != null){
            detailsActor.addParam("openid", MainApplication.getProfile().getOpenid());
        }
        detailsActor.setmActorCall(this);
        detailsActor.reExecute();


        preOrderActor = new HandSignedActor<WaterOrderResponse>(
                BaseActor.ModelOptions.buildModelOption("https://gift-api.example/api/giftvouche/gift_preorder").setUseSplitPageEnable(false).setPostMethod());
        // If product_id is not an integer, the exception is only printed and buyParams lacks
        // gift_vouche_id, so later pre-orders go out without it.
        try {
            buyParams.put("gift_vouche_id", Integer.parseInt(productId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(MainApplication.getProfile() != null){
            preOrderActor.addParam("openid", MainApplication.getProfile().getOpenid());
        }
        preOrderActor.setmActorCall(preOrderCallback);

        // Registered once per creation; onDestroy does the matching unregister.
        registerResult();
        return detailsActor;
    }

    EmptyActorCallBack<CBaseResponse> addCarCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse data) {
            super.resultFromNet(data);
            if ("y".equals(data.status)) {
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

    EmptyActorCallBack<ProductDetailsResponse> skuCallback = new EmptyActorCallBack<ProductDetailsResponse>() {
        @Override
        public void resultFromNet(ProductDetailsResponse data) {
            super.resultFromNet(data);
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

    /**
     * Runs after the pre-order request. On status "y" the returned shop, order number, amount,
     * member and callback fields feed the payment pre-order; otherwise the server message is
     * shown. Its progress dialog opens at start and closes in complete, and requestPreOrder's
     * listener dismisses again when the second request finishes.
     */
    EmptyActorCallBack<WaterOrderResponse> preOrderCallback = new EmptyActorCallBack<WaterOrderResponse>() {
        @Override
        public void resultFromNet(WaterOrderResponse data) {
            super.resultFromNet(data);
            if ("y".equals(data.getStatus())) {
                WaterOrderResponse.DataBean info = data.getData();
                requestPreOrder(info.getShop_openid(), info.getOut_trade_no(), info.getOrder_money() + "", info.getMember_openid(), info.getCallback_url());
            } else {
                mContentUi.showToastMessage(data.getInfo());
            }
        }

        @Override
        public void beginNetLoad() {
            super.beginNetLoad();
            mContentUi.showProgress("正在提交订单");
        }

        @Override
        public void complete() {
            super.complete();
            mContentUi.dismissProgress();
        }
    };

    /**
     * Routes clicks from views that get this listener through getClickListener into things.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            things(v);
        }
    };

    /**
     * Second purchase stage: posts the order number, shop, amount, member and callback URL to the
     * payment pre-order endpoint, with if_discount fixed at "1". On status "y" with data, the shop
     * openid is copied into the returned pay info before it goes to PayMethodActivity under
     * "pay_info_bean_key".
     */
    public void requestPreOrder(final String shop_openid, String out_trade_no, String order_money, String member_openid, String callbackUrl) {
        DataModel.RequestOptions options = DataModel.RequestOptions.of("https://member-api.example/api/pay/pre_order");
        options.post();
        DataModel dataModel = new SignedRequest<PreCodeResponse>(options);
        dataModel.setListener(new SimpleLoadListener<PreCodeResponse>() {
            @Override
            public void complete() {
                mContentUi.dismissProgress();
                super.complete();
            }

            @Override
            public void resultFromNet(PreCodeResponse data) {
                super.resultFromNet(data);
                if ("y".equals(data.getStatus()) && data.getData() != null) {
                    Intent intent = new Intent();
                    data.getData().setShop_openid(shop_openid);
                    intent.putExtra("pay_info_bean_key", data.getData());
                    intent.setClass(WaterProductDetailsActivity.this, PayMethodActivity.class);
                    startActivity(intent);
                } else {
                    mContentUi.showToastMessage(data.getInfo());
                }
            }

            // Left empty so this request opens no progress dialog of its own; the pre-order's
            // dialog is still showing.
            @Override
            public void beginNetLoad() {
            }
        });
        dataModel.putParam("out_trade_no", out_trade_no);
        dataModel.putParam("shop_openid", shop_openid);
        dataModel.putParam("order_money", order_money);
        dataModel.putParam("member_openid", member_openid);
        dataModel.putParam("if_discount", "1");
        dataModel.putParam("callback_url", callbackUrl);
        dataModel.reload();
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver can throw; any exception is ignored, and the field is cleared so this
        // body runs at most once.
        if (payResult != null) {
            try {
                unregisterReceiver(payResult);
                payResult = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds member_id to the details request on each resume while logged in. It only affects
        // executions after this point, because the first request was already sent in createActor.
        if (MainApplication.getProfile() != null) {
            detailsActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
    }

    public void registerResult() {
        payResult = new PayResult();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jx.pay.result");
        registerReceiver(payResult, filter);
    }

    public void things(View view) {
        switch (view.getId()) {
            case R.id.to_car:
                ActivityNavigator.openStoreCar(this);
                break;
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.btn_right_share:
                new BottomDialog(this)
                        .title("分享").orientation(LinearLayout.HORIZONTAL)
                        .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                            @Override
                            public void click(Item item) {
                                Toast.makeText(WaterProductDetailsActivity.this, "分享" + item.getTitle(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                break;
            case R.id.product_buy:
                // Buying requires a profile; without one the login screen opens and nothing is
                // sent.
                if (MainApplication.getProfile() == null) {
                    ActivityNavigator.openLogin(this);
                    return;
                }
                // A selected buy button marks low stock, so the click only shows a toast.
                if (view.isSelected()) {
                    mContentUi.showToastMessage("库存紧张");
                    return;
                }
                try {
                    buyParams.put("buy_num", Integer.parseInt(mContentUi.productNumber.getText().toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The object is wrapped as a one-element JSON array, e.g. gift_vouche_id 12 and
                // quantity 2 give [{"gift_vouche_id":12,"buy_num":2}]. The openid, mobile and
                // grade are taken from the current profile on each click.
                preOrderActor.addParam("gift_vouche_ids", "[" + buyParams.toString() + "]");
                preOrderActor.addParam("openid", MainApplication.getProfile().getOpenid());
                preOrderActor.addParam("mobile", MainApplication.getProfile().getMobile());
                preOrderActor.addParam("grade_discount", MainApplication.getProfile().getGrade_id());
                preOrderActor.reExecute();
                break;
        }
    }

    @Override
    public WaterDetailsPage createUI() {
        StatusBarUtil.setStatusBarColor(this,R.color.colorPrimary);
        ListOptions listOption = ListOptions.create();
        listOption.setListener(this);
        // A single detail response fills the page, so load-more is off while pull-to-refresh stays
        // on.
        listOption.setLoadMoreEnable(false);
        listOption.setRefreshEnable(true);
        return new WaterDetailsPage(this,listOption);
    }

    @Override
    public void resultFromNet(WaterDetailsResponse data) {
        // Only successful responses are bound, but super runs for every response.
        if ("y".equals(data.status)) {
            mContentUi.bindProduct(data);
        }
        super.resultFromNet(data);
    }

    /**
     * Listens for the "com.jx.pay.result" broadcast. Only a "resut" extra equal to "success" acts;
     * other values and a null intent are ignored.
     */
    public class PayResult extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String resut = intent.getStringExtra("resut");
                if ("success".equals(resut)) {
                    ActivityNavigator.openWaterBuy(WaterProductDetailsActivity.this);
                    WaterProductDetailsActivity.this.finish();
                }
            }
        }
    }
}
