/*
 * Runs the home page: on creation it loads the home content, preferring the cached copy, and hands
 * it to HomePresenter through loadHome. After each network answer it chains a second request for
 * the news categories. A failed status or an error shows the response's info text as a toast. The
 * click listener routes menu tiles and shortcut buttons, and sends logged-out users to login for
 * the card, QR code and trip pages. When the menu editor returns, only the home content is fetched
 * again, with a one-off callback.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.HomePresenter;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.dorvolio.citycardcustomermanager.response.NeswTypeResponse;
import com.dorvolio.citycardcustomermanager.response.NewHomeResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.MenuRouter;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.PageFragment;
import com.ralletor.model.BaseActor;

public class HomeFragment extends PageFragment<HomePresenter> implements ClickListenerProvider {
    /**
     * Kept as a field so that onActivityResult can send the same request again with the same
     * parameters.
     */
    SignedActor indexActor;

    @Override
    public HomePresenter createUI()
    {
        return new HomePresenter(this);
    }

    @Override
    public void createActors()
    {
        // Member id and menu_client are sent only when a profile exists; if dbexecute() returns
        // false, the request goes to the network.
        indexActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/newindex3")
                .setUseDBCacheEnable(true).setPostMethod());
        indexActor.setmActorCall(homeCallback);
        if(MainApplication.getProfile()!=null){
            indexActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            indexActor.addParam("menu_client","2");
        }
        if(!indexActor.dbexecute())
        indexActor.reExecute();
    }
    
	/**
	 * A raw-typed field holding a typed callback. The news category request is started from
	 * resultFromNet, so it follows each network answer, whether the status was "y" or not.
	 */
	EmptyActorCallBack homeCallback = new EmptyActorCallBack<NewHomeResponse>() {
        @Override
        public void onError(NewHomeResponse response) {
            super.onError(response);
            mContentUi.showToastMessage(response.info);
        }

        @Override
        public void resultFromNet(NewHomeResponse response)
        {
            if("y".equals(response.status))
            {
                homeData = response;
                mContentUi.loadHome(response);
            }
            else
            {
                mContentUi.showToastMessage(response.info);
            }

            // A fresh actor is built on each call, so every home answer sends one more news
            // category request. member_id is added only when a profile exists, and this request
            // has no menu_client.
            BaseActor newsTypeActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/newstype")
                    .setUseDBCacheEnable(true).setPostMethod());
            newsTypeActor.setmActorCall(newsTypeCallback);
            if(MainApplication.getProfile()!=null){
                newsTypeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            }
            newsTypeActor.reExecute();
        }
    };

    /** The menu editor (opened for code 10011) saved the member's menus: the home page loads them again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011 && resultCode == 10001) {
            // This callback replaces homeCallback for the reload and defines no onError and no
            // non-"y" branch, so the news category request is not repeated and no toast is shown.
            indexActor.reExecute(new EmptyActorCallBack<NewHomeResponse>() {
                @Override
                public void resultFromNet(NewHomeResponse response) {
                    if ("y".equals(response.status)) {
                        homeData = response;
                        mContentUi.loadHome(response);
                    }
                }
            });
        }
    }

    /**
     * The latest home response whose status was "y"; it keeps its value when a later answer fails.
     */
    NewHomeResponse homeData;
    EmptyActorCallBack newsTypeCallback = new EmptyActorCallBack<NeswTypeResponse>(){
        @Override
        public void onError(NeswTypeResponse neswTypeResponse) {
            super.onError(neswTypeResponse);
            mContentUi.showToastMessage(neswTypeResponse.getInfo());
        }

        @Override
        public void resultFromNet(NeswTypeResponse neswTypeResponse) {
            if ("y".equals(neswTypeResponse.getStatus())) {
                // Only the first news category is bound, together with the zt value and a fixed 1;
                // a null or empty list binds nothing and shows no message.
                if (neswTypeResponse.getData().getList() != null && neswTypeResponse.getData().getList().size() > 0) {
                    mContentUi.bindNewsTabs(neswTypeResponse.getData().getList().get(0), neswTypeResponse.getData().getZt(), 1);
                }
            } else {
                mContentUi.showToastMessage(neswTypeResponse.getInfo());
            }
        }
    };

	
    View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.item_1:
                case R.id.item_2:
                case R.id.item_3:
                case R.id.item_4:
                case R.id.item_5:
                    // The five tiles share one branch: each carries its ImgLogBean under the item
                    // tag, and a tile without one does nothing.
                    ImgLogBean item = (ImgLogBean) view.getTag(R.id.item);
                    if (item != null)
                    {
                        MenuRouter.route(item, mContext, mContentUi);
                    }
                    break;
                case R.id.to_card:
                    // The return skips the break but ends onClick the same way; the card page
                    // opens only when a profile exists.
                    if (MainApplication.getProfile() == null)
                    {
                        ActivityNavigator.openLogin(mContext);
                        return;
                    }
                    ActivityNavigator.openUCardInfo(mContext);
                    break;
                case R.id.to_my_qrbar:
                {
                    if (MainApplication.getProfile() == null)
                    {
                        ActivityNavigator.openLogin(mContext);
                        return;
                    }
                    ActivityNavigator.openCard(mContext);
                    break;
                }
                case R.id.to_scan:
                {
                    // mContext is cast to Activity here, so this branch needs the fragment to be
                    // hosted by an Activity context.
                    ActivityNavigator.openZbarScan((Activity) mContext, 10001);
                    break;
                }
                case R.id.to_ecard:
                {
                    ActivityNavigator.openECardInfo(mContext);
                    break;
                }
                case R.id.to_menu_edit:
                    // Unlike the other branches, this one passes the fragment itself rather than
                    // mContext.
                    ActivityNavigator.openHomeEdit(HomeFragment.this);
                    break;
                case R.id.to_more:
                    // The button's untagged tag holds the menu id. A logged-out user gets an empty
                    // member_id in the page address instead of being sent to login.
                    String menu_id = (String) view.getTag();
                    String memberId =MainApplication.getProfile()!=null ? MainApplication.getProfile().getMember_id():"";
                    ActivityNavigator.openWebInfo(mContext,"",String.format("https://service.example//wxstore/oil?menu_id=%s&origin=1&appid=%s&member_id=%s",menu_id,"YOUR_APP_ID",memberId));
                    break;
                case R.id.to_xc:
                    if (MainApplication.getProfile() == null)
                    {
                        ActivityNavigator.openLogin(mContext);
                        return;
                    }
                    ActivityNavigator.openWebInfo(mContext,"行程卡","https://xc.caict.ac.cn/#/login");
                    break;
            }
        }
    };



	@Override
	public View.OnClickListener getClickListener() {
		return clickListener;
	}
}
