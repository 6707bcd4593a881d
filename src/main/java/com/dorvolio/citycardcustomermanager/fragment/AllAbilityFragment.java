/*
 * Drives the home page's full service list: it loads the grouped menu content, shows it in an
 * AllServiceFragment list with refresh and load-more turned off, and handles that view's clicks.
 * Tapping a navigation entry marks it as selected and scrolls the content list to its index. The
 * search button sends the typed word through a second request, and when the answer's status is "y"
 * a menu dialog opens. Both requests are built in createActor, so it must run before any search
 * click.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.adapter.SectionAdapter;
import com.dorvolio.citycardcustomermanager.response.NavigationResponse;
import com.dorvolio.citycardcustomermanager.response.SearchMenuResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.AllServiceFragment;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseListFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

/**
 * 首页全部服务页面
 */
public class AllAbilityFragment extends BaseListFragment implements ClickListenerProvider {
    @Override
    public BaseActor createActor() {
        // The content request is sent with member_id and menu_client only when a profile exists;
        // otherwise it is sent without them. If dbexecute() returns false, reExecute() runs the
        // request.
        // A subclass keeps the answer type, which a plain fragment callback does not give.
        mContentActor = new SignedActor<NavigationResponse>(BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/all_ability")
            .setUseDBCacheEnable(true)
            .setPostMethod()
        ) {};
        mContentActor.setmActorCall(this);
        if (MainApplication.getProfile() != null) {
            mContentActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            mContentActor.addParam("menu_client","2");
        }
        if(!mContentActor.dbexecute()){
            mContentActor.reExecute();
        }
        // The search request is built here but not sent; it goes out only from the search button,
        // after the title parameter is added.
        iconActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/ajax_gettubiao")
            .setUseDBCacheEnable(true)
            .setPostMethod()
        );
        iconActor.setmActorCall(this);
        return mContentActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }


    @Override
    public AllServiceFragment createUI() {
        ListOptions option = ListOptions.create();
        option.setListener(this);
        option.setRefreshEnabled(false);
        option.setLoadMoreEnabled(false);
        AllServiceFragment allServiceFragment = new AllServiceFragment(this, option);
        return allServiceFragment;
    }



    /**
     * Every branch casts mContentUi to AllServiceFragment, so the listener relies on mContentUi
     * being the view that createUI returns.
     */
    View.OnClickListener clickListener = view -> {
        switch (view.getId()){
            case R.id.item_root:

                // The tapped row carries its section item as a tag under item_menu_title. The old
                // selection is cleared first, so only one entry shows as selected when the adapter
                // redraws.
                SectionAdapter.SectionItem item =  (SectionAdapter.SectionItem)view.getTag(R.id.item_menu_title);
                if(((AllServiceFragment)mContentUi).selectedItem!=null){
                    (((AllServiceFragment)mContentUi).selectedItem).setSelected(false);
                }
                item.setSelected(true);
                ((AllServiceFragment)mContentUi).selectedItem = item;
                scrollToItem(item.getIndex());
                (((AllServiceFragment)mContentUi).navAdapter).notifyDataSetChanged();
                break;
            case R.id.search_sure:
                String searchWord = (((AllServiceFragment)mContentUi).searchEdit).getText().toString();
                // An empty word stops here: no request is sent and the keyboard stays open.
                if(TextUtils.isEmpty(searchWord))return;
                ((AllServiceFragment)mContentUi).hideKeyboard((((AllServiceFragment)mContentUi).searchEdit).getWindowToken());

                this.iconActor.addParam("title",searchWord);
                // This replaces the callback set in createActor, so the answer goes to
                // searchCallback instead of this fragment's list handling.
                this.iconActor.setmActorCall(this.searchCallback);
                this.iconActor.reExecute();
                break;
        }
    };

    /**
     * 搜索结果回调
     */
    EmptyActorCallBack<SearchMenuResponse> searchCallback = new EmptyActorCallBack<SearchMenuResponse>() {
        @Override
        public void resultFromNet(SearchMenuResponse response) {
            super.resultFromNet(response);
            if("y".equals(response.getStatus())){
                ((AllServiceFragment)mContentUi).showMenuDialog(response.getData());
            }
        }
    };

    SignedActor iconActor;

    /**
     * Scrolls the content list so the item at moveToPosition comes into view, taking the visible
     * span from the first and last attached children. For a visible target it scrolls by the
     * child's top offset, which moves that row to the list's top edge. With rows 3 to 8 on screen
     * and a target of 5, child 2 is used. A target before 3 or after 8 goes to
     * smoothScrollToPosition instead.
     */
    public void scrollToItem(int moveToPosition){

        RecyclerView recyclerView = ((AllServiceFragment) mContentUi).recyclerView.mRecyclerView;
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem =  recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (moveToPosition < firstItem ) {
            recyclerView.smoothScrollToPosition(moveToPosition);
        } else if (moveToPosition <= lastItem) {
            View child = recyclerView.getChildAt(moveToPosition - firstItem);
            recyclerView.smoothScrollBy(0,child.getTop());
        } else {
            recyclerView.smoothScrollToPosition(moveToPosition);
        }
    }
}
