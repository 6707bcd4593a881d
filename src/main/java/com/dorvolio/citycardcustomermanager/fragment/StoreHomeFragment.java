/*
 * Loads the store home page (categories, banners and products) into a paged, refreshable list with
 * a header, and routes taps to category, banner, product or search screens. createActor sends the
 * first request and keeps the actor in listActor, whose page length later decides whether more
 * pages may be loaded. Each reply that carries data is stored in homeResponse, which the category
 * tap handler reads to build its list.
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
import com.ralletor.fragment.PageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;

public class StoreHomeFragment extends PageFragment implements TypeView {
    public StoreHomeResponse homeResponse;

    @Override
    public BaseActor createActor() {
        // An anonymous subclass keeps StoreHomeResponse as the type the answer is parsed into.
        SignedActor<StoreHomeResponse> actor = new SignedActor<StoreHomeResponse>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/shop/index")
                .setUseSplitPageEnable(true)
                .setPostMethod()) {
        };

        // Kept so that resultFromNet can read the page length.
        listActor = actor;
        listActor.setmActorCall(this);
        listActor.reExecute();

        return listActor;
    }
    SignedActor<StoreHomeResponse> listActor;
    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are told apart by which tag key is set, checked in this order. The search
            // button has no tag and is matched by its id.
            if (v.getTag(R.layout.typeitem) != null) {
                StoreHomeResponse.DataBean.CategorysBean bean2 = (StoreHomeResponse.DataBean.CategorysBean) v.getTag(R.layout.typeitem);

                if (bean2 != null) {
                    ArrayList<StoreHomeResponse.DataBean.CategorysBean> list = new ArrayList<>();
                    // A first entry with an empty category_id stands for all categories.
                    // homeResponse must already be set here, or reading its data throws.
                    StoreHomeResponse.DataBean.CategorysBean bean = new StoreHomeResponse.DataBean.CategorysBean();
                    bean.name = "全部";
                    bean.category_id = "";
                    list.add(bean);
                    list.addAll(homeResponse.getData().categorys);

                    ActivityNavigator.openStoreTypeManager(mContext, bean2, list);
                }
            } else if (v.getTag(R.layout.type_banner_zc_item) != null) {
                ZBannerBean bean = (ZBannerBean) v.getTag(R.layout.type_banner_zc_item);
                ActivityNavigator.openWebInfo(mContext, "", bean.url);
            } else if (v.getTag(R.layout.item_store_home) != null) {
                ProductBean bean2 = (ProductBean) v.getTag(R.layout.item_store_home);
                ActivityNavigator.openStoreProductDetails(mContext, bean2.getGoods_id());
            } else if (v.getId() == R.id.store_type_search) {
                ActivityNavigator.openStoreSearch(mContext, 0);
            }
        }
    };

    @Override
    public void resultFromNet(BaseResponse httpResponse) {
        StoreHomeResponse response = (StoreHomeResponse) httpResponse;

        resultFromNet((StoreHomeResponse) response);
    }

    @Override
    public BaseUI createUI() {
        return createUI_2();
    }

    @Override
    public StoreHomeAdapter createUI_2() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setHeaderEnabled(true);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);

        StoreHomeAdapter ui = (new StoreHomeAdapter(this, options));
        return ui;
    }
    public void resultFromNet(StoreHomeResponse response) {
        // Stored only when it carries data, so a failed answer keeps the previous homeResponse.
        if (response.getData() != null) {
            homeResponse = response;
        }

        // Only a refresh clears the list; load-more replies are appended. A failed refresh keeps
        // the items already shown and shows the empty state only if nothing has loaded yet.
        if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
            ((StoreHomeAdapter) mContentUi).stopRefreshing();
            if (!response.isLoadSuccess()) {
                if (!((StoreHomeAdapter) mContentUi).hasLoaded) {
                    ((StoreHomeAdapter) mContentUi).showEmptyState();
                }
                //当接口失败的时候，仅仅显示失败的提示
                return;
            } else if (!response.isListLoadSuccess()) {
                ((StoreHomeAdapter) mContentUi).clearItems();
                ((StoreHomeAdapter) mContentUi).showEmptyState();
                return;
            } else ((StoreHomeAdapter) mContentUi).clearItems();
        }

        int pageCount = 20;
        if (listActor != null) {
            pageCount = listActor.getPageLenght();
        }

        // Load-more stays on when twice the item count reaches the page length. With 20 per page,
        // 10 items give 20 ≥ 20 and keep it on, while 9 items give 18 and turn it off.
        if (response.getListItems() != null && response.getListItems().size() * 2 >= pageCount) {
            ((StoreHomeAdapter) mContentUi).updateLoadMore(true);
        } else {
            ((StoreHomeAdapter) mContentUi).updateLoadMore(false);
        }
        ((StoreHomeAdapter) mContentUi).stopRefreshing();
        ((StoreHomeAdapter) mContentUi).onDataLoaded(response);

        ((TextView) ((StoreHomeAdapter) mContentUi).headerView.findViewById(R.id.store_name)).setText("易购精选");
    }

    @Override
    public int getType() {
        // Reports type 0 through the TypeView contract.
        return 0;
    }
}
