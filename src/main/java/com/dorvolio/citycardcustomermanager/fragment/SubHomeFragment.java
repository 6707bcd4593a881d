/*
 * Home page of one industry sub-category, such as the trade area, financial, education or medical.
 * createActors picks the endpoint from the subtypemanagerType argument, sends type_name, and
 * routes the result to subHomeCallback. That callback keeps the response and binds it to the UI,
 * while the business list itself comes from the base class's request. createUI picks one of four
 * UI classes with identical list options. Click handling covers dialing, opening a business or a
 * shop home, search and industry sub-types, and several of these read the stored response. When
 * the page becomes visible, the request is sent again if the UI has not loaded yet.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.HomeIndustryPresenter;
import com.dorvolio.citycardcustomermanager.page.SubHomePage;
import com.dorvolio.citycardcustomermanager.page.SubHomePresenter;
import com.dorvolio.citycardcustomermanager.page.SubTypeHome;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class SubHomeFragment extends BaseListFragment<SubTypeHome, BusinessResponse> implements ClickListenerProvider {
    /**
     * Last response whose status was "y". It stays null until then, and the search and
     * business-detail clicks do nothing while it is null.
     */
    SubHomeResponse response;
    /**
     * A status of "y" stores the response and binds it to the UI; any other status, or an error,
     * only shows the server's info text as a toast.
     */
    EmptyActorCallBack<SubHomeResponse> subHomeCallback=new EmptyActorCallBack<SubHomeResponse>() {
        @Override
        public void onError(SubHomeResponse response) {
            super.onError(response);
            ((SubTypeHome) mContentUi).showToast(response.info);
        }

        @Override
        public void resultFromNet(SubHomeResponse response) {
            if("y".equals(response.status)){
                SubHomeFragment.this.response=response;
                ((SubTypeHome) mContentUi).bindData(response);
            }else
                ((SubTypeHome) mContentUi).showToast(response.info);
        }
    };
    SignedActor  actor;
    @Override
    public void createActors() {
        // Kept for the click handler, which passes it on when opening an industry sub-type.
        subtype=getArguments().getString("subtypemanagerType");
        // The trade-area endpoint is the default for any subtype other than the three named ones.
        String url="https://app.example//api/home/wisdom_trade_area";
        if("financial".equals(subtype)){
            url="https://app.example//api/home/financial_insurance";
        }else if("education".equals(subtype)){
            url="https://app.example//api/home/educational_demeanor";
        }else if("medical".equals(subtype)){
            url="https://app.example//api/home/medical_service";
        }
        // Not paged, with a database cache and POST: one request fills the header data.
        actor=new SignedActor<>(BaseActor.ModelOptions.buildModelOption(url)
                .setUseDBCacheEnable(true).setPostMethod());
        String type=getArguments().getString("type");
        // A missing "type" argument is sent as "3".
        if(type==null){
            type="3";
        }
        actor.addParam("type_name",type);

        actor.setmActorCall(subHomeCallback);
        // The sub-home request is sent only after the base class has set up its own actors.
        super.createActors();

        actor.reExecute();

    }
    /**
     * Requests again only if the UI exists, reports not loaded, and the actor has been built, so a
     * page already bound is not fetched twice.
     */
    public void reloadData(){
        if(mContentUi!=null&&!((SubTypeHome) mContentUi).loaded&& actor !=null)
            actor.reExecute();
    }
    @Override
    public SubTypeHome createUI() {
        // All four branches use the same options (header on, pull-to-refresh off, load-more on)
        // and differ only in the UI class.
        String subtypemanagerType = getArguments().getString("subtypemanagerType");
        if ("financial".equals(subtypemanagerType)) {
            ListOptions options=ListOptions.create();
            options.setListener(this);
            options.setHeaderEnabled(true);
            options.setRefreshEnabled(false);
            options.setLoadMoreEnabled(true);
            return new HomeIndustryPresenter(this,options);
        } else if ("education".equals(subtypemanagerType)) {
            ListOptions options=ListOptions.create();
            options.setListener(this);
            options.setHeaderEnabled(true);
            options.setRefreshEnabled(false);
            options.setLoadMoreEnabled(true);
            return new SubHomePage(this,options);
        } else if ("medical".equals(subtypemanagerType)) {
            ListOptions options=ListOptions.create();
            options.setListener(this);
            options.setHeaderEnabled(true);
            options.setRefreshEnabled(false);
            options.setLoadMoreEnabled(true);
            return new SubHomePresenter(this,options);
        } else {
            ListOptions options=ListOptions.create();
            options.setListener(this);
            options.setHeaderEnabled(true);
            options.setRefreshEnabled(false);
            options.setLoadMoreEnabled(true);
            return new SubTypeHome(this,options);
        }


    }
    String subtype;
    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.business_phone:
                    // The tag holds the phone number; ACTION_DIAL opens the dialer with it filled
                    // in rather than placing the call.
                    String phone=(String) v.getTag();
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.item_business:
                        // A shop_type of "2" needs a login: without a profile the login screen
                        // opens, otherwise SignConfig.signKey is set to the shop's openid before
                        // its home opens. The return skips the tag handling below. Other business
                        // types open details only once a response is stored.
                        BusinessResponse.BusinessItemBean bean = (BusinessResponse.BusinessItemBean) v.getTag(R.id.item_business);
                        if(bean!=null) {
                            if("2".equals(bean.getShop_type())){
                                if(MainApplication.getProfile()==null){
                                    ActivityNavigator.openLogin(mContext);

                                }else {
                                    SignConfig.signKey = bean.getShop_openid();
                                    ActivityNavigator.openHome(mContext, bean.getTitle());
                                }
                                return;

                            }else if(response!=null){
                                ActivityNavigator.openBusinessDetails(mContext, bean, response.getData().category_name);
                            }

                        }


                    break;
                case R.id.sub_type_search_btn:
                    // Search needs the stored response for its category name. The return skips the
                    // tag handling below.
                    if(response!=null)
                        ActivityNavigator.openBusinessSearch(mContext,"business",response.getData().category_name);
                    return;
            }

            // Reached after a break from the switch or for any other id. Either a tag starting
            // with "layout" or an IndustryBean under the typeitem key opens that industry's
            // sub-type with the category name and the subtype.
            if(v.getTag()!=null) {
                if (v.getTag().toString().startsWith("layout")) {
                    SubHomeResponse.DataBean.IndustryBean bean = (SubHomeResponse.DataBean.IndustryBean) v.getTag(R.layout.typeitem);
                    if (bean != null) {
                        ActivityNavigator.openBusinessSubType(mContext, bean, response.getData().category_name,subtype);
                    }
                }else if(v.getTag(R.layout.typeitem) instanceof SubHomeResponse.DataBean.IndustryBean) {
                    SubHomeResponse.DataBean.IndustryBean bean = (SubHomeResponse.DataBean.IndustryBean) v.getTag(R.layout.typeitem);
                    if (bean != null) {
                        ActivityNavigator.openBusinessSubType(mContext, bean, response.getData().category_name,subtype);
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        // Only defers to the base class, which adds member_id and reloads when a profile has
        // appeared.
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, reloadData sends the request again if nothing has
        // loaded yet.
        if(isVisibleToUser)
            reloadData();
    }
}
