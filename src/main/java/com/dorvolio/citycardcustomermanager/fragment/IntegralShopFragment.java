/*
 * Runs the points-store home page as a paged list. createActor builds a signed POST actor with
 * paging turned on, sets this fragment as its callback and starts the first request. Each answer
 * goes to resultFromNet, which drives the StoreHomeAdapter made in createUI: it stops the refresh,
 * shows the empty state, switches load-more, binds the data and sets the header title. The click
 * listener tells clicked views apart by the key their tag is stored under and opens the matching
 * screen. It reads storeHome, the last response that carried data, to build the category list.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.entity.ProductBean;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.StoreHomeAdapter;
import com.ralletor.fragment.BaseFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;

public class IntegralShopFragment extends BaseFragment<StoreHomeResponse> implements TypeView{
    /**
     * Last response whose getData() was non-null; it stays null until such a response arrives.
     */
    public StoreHomeResponse storeHome;
    /**
     * Set in createActor; resultFromNet reads its page length to decide whether more pages exist.
     */
    SignedActor actor;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tags are tested in a fixed order: category, banner, product, then the search button
            // id. A view that matches more than one is handled by the first match.
            if (v.getTag(R.layout.typeitem) != null) {
                StoreHomeResponse.DataBean.CategorysBean category = (StoreHomeResponse.DataBean.CategorysBean) v.getTag(R.layout.typeitem);
                if (category != null) {
                    ArrayList<StoreHomeResponse.DataBean.CategorysBean> categorysBeans = new ArrayList<>();
                    // A made-up first entry with an empty category_id is put before the server
                    // categories, so 5 server categories give a list of 6.
                    StoreHomeResponse.DataBean.CategorysBean bean = new StoreHomeResponse.DataBean.CategorysBean();
                    bean.name = "全部";
                    bean.category_id = "";
                    categorysBeans.add(bean);
                    // Needs storeHome to have been set already by a response that carried data.
                    categorysBeans.addAll(storeHome.getData().categorys);
                    ActivityNavigator.openIntegralType(mContext, category, categorysBeans);
                }
            } else if (v.getTag(R.layout.type_banner_zc_item) != null) {
                ZBannerBean bean = (ZBannerBean) v.getTag(R.layout.type_banner_zc_item);
                ActivityNavigator.openWebInfo(mContext, "", bean.url);
            } else if (v.getTag(R.layout.item_store_home) != null) {
                ProductBean bean = (ProductBean) v.getTag(R.layout.item_store_home);
                String id = bean.getGoods_id();
                // Products of type "2" are opened by their integral electron id. Every other type,
                // null included, is opened by goods id.
                if("2".equals(bean.type)){
                    id = bean.getIntegral_electron_id();
                }
                ActivityNavigator.openIntegralDetails(mContext, id, bean.type);
            } else if(v.getId() == R.id.store_type_search){
                ActivityNavigator.openStoreSearch(mContext, 1);
            }
        }
    };

    @Override
    public void resultFromNet(StoreHomeResponse response) {
        // A response without data keeps the earlier storeHome in place.
        if (response.getData() != null) {
            storeHome = response;
        }
        // Only a refresh resets the list; load-more answers go straight on to appending.
        if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
            ((StoreHomeAdapter) mContentUi).stopRefreshing();
            if (!response.isLoadSuccess()) {
                // A failed refresh shows the empty state only if nothing has loaded before, so
                // content already shown stays visible.
                if (!((StoreHomeAdapter) mContentUi).hasLoaded)
                    ((StoreHomeAdapter) mContentUi).showEmptyState();
                return;
            }
            if (!response.isListLoadSuccess()) {
                ((StoreHomeAdapter) mContentUi).clearItems();
                ((StoreHomeAdapter) mContentUi).showEmptyState();
                return;
            } else {
                ((StoreHomeAdapter) mContentUi).clearItems();
            }
        }
        // Falls back to a page size of 20 when no actor has been created.
        int pageCount = 20;
        if (actor != null) {
            pageCount = actor.getPageLenght();
        }
        // Load-more stays on only when twice the item count reaches the page length. With 20, 10
        // items keep it on (20 ≥ 20), while 9 items (18) or a null list turn it off.
        if (response.getListItems() == null || response.getListItems().size() * 2 < pageCount) {
            ((StoreHomeAdapter) mContentUi).updateLoadMore(false);
        } else {
            ((StoreHomeAdapter) mContentUi).updateLoadMore(true);
        }
        ((StoreHomeAdapter) mContentUi).hideEmptyView();
        ((StoreHomeAdapter) mContentUi).onDataLoaded(response);
        // The header title is written again after every response, refresh or load-more.
        TextView store_name = (TextView) ((StoreHomeAdapter) mContentUi).headerView.findViewById(R.id.store_name);
        store_name.setText("积分商城");
    }

    @Override
    public BaseActor createActor() {
        // The actor is kept in a field so resultFromNet can read its page length. reExecute starts
        // the first request before the actor is returned. An anonymous subclass keeps
        // StoreHomeResponse as the type the answer is parsed into.
        actor = new SignedActor<StoreHomeResponse>(BaseActor.ModelOptions.buildModelOption("https://portal.example//api/shop/integral_shop").
                setUseSplitPageEnable(true).setPostMethod()) {
        };
        actor.setmActorCall(this);
        actor.reExecute();
        return actor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public StoreHomeAdapter createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setHeaderEnabled(true);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        return new StoreHomeAdapter(this, options);
    }

    @Override
    public int getType() {
        // Type value reported through TypeView.
        return 1;
    }
}
