/*
 * Shows a paged list of gift-voucher items under a header with a search entry and a banner.
 * createActor builds a paged POST actor, sends its answers back to this fragment and starts the
 * first load. resultFromNet(BaseResponse) casts each answer to the typed overload, which handles
 * refresh versus load-more, decides whether another page may exist and passes the data to
 * StoreHomeHeaderAdapter. The click listener routes taps by which layout key a view's tag is
 * stored under.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.dorvolio.citycardcustomermanager.response.WaterHomeReponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.StoreHomeHeaderAdapter;
import com.ralletor.fragment.ListPageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;

public class WaterHomeFragment extends ListPageFragment implements TypeView {
    /**
     * Kept so resultFromNet can read its page length.
     */
    HandSignedActor giftActor;

    public void resultFromNet(WaterHomeReponse reponse) {
        // Only a refresh clears the list: a failed call keeps the old items and shows the empty
        // state only if nothing has loaded before; a call whose list failed clears and shows
        // empty. A load-more answer skips this block and is appended.
        if (reponse.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
            ((StoreHomeHeaderAdapter) mContentUi).stopRefreshing();
            if (!reponse.isLoadSuccess()) {
                if (!((StoreHomeHeaderAdapter) mContentUi).hasLoaded) {
                    ((StoreHomeHeaderAdapter) mContentUi).showEmptyState();
                }
                return;
            }
            if (!reponse.isListLoadSuccess()) {
                ((StoreHomeHeaderAdapter) mContentUi).clearItems();
                ((StoreHomeHeaderAdapter) mContentUi).showEmptyState();
                return;
            }
            ((StoreHomeHeaderAdapter) mContentUi).clearItems();
        }

        // Falls back to 20 when the actor is not yet built.
        int pageLength = 20;
        if (giftActor != null) {
            pageLength = giftActor.getPageLenght();
        }
        // More pages are assumed once items times 2 reach the page length: with length 20, 10
        // items give 20 and keep load-more on, while 9 give 18 and turn it off.
        if (reponse.getListItems() != null && reponse.getListItems().size() * 2 >= pageLength) {
            ((StoreHomeHeaderAdapter) mContentUi).updateLoadMore(true);
        } else {
            ((StoreHomeHeaderAdapter) mContentUi).updateLoadMore(false);
        }
        ((StoreHomeHeaderAdapter) mContentUi).hideEmptyView();
        ((StoreHomeHeaderAdapter) mContentUi).onDataLoaded(reponse);
        ((TextView) ((StoreHomeHeaderAdapter) mContentUi).headerView.findViewById(R.id.store_name)).setText("精选水泵");

    }

    @Override
    public BaseActor createActor() {
        giftActor = new HandSignedActor<WaterHomeReponse>(BaseActor.ModelOptions.buildModelOption("http://shop.citycard.example/api/giftvouche/index")
                .setUseSplitPageEnable(true)
                .setPostMethod()
        ) {};
        // Results arrive through resultFromNet(BaseResponse), which casts to WaterHomeReponse; the
        // subclass keeps that answer type.
        giftActor.setmActorCall(this);
        giftActor.reExecute();//进入actor周期

        return giftActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Casts without a check, so an answer of another type throws ClassCastException.
     */
    @Override
    public void resultFromNet(BaseResponse response) {
        resultFromNet((WaterHomeReponse) response);
    }


    @Override
    public BaseUI createUI() {
        return createStoreHeaderUI();
    }

    @Override
    public StoreHomeHeaderAdapter createStoreHeaderUI() {
        // Turns on the header, pull-to-refresh and load-more; the options listener is this
        // fragment.
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setHeaderEnabled(true);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        return new StoreHomeHeaderAdapter(this, options);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The checks run in order and the first tag key found decides the action; a view with
            // none of them that is not the search entry does nothing.
            if (v.getTag(R.layout.typeitem) != null) {//选中一级标签
                StoreHomeResponse.DataBean.CategorysBean item = (StoreHomeResponse.DataBean.CategorysBean) v.getTag(R.layout.typeitem);
            } else if (v.getTag(R.layout.type_banner_zc_item) != null) {//选择轮播项
                ZBannerBean bean = (ZBannerBean) v.getTag(R.layout.type_banner_zc_item);
                // The banner opens its url with an empty title.
                ActivityNavigator.openWebInfo(mContext,"",bean.url);
            }else if (v.getTag(R.layout.item_store_home) != null) {
                WaterHomeReponse.DataBean.GiftVoucheBean bean = (WaterHomeReponse.DataBean.GiftVoucheBean) v.getTag(R.layout.item_store_home);
                ActivityNavigator.openWaterProductDetails(mContext,bean.getGift_vouche_id());
            }else if (v.getId()==R.id.store_type_search){
                ActivityNavigator.openWaterSearch(mContext,0);
            }
        }
    };

    @Override
    public int getType() {
        return 0;
    }
}
