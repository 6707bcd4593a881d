/*
 * Shared base for paged list screens backed by one signed, paged POST request. createActor builds
 * that request, or returns the existing one, and adds the member id when a profile is present.
 * submitInfo and onResume add parameters to the same actor and reload it. resultFromNet turns each
 * page into refresh, empty-state and load-more updates on the list UI. The memberLoaded flag links
 * createActor and onResume, so the member id can still be added if the profile appears after the
 * actor was built.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.fragment.PageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;

public abstract class BaseListFragment<U extends BaseListUI,RE extends BaseResponse> extends PageFragment<U>
        implements ClickListenerProvider, InfoView {

    @Override
    public BaseActor createActor() {
        // Returning the existing actor keeps every parameter already added to it, such as the
        // filters from submitInfo, instead of starting a fresh request.
        if (mContentActor!=null)
            return mContentActor;
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/home/lbs")
                .setPostMethod().setUseSplitPageEnable(true));
        actor.setmActorCall(this);
        // When a profile exists at creation, member_id is sent from the first request and
        // memberLoaded is set, so onResume does not add it and reload again.
        if(MainApplication.getProfile()!=null){
            memberLoaded=true;
            actor.addParam("member_id",MainApplication.getProfile().getMember_id());
        }

        return actor;
    }

    @Override
    public void submitInfo(String name, String data, String id) {
        // Adds the chosen category, id and value plus the stored latitude and longitude to the
        // content actor and reloads; it must be called only after the content actor exists.
        mContentActor.addParam("category_name", name);
        mContentActor.addParam("id", id);
        mContentActor.addParam("str_val", data);
        mContentActor.addParam("latitude", PreferenceHelper.getString("latitude"));
        mContentActor.addParam("longitude", PreferenceHelper.getString("longitude"));
        mContentActor.reExecute();
    }

    @Override
    public String getName() {
        return getArguments().getString("subtypemanagerType");
    }

    /**
     * Whether member_id was already added to the list request; only createActor sets it to true.
     */
    boolean memberLoaded;
    @Override
    public void onResume() {
        super.onResume();
        // Covers a profile that became available after the list was built: while memberLoaded is
        // false, resuming adds member_id and reloads.
        if(mContentActor!=null&&MainApplication.getProfile()!=null&&!memberLoaded){

            mContentActor.addParam("member_id",MainApplication.getProfile().getMember_id());

            mContentActor.reExecute();

        }
    }

    @Override
    public void resultFromNet(BaseResponse response) {
        // refresh load
        if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL){
            // On a successful refresh, old rows are cleared before the new page is appended below.
            // A refresh with no list items clears, shows the empty state, turns load-more off and
            // stops.
            mContentUi.stopRefreshing();
            if (response.isLoadSuccess()){

                if (response.isListLoadSuccess()){
                    mContentUi.clearItems();
                }else {
                    mContentUi.clearItems();
                    mContentUi.showEmptyState();
                    mContentUi.updateLoadMore(false);
                    return;
                }
            }else {
                // A failed refresh leaves rows already shown in place and shows the empty state
                // only if nothing has loaded yet.
                if(!mContentUi.hasLoaded){
                    mContentUi.showEmptyState();
                    mContentUi.updateLoadMore(false);
                }
                return;
            }
        }
        // A page shorter than the page length is treated as the last one. With a page length of
        // 20, a page of 12 items turns load-more off, and a page of 20 keeps it on; 20 is used
        // only when there is no actor.
        int pLength = 20;
        if (mContentActor!=null)
            pLength = mContentActor.getPageLenght();
        if (response.getListItems() == null||response.getListItems().size() < pLength) {
            mContentUi.updateLoadMore(false);
        } else {
            mContentUi.updateLoadMore(true);
        }


        mContentUi.hideEmptyView();

        // Only a non-empty list is handed to onDataLoaded, so an empty follow-up page adds no
        // rows.
        if (response.getListItems()!=null&&response.getListItems().size()!=0)
            mContentUi.onDataLoaded(response);
    }
}
