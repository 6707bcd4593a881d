/*
 * Searches gift vouchers by title and shows the matches in a paged list whose rows open product
 * details. createActor reads type and isAutoLoad from the hosting activity's intent. It then
 * builds a signed, paged POST query with an empty title and runs it at once unless autoLoad is
 * false. search changes the title and reruns the same actor. resultFromNet decides whether to
 * clear the rows, show the empty state or keep load-more on, then hands the page to the adapter.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.app.Activity;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.response.WaterHomeReponse;
import com.dorvolio.citycardcustomermanager.response.WaterSearchResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.StoreHomeItemAdapter2;
import com.ralletor.fragment.ActorFragment;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;

public class GiftVoucherListFragment extends ActorFragment implements TypeView {
  HandSignedActor actor;
  /**
   * Returned by getType; 0 when the intent has no type extra.
   */
  int type = 0;
  /**
   * When false, nothing loads until search is called.
   */
  boolean autoLoad = true;

  @Override public BaseActor createActor() {
    // Requires mContext to be an Activity.
    type = ((Activity) mContext).getIntent().getIntExtra("type", 0);
    autoLoad = ((Activity) mContext).getIntent().getBooleanExtra("isAutoLoad", true);
    actor = new HandSignedActor<WaterSearchResponse>(BaseActor.ModelOptions.buildModelOption("https://sp.shop.example/api/giftvouche/gift_query")
        .setUseSplitPageEnable(true)
        .setPostMethod()) {};
    // search replaces this title before each new query.
    actor.addParam("title", "");
    actor.setmActorCall(this);
    if (autoLoad) {
      actor.reExecute();
    }

    return actor;
  }

  @Override public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Override public int getType() {
    return type;
  }

  View.OnClickListener clickListener = v -> {
    switch (v.getId()) {
      case R.id.content_1:
      case R.id.content_2:
        // Both cells tag their bean under the item_store_home layout id; the voucher id chooses
        // the product to open.
        final WaterHomeReponse.DataBean.GiftVoucheBean giftVoucheBean =
            (WaterHomeReponse.DataBean.GiftVoucheBean) v.getTag(R.layout.item_store_home);
        ActivityNavigator.openWaterProductDetails(mContext, giftVoucheBean.getGift_vouche_id());
        break;
    }
  };

  public void search(String value) {
    // Reuses the actor from createActor, so its other settings carry over to the new query.
    actor.addParam("title", value);
    actor.reExecute();
  }

  @Override public void resultFromNet(BaseResponse response) {
    resultFromNet((WaterSearchResponse) response);
  }

  @Override public BaseUI createUI() {
    return createContentUI();
  }

  public void resultFromNet(WaterSearchResponse response) {
    // On a refresh the spinner stops first. A failed request keeps the rows already shown, and the
    // empty state appears only if nothing has loaded yet.
    if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
      ((StoreHomeItemAdapter2) mContentUi).stopRefreshing();
      if (!response.isLoadSuccess()) {
        if (!((StoreHomeItemAdapter2) mContentUi).hasLoaded) {
          ((StoreHomeItemAdapter2) mContentUi).showEmptyState();
        }
        return;
      }
      // The request succeeded but the list did not, so old rows go and the empty state shows.
      // Otherwise old rows are cleared before the new page is added.
      if (!response.isListLoadSuccess()) {
        ((StoreHomeItemAdapter2) mContentUi).clearItems();
        ((StoreHomeItemAdapter2) mContentUi).showEmptyState();
        return;
      } else {
        ((StoreHomeItemAdapter2) mContentUi).clearItems();
      }
    }

    // Falls back to 20 when there is no actor.
    int splitPage = 20;
    if (actor != null) {
      splitPage = actor.getPageLenght();
    }

    // Load-more turns off when fewer than half a page arrives. With a page length of 20, 9 items
    // give 18 < 20 and it stops, while 10 items give 20 and it stays on.
    if (response.getListItems() == null || response.getListItems().size() * 2 < splitPage) {
      ((StoreHomeItemAdapter2) mContentUi).updateLoadMore(false);
    } else {
      ((StoreHomeItemAdapter2) mContentUi).updateLoadMore(true);
    }
    ((StoreHomeItemAdapter2) mContentUi).stopRefreshing();

    ((StoreHomeItemAdapter2) mContentUi).onDataLoaded(response);
  }

  @Override public StoreHomeItemAdapter2 createContentUI() {
    ListOptions option = ListOptions.create();
    option.setListener(this);
    // No list header here, unlike refresh and load-more, which are on.
    option.setHeaderEnabled(false);
    option.setRefreshEnabled(true);
    option.setLoadMoreEnabled(true);
    return new StoreHomeItemAdapter2(this, option);
  }
}
