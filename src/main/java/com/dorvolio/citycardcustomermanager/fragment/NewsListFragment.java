/*
 * Shows a paged news list, optionally preceded by a topic block, and sends its scroll position to
 * an attached header. createActor builds a signed list request from the url argument with 1-based
 * paging. When a zturl argument is present, it first runs the topic request and starts the list
 * only after that request succeeds or fails. getNewsTopic returns the topic only if it had items.
 * adjustScroll installs one scroll listener, sizes the list header from the offset and scrolls
 * back to the first item.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.contract.NewsView;
import com.dorvolio.citycardcustomermanager.response.NewsListResponse;
import com.dorvolio.citycardcustomermanager.response.NewsTopicResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.HomeNewsAdapter;
import com.dorvolio.citycardcustomermanager.view.drap.head.ScrollHost;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.fragment.ActorFragment;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;

import java.lang.reflect.Field;
import java.util.TreeMap;

public class NewsListFragment extends ActorFragment implements ClickListenerProvider, ScrollHost,
    NewsView {
  /**
   * Filled from the type argument on the first getSubtitle call.
   */
  String listType;
  RecyclerView.OnScrollListener scrollListener;
  int totalScrollY;
  ScrollHost headScrollListener;
  int headOffset;

  @Override public BaseActor createActor() {
    // Reuses the existing actor, so the list and topic requests are not started again.
    if (mContentActor != null) return mContentActor;
    String url = getArguments() != null ? getArguments().getString(
        "url") : "";
    // Drops the fixed page size from the url, so only the pageSize added by dealSplitPage is sent.
    // "…&pageSize=10&x=1" becomes "…&x=1".
    url = url.replace("&pageSize=10", "");
    final SignedActor listActor = new SignedActor<NewsListResponse>(BaseActor.ModelOptions.buildModelOption(url)
        .setUseSplitPageEnable(true)
        .setUseDBCacheEnable(false)) {
      // sends a 1-based page number and the page size
      @Override public void dealSplitPage() {
        if (options.useSplitPageEnable) {
          // Creates the parameter map when no parameter has been added yet.
          if (mParams == null) {
            mParams = new TreeMap<>();
          }
          // mPage 0 sends page=1, and mPage 2 sends page=3.
          mParams.put("page", "" + (mPage + 1));
          mParams.put("pageSize", "" + options.lenght);
        }
      }
    };
    listActor.setmActorCall(this);

    if (MainApplication.getProfile() != null) {
      listActor.addParam("member_id", MainApplication.getProfile().getMember_id());
    }

    String zturl = getArguments().getString("zturl");

    if (!TextUtils.isEmpty(zturl)) {
      SignedActor topicActor = new SignedActor(BaseActor.ModelOptions.buildModelOption(zturl)
          .setUseSplitPageEnable(true)
          .setUseDBCacheEnable(false)) {
        // Same paging rule as the list request, applied to the topic request.
        @Override public void dealSplitPage() {
          if (options.useSplitPageEnable) {
            if (mParams == null) {
              mParams = new TreeMap<>();
            }
            mParams.put("page", "" + (mPage + 1));
            mParams.put("pageSize", "" + options.lenght);
          }
        }
      };
      topicActor.setmActorCall(new EmptyActorCallBack<NewsTopicResponse>() {
        // A failed topic request still loads the list, so the news is never held back by the
        // topic.
        @Override public void onError(NewsTopicResponse response) {
          listActor.reExecute();
        }

        @Override public void resultFromNet(NewsTopicResponse response) {
          // An empty topic is not kept, so getNewsTopic stays null and no topic block has data.
          if (response.getListItems() != null && response.getListItems().size() > 0) {
            topic = response;
          }
          listActor.reExecute();
        }
      });

      topicActor.reExecute();
    } else {
      listActor.reExecute();
    }
    return listActor;
  }

  View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.item_business:
          final NewsListResponse.InfoBean.ListBean infoItem =
              (NewsListResponse.InfoBean.ListBean) v.getTag(R.id.read);
          ActivityNavigator.openWebInfo(mContext, infoItem.getTitle(), infoItem.getUrl());
          break;
        case R.id.business_phone:
          final String phone = (String) v.getTag();
          // Opens the dialer with the number filled in rather than placing the call.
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
    return ((HomeNewsAdapter) mContentUi).recyclerView;
  }

  @Override public String getSubtitle() {
    if (listType == null) {
      listType = getArguments().getString("type");
    }
    return listType;
  }

  NewsTopicResponse topic = null;

  @Override public NewsTopicResponse getNewsTopic() {
    return topic;
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void resultFromNet(BaseResponse response) {
    resultFromNet((NewsListResponse) response);
  }

  public void resultFromNet(NewsListResponse response) {
    super.resultFromNet(response);
  }

  /**
   * Offset given to the first adjustScroll call; later calls do not change it.
   */
  int initialOffset = 0;

  @Override public void adjustScroll(int offsetY, final int offset) {
    if (((HomeNewsAdapter) mContentUi).recyclerView == null) return;
    if (scrollListener == null) {
      scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          totalScrollY += dy;
          if (headScrollListener != null) {
            int realOffset = 0;
            Field fields;
            try {
              // Reads the private mTotalYScrolled field of the adapter's list view by reflection
              // and sends it to the header. Any exception is printed, and the header gets no
              // update for that event.
              fields = ((HomeNewsAdapter) mContentUi).recyclerView.getClass().getDeclaredField("mTotalYScrolled");
              fields.setAccessible(true);
              realOffset = (int) fields.get(((HomeNewsAdapter) mContentUi).recyclerView);
              headScrollListener.onChildScrolled(recyclerView, dx, dy, realOffset, headOffset);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      };
      ((HomeNewsAdapter) mContentUi).recyclerView.addOnScrollListener(scrollListener);
      ((HomeNewsAdapter) mContentUi).recyclerView.mRecyclerView.setClipToPadding(false);

      initialOffset = offset;
      // The header height becomes the offset minus 40 dp, and only when the offset is larger. If
      // 40 dp is 120 px, an offset of 300 px gives a 180 px header.
      if (initialOffset > DensityUtil.dp2px(mContext, 40)) {
        ((HomeNewsAdapter) mContentUi).setHeaderHeight(
            initialOffset - DensityUtil.dp2px(mContext, 40));
      }
    }
    // Each call scrolls back to the first item.
    scrollToItem(0);
    if (headScrollListener != null) {
      ((HomeNewsAdapter) mContentUi).recyclerView.mRecyclerView.invalidate();
    }
  }

  @Override public BaseUI createUI() {
    return createContentUI();
  }

  @Override public HomeNewsAdapter createContentUI() {
    ListOptions option = ListOptions.create();
    option.setListener(this);
    option.setHeaderEnabled(true);
    option.setRefreshEnabled(false);
    option.setLoadMoreEnabled(true);

    HomeNewsAdapter adapter = new HomeNewsAdapter(this, option);
    mContentUi = adapter;

    return adapter;
  }

  private void scrollToItem(int moveToPosition) {
    RecyclerView mRecycle = ((HomeNewsAdapter) mContentUi).recyclerView.mRecyclerView;
    //第一个可见位置
    int firstItem = ((HomeNewsAdapter) mContentUi).layoutManager.findFirstVisibleItemPosition();
    //最后一个可见位置
    int lastItem = ((HomeNewsAdapter) mContentUi).layoutManager.findLastVisibleItemPosition();
    // A target at or above the first visible row, or below the last, is scrolled into view. A
    // target already on screen is scrolled by its top edge so it lands at the top.
    if (moveToPosition <= firstItem) {
      //如果跳转位置在第一个可见位置之前，就smoothScrollToPosition平滑跳转
      mRecycle.smoothScrollToPosition(moveToPosition);
    } else if (moveToPosition <= lastItem) {
      //跳转位置在第一个可见项之后，最后一个可见项之前
      int movePosition = moveToPosition - firstItem;
      // Child indexes count from the first visible row; if row 3 is first visible, target 5 is
      // child 2.
      int top = mRecycle.getChildAt(movePosition).getTop();
      mRecycle.smoothScrollBy(0, top);
    } else {
      //如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
      mRecycle.smoothScrollToPosition(moveToPosition);
    }
  }

  /**
   * Left empty; this fragment produces scroll events and ignores these callbacks.
   */
  @Override public void onChildScrolled(View parent, int dx, int dy, int totalY, int offset) {

  }

  @Override public void attachScroll(ScrollHost scrollHost, int offset) {
    // Must run before adjustScroll's listener fires for the header to receive offsets.
    this.headScrollListener = scrollHost;
    this.headOffset = offset;
  }
}
