/*
 * Shows one shop's details above a paged list, loading the header data once while the list
 * framework pages through the shop's messages. createActor reads the shop and category name from
 * the launching intent and builds three signed POST requests that share the same shop_id. It
 * starts the details request at once and returns the message request as the list's data source.
 * The details result fills the header and a distance label. A successful comment post clears the
 * input and calls onRefresh so the list reloads. Clicks handle back, map navigation, dialing and
 * comment submission.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.contract.TitleProvider;
import com.dorvolio.citycardcustomermanager.util.MapAppHelper;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.page.BusinessDetailsPresenter;
import com.dorvolio.citycardcustomermanager.response.BusinessCommentResponse;
import com.dorvolio.citycardcustomermanager.response.BusinessDetailsResponse;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

import java.text.DecimalFormat;

/**
 * 商户详情
 */
public class BusinessDetailsActivity extends BaseListActivity<BusinessDetailsPresenter, BusinessCommentResponse>
        implements TitleProvider {

    /**
     * Loads the header once; its results go to detailsCallback rather than to the list.
     */
    DefaultSignedActor detailsActor;
    /**
     * Returned from createActor, so the base list class drives its paging and its results come
     * back to this activity.
     */
    DefaultSignedActor messageActor;
    /**
     * Sends the user's comment; content and evaluate are added only at submit time.
     */
    DefaultSignedActor commentActor;
    /**
     * Shop item passed in the intent under the "shop_id" key; it supplies the id for every request
     * and the distance shown in the header.
     */
    BusinessResponse.BusinessItemBean shopItem;
    String categoryName = "";

    @Override
    public BaseActor createActor() {
        // Precondition: the intent must carry a serializable shop under "shop_id", otherwise
        // shopItem is null and getShop_id throws a few lines below.
        categoryName = this.getIntent().getStringExtra("cName");
        detailsActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/shop_details")
                .setUseSplitPageEnable(false).setPostMethod());
        shopItem = (BusinessResponse.BusinessItemBean) this.getIntent().getSerializableExtra("shop_id");
        detailsActor.setmActorCall(detailsCallback);
        detailsActor.addParam("shop_id", shopItem.getShop_id());
        detailsActor.addParam("category_name", categoryName);
        // Coordinates come from stored preferences, so they are the last saved position rather
        // than a fresh fix.
        detailsActor.addParam("latitude", PreferenceHelper.getString("latitude"));
        detailsActor.addParam("longitude", PreferenceHelper.getString("longitude"));
        // member_id is sent only when a profile exists, so guests load the page without it.
        if (MainApplication.getProfile() != null) {
            detailsActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
        // The details load starts here, separately from the list's own first load of messageActor.
        detailsActor.reExecute();

        messageActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/shop_message")
                .setUseSplitPageEnable(true).setPostMethod());
        messageActor.setmActorCall(this);
        messageActor.addParam("shop_id", shopItem.getShop_id());

        if (MainApplication.getProfile() != null) {
            messageActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }


        commentActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/comment")
                .setUseSplitPageEnable(true).setPostMethod());
        commentActor.setmActorCall(this);
        commentActor.addParam("shop_id", shopItem.getShop_id());

        if (MainApplication.getProfile() != null) {
            commentActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }


        return messageActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }


    @Override
    public String getPageTitle() {
        // Reads the same "cName" extra as categoryName, so the title matches the category sent
        // with the details request.
        return this.getIntent().getStringExtra("cName");
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each of the three requests gets member_id again on every resume, so requests made after
        // returning from the login screen carry the new member id.
        if (MainApplication.getProfile() != null) {
            detailsActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }

        if (MainApplication.getProfile() != null) {
            messageActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }

        if (MainApplication.getProfile() != null) {
            commentActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_left_back:
                    finish();
                    break;
                case R.id.address_pos:
                    // The view's tag holds the loaded details; while it is null the click does
                    // nothing.
                    BusinessDetailsResponse.BusinessDetails tag = (BusinessDetailsResponse.BusinessDetails) v.getTag();
                    if (tag != null) {
                        // Installed map apps are checked by package name in a fixed order and the
                        // first match opens navigation; the second one takes latitude first, the
                        // other two take longitude first.
                        if (MapAppHelper.isAppInstalled(BusinessDetailsActivity.this, "com.autonavi.minimap")) {
                            MapAppHelper.openAmapNavigation(BusinessDetailsActivity.this, tag.getLng() + "", tag.getLat() + "");
                        } else if (MapAppHelper.isAppInstalled(BusinessDetailsActivity.this, "com.baidu.BaiduMap")) {
                            MapAppHelper.openBaiduMapNavigation(BusinessDetailsActivity.this, "" + tag.getLat(), "" + tag.getLng());
                        } else if (MapAppHelper.isAppInstalled(BusinessDetailsActivity.this, "com.tencent.map")) {
                            MapAppHelper.openTencentMapNavigation(BusinessDetailsActivity.this, tag.getLng() + "", tag.getLat() + "");
                        }else {
                            // With none of them installed, a toast is shown and openMapNavigation
                            // opens a web route instead.
                            mContentUi.showToastMessage("地图调用失败");
                            openMapNavigation(mContext, tag,tag.getAddress());
                        }
                    }
                    break;
                case R.id.business_phone:
                    // The tag holds the phone number; ACTION_DIAL only fills in the dialer and
                    // does not place the call.
                    String tag1 = (String) v.getTag();
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tag1));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                    break;
                case R.id.business_send_message:
                    // Guests are sent to login instead of posting a comment.
                    if (MainApplication.getProfile() == null) {
                        ActivityNavigator.openLogin(BusinessDetailsActivity.this);
                        return;
                    }
                    BusinessDetailsResponse.BusinessDetails tag2 = (BusinessDetailsResponse.BusinessDetails) v.getTag();
                    if (tag2 != null) {
                        // The comment text is read from shopTitle; an empty text stops here with a
                        // toast.
                        String content = mContentUi.shopTitle.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            mContentUi.showToastMessage("请输入评价内容");
                            return;
                        }
                        commentActor.addParam("content", content);
                        // The rating bar value is sent as a float string, e.g. four stars becomes
                        // "4.0".
                        commentActor.addParam("evaluate", mContentUi.shopRating.getRating() + "");
                        commentActor.reExecute(commentCallback);
                    }
                    break;
            }
        }
    };

    EmptyActorCallBack<BusinessDetailsResponse> commentCallback = new EmptyActorCallBack<BusinessDetailsResponse>() {
        @Override
        public void onError(BusinessDetailsResponse data) {
            super.onError(data);
            mContentUi.showToastMessage(data.info);
        }

        @Override
        public void resultFromNet(BusinessDetailsResponse data) {
            // The server message is always shown; only status "y" clears the input, hides the
            // keyboard and refreshes the list so the new comment appears.
            mContentUi.showToastMessage(data.info);
            if ("y".equals(data.status)) {
                mContentUi.shopTitle.setText("");
                mContentUi.hideKeyboard(mContentUi.shopTitle.getWindowToken());
                onRefresh();
            }
        }

        @Override
        public void beginNetLoad() {
            super.beginNetLoad();
            mContentUi.showProgress("正在提交评论");
        }

        @Override
        public void complete() {
            super.complete();
            mContentUi.dismissProgress();
        }
    };

    EmptyActorCallBack<BusinessDetailsResponse> detailsCallback = new EmptyActorCallBack<BusinessDetailsResponse>() {

        @Override
        public void resultFromNet(BusinessDetailsResponse data) {
            if ("y".equals(data.status)) {
                mContentUi.showDetails(data);
                // Distance comes from the list item, not from the details response; above 1000 it
                // is shown in kilometres, e.g. 1234 becomes 1.234 and prints "1.23", while 1000 or
                // less is printed in metres as is.
                if (shopItem.getDistance() > 1000) {
                    mContentUi.distanceText.setText("距离" + distanceFormat.format(shopItem.getDistance() / 1000f) + "千米");
                } else {
                    mContentUi.distanceText.setText("距离" + shopItem.getDistance() + "米");
                }
            }
        }
    };

    /**
     * The "#.##" pattern drops trailing zeros, so 2.50 km shows as "2.5".
     */
    DecimalFormat distanceFormat = new DecimalFormat("#.##");

    /**
     * Builds a web navigation URL from the saved position to the shop's coordinates, each as
     * longitude then latitude, with end as the destination label, and opens it with ACTION_VIEW;
     * if no app can handle it, the platform throws ActivityNotFoundException.
     */
    public static void openMapNavigation(Context context, BusinessDetailsResponse.BusinessDetails location, String end) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        StringBuilder builder = new StringBuilder();
        String startPoint = PreferenceHelper.getString("longitude") + "," + PreferenceHelper.getString("latitude");
        builder.append("http://uri.amap.com/navigation?from=");
        builder.append(startPoint + ",当前位置");
        builder.append("&to=" + location.getLng() + "," + location.getLat() + "," + end);
        builder.append("&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
        it.setData(Uri.parse(builder.toString()));
        context.startActivity(it);

    }

    @Override
    public BusinessDetailsPresenter createUI() {
        // Both pull-to-refresh and load-more are enabled, so the list pages through messageActor,
        // whose split-page option is on.
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        return new BusinessDetailsPresenter(this, options);
    }
}
