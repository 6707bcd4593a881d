/*
 * Shop product list that can query either ordinary goods or points goods, chosen by the "type"
 * extra of the hosting activity. createActor reads the intent, picks the endpoint and the name of
 * the sort parameter, seeds every filter with an empty value and loads at once unless auto-load is
 * turned off. filterProducts overwrites those filters on the same actor and reloads, so it works
 * only after createActor. resultFromNet handles refresh, empty state and load-more for rows that
 * each hold two products. Clicks open the points-goods or the ordinary product details, depending
 * on type.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.app.Activity;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.entity.ProductBean;
import com.dorvolio.citycardcustomermanager.response.ProductResponse;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.StoreHomeItemAdapter;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class ProductListFragment extends BaseContentFragment<StoreHomeItemAdapter, ProductResponse>  implements TypeView {
    /**
     * Shared by createActor, filterProducts and resultFromNet.
     */
    SignedActor actor;
    /**
     * Name of the parameter that carries the price argument of filterProducts: "price" for
     * ordinary goods and "points" when type is 1.
     */
    String sortField="price";
    int type=0;

    /**
     * When false, no request is sent at creation and the list stays empty until filterProducts is
     * called.
     */
    boolean autoLoad=true;
    /**
     * The price argument is sent under sortField, so for points goods it goes out as "points".
     * Every call reloads from the first page with the new filters.
     */
    public void filterProducts(String category,String price,String content,String volume,String priceLess, String priceMore){
        actor.addParam("category",category);
        actor.addParam(sortField,price);
        actor.addParam("sales_volume",volume);
        actor.addParam("content",content);
        actor.addParam("screen_less",priceLess);
        actor.addParam("screen_more",priceMore);
        actor.reExecute();
    }
    @Override
    public BaseActor createActor() {
        // mContext must be an Activity, because type and autoLoad are read from its intent; type
        // defaults to 0 and autoLoad to true.
        type=((Activity)mContext).getIntent().getIntExtra("type",0);
        autoLoad=((Activity)mContext).getIntent().getBooleanExtra("isAutoLoad",true);
        String url="https://app.example//api/shop/goods_query";
        // Type 1 switches to the points-goods query and renames the sort parameter, before any
        // parameter is added.
        if(type==1){
            url="https://app.example//api/shop/integral_goods_query";
            sortField="points";
        }
        actor=new SignedActor<>(BaseActor.ModelOptions.buildModelOption(url)
                .setUseSplitPageEnable(true).setPostMethod());
        // An optional category passed as the "item" extra narrows the first request.
        StoreHomeResponse.DataBean.CategorysBean bean=(StoreHomeResponse.DataBean.CategorysBean)((Activity)mContext).getIntent().getSerializableExtra("item");
        if(bean!=null)
            actor.addParam("category",bean.getCategory_id());
        // Every filter key starts as an empty string, so the first request already carries the
        // same keys that filterProducts later sets.
        actor.addParam(sortField,"");
        actor.addParam("sales_volume","");
        actor.addParam("content","");
        actor.addParam("screen_less","");
        actor.addParam("screen_more","");
        actor.setmActorCall(this);
        if(autoLoad)
            actor.reExecute();
        return actor;
    }

    @Override
    public StoreHomeItemAdapter createUI() {
        ListOptions options=ListOptions.create();
        options.setListener(this);
        options.setHeaderEnabled(false);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        return new StoreHomeItemAdapter(this,options);
    }

    @Override
    public void resultFromNet(ProductResponse response) {
        // refresh load
        if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
            // A refresh with no list items clears and shows the empty state but leaves load-more
            // as it was. A failed refresh keeps rows already shown.
            mContentUi.stopRefreshing();
            if (response.isLoadSuccess()) {

                if (response.isListLoadSuccess()) {
                    mContentUi.clearItems();
                } else {
                    mContentUi.clearItems();
                    mContentUi.showEmptyState();
                    return;
                }
            } else {
                if (!mContentUi.hasLoaded) {
                    mContentUi.showEmptyState();
                }
                return;
            }
        }
        int pLength = 20;
        if (actor != null)
            pLength = actor.getPageLenght();
        // each list item holds two products
        if(response.getListItems()!=null&&response.getListItems().size()*2>=pLength)
            mContentUi.updateLoadMore(true);
        else
            mContentUi.updateLoadMore(false);
        mContentUi.hideEmptyView();
        mContentUi.onDataLoaded(response);
    }
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // Each row has two product cells, and both are handled alike; the ProductBean is
                // stored in the tag keyed by the item_store_home layout id.
                case R.id.content_1:
                case R.id.content_2:
                    ProductBean bean=(ProductBean)view.getTag(R.layout.item_store_home);

                    // For points goods whose type is "2", the details page is opened with
                    // integral_electron_id instead of goods_id, and the bean's type is passed
                    // along.
                    if (type==1){
                        String id=bean.getGoods_id();
                        if("2".equals(bean.type)){
                            id=bean.getIntegral_electron_id();
                        }
                        ActivityNavigator.openIntegralDetails(mContext,id,bean.type);
                    }else {
                        ActivityNavigator.openStoreProductDetails(mContext,bean.getGoods_id());
                    }

                    break;
            }


        }
    };
    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int getType() {
        return type;
    }
}
