/*
 * Shows a paged, location-based list of businesses for one category and lets an attached header
 * follow the list's scrolling. createActor builds one signed POST request. It carries the category
 * from the fragment arguments, the member id when a profile is signed in, the stored latitude and
 * longitude, and an initial px of "1". queryWithParams later rewrites id, px and tit on that same
 * actor and runs it again. Taps on a row open business details, and taps on a phone button open
 * the dialer. attachScroll must store the header host before adjustScroll, or scroll events are
 * not forwarded.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.dorvolio.citycardcustomermanager.response.BusinessSubTypeResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.SubTypesAdapter;
import com.dorvolio.citycardcustomermanager.view.drap.head.ScrollHost;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.fragment.ActorFragment;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;

import java.util.List;

public class BusinessListFragment extends ActorFragment implements ClickListenerProvider, ScrollHost,
    InfoView {
  /**
   * Created on the first adjustScroll call and kept, so later calls add no second listener.
   */
  RecyclerView.OnScrollListener scrollListener;
  /**
   * Running sum of vertical scroll deltas since the last adjustScroll; deltas of 30 then -10 leave
   * 20.
   */
  int totalScrollY;
  /**
   * Set by attachScroll; while null, scroll events are counted but sent nowhere.
   */
  ScrollHost headScrollListener;
  int headOffset;

  @Override public BaseActor createActor() {
    // Reuses the existing actor, so parameters set by queryWithParams survive when the actor is
    // asked for again.
    if (mContentActor != null) return mContentActor;
    SignedActor signedActor =
        new SignedActor<BusinessResponse>(BaseActor.ModelOptions.buildModelOption("https://hy.members.example//api/home/lbs")
            .setPostMethod()
            .setUseSplitPageEnable(true)) {};
    // Responses are delivered to this fragment's resultFromNet.
    signedActor.setmActorCall(this);

    if (getArguments() != null) {
      signedActor.addParam("category_name", getArguments().getString("category_name"));
    }
    // member_id is sent only for a signed-in user; anonymous requests omit it.
    if (MainApplication.getProfile() != null) {
      signedActor.addParam("member_id", MainApplication.getProfile().getMember_id());
    }
    // Coordinates are read from preferences as strings and are sent as stored.
    signedActor.addParam("latitude", PreferenceHelper.getString("latitude"));
    signedActor.addParam("longitude", PreferenceHelper.getString("longitude"));
    // px starts at "1"; queryWithParams replaces it with its area argument.
    signedActor.addParam("px", "1");
    return signedActor;
  }

  /**
   * Assumes mContentUi is the SubTypesAdapter stored by createContentUI.
   */
  public void setBanners(final List<BusinessSubTypeResponse.DataBean.BannerBean> listItems) {
    ((SubTypesAdapter) mContentUi).showBanners(listItems);
  }

  View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.item_business:
          final BusinessResponse.BusinessItemBean businessItemBean =
              (BusinessResponse.BusinessItemBean) v.getTag(R.id.item_business);
          // The row's bean is stored as a tag under the item_business key; without it the tap
          // opens nothing.
          if (businessItemBean == null) return;
          // Needs fragment arguments; the category name is passed on to the details screen.
          ActivityNavigator.openBusinessDetails(mContext, businessItemBean,
              getArguments().getString("category_name"));
          break;
        case R.id.business_phone:
          final String phone = (String) v.getTag();
          // ACTION_DIAL only prefills the number in the dialer; the user still places the call.
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          break;
      }
    }
  };

  @Override public View.OnClickListener getClickListener() {
    return itemClickListener;
  }

  @Override public View getScrollView() {
    return ((SubTypesAdapter) mContentUi).recyclerView;
  }

  @Override public String getName() {
    // The page name comes from the subtypemanagerType argument.
    return getArguments().getString("subtypemanagerType");
  }

  @Override public void submitInfo(String name, String phone, String address) {
  }

  @Override public void resultFromNet(BaseResponse response) {
    // Narrows to BusinessResponse; the typed overload then hands it to the base class handling.
    resultFromNet((BusinessResponse) response);
  }

  public void resultFromNet(BusinessResponse response) {
    super.resultFromNet(response);
  }

  @Override public void adjustScroll(int offsetY, final int offset) {
    if (((SubTypesAdapter) mContentUi).recyclerView == null) return;
    // Resetting here matches the jump to position 0 below, so totals count from the top again.
    totalScrollY = 0;
    // setClipToPadding(false) is applied inside this block, so it too runs only on the first call.
    if (scrollListener == null) {
      scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          totalScrollY += dy;
          if (headScrollListener != null) {
            headScrollListener.onChildScrolled(recyclerView, dx, dy,
                totalScrollY, headOffset);
          }
        }
      };
      ((SubTypesAdapter) mContentUi).recyclerView.mRecyclerView.addOnScrollListener(scrollListener);
      ((SubTypesAdapter) mContentUi).recyclerView.mRecyclerView.setClipToPadding(false);
    }
    // Puts item 0 at the very top with no offset.
    if (((SubTypesAdapter) mContentUi).layoutManager != null) {
      ((SubTypesAdapter) mContentUi).layoutManager.scrollToPositionWithOffset(0, 0);
    }
    // Forces a redraw only when a header is attached to follow the list.
    if (headScrollListener != null) {
      ((SubTypesAdapter) mContentUi).recyclerView.mRecyclerView.invalidate();
    }
  }

  @Override public BaseUI createUI() {
    return createContentUI();
  }

  public void queryWithParams(String id, String area, String type) {
    // Overwrites the filter parameters and reruns the request; the location and member parameters
    // from createActor stay. For example, ("5", "2", "food") sends id=5, px=2 and tit=food.
    mContentActor.addParam("id", id);
    mContentActor.addParam("px", area);
    mContentActor.addParam("tit", type);
    mContentActor.reExecute();
  }

  @Override public void attachScroll(ScrollHost scrollHost, int offset) {
    this.headScrollListener = scrollHost;
    this.headOffset = offset;
  }

  @Override public SubTypesAdapter createContentUI() {
    ListOptions option = ListOptions.create();
    option.setListener(this);
    option.setRefreshEnabled(true);
    option.setHeaderEnabled(true);
    option.setLoadMoreEnabled(true);
    // When search_Type is true the list header is hidden; refresh and load-more stay on.
    if (getArguments().getBoolean("search_Type")) {
      option.setHeaderEnabled(false);
    }

    SubTypesAdapter adapter = new SubTypesAdapter(this, option);
    // Stored so that the casts to SubTypesAdapter elsewhere in this class find this adapter.
    mContentUi = adapter;
    return adapter;
  }

  /**
   * Left empty; this fragment produces scroll events and ignores these callbacks.
   */
  @Override public void onChildScrolled(View parent, int dx, int dy, int totalY, int offset) {

  }
}
