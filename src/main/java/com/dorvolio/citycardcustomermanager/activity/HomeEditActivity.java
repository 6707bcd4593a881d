/*
 * Lets the member choose which home-screen menu icons to show. The full menu list is read first
 * from the local cache and then from the network, and each successful result rebinds the page. The
 * submit button sends the selected item keys as a JSON array. A successful save returns result
 * code 10001 to the caller and closes the screen.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.EditMenuPage;
import com.dorvolio.citycardcustomermanager.response.AllMenuResponse;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.BaseActor;
import com.jallefen.Item2;

import org.json.JSONArray;

public class HomeEditActivity extends BaseActivity<EditMenuPage> {
    /** 保存菜单 */
    SignedActor saveActor;

    /** 获取所有的菜单 */
    SignedActor menuActor;

    @Override
    public void createActors() {
        menuActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/home/gettubiao")
                .setUseDBCacheEnable(true)
                .setPostMethod());
        // member_id is added only when a profile exists; without one the request is still sent,
        // just without a member id.
        if (MainApplication.getProfile()!=null){
            menuActor.addParam("member_id",MainApplication.getProfile().getMember_id());
        }
        menuActor.setmActorCall(menuCallback);
        // The cached copy is read first so the page can fill at once. The network call right after
        // refreshes it through the same callback.
        menuActor.dbexecute();
        menuActor.reExecute(menuCallback);
        saveActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://server.example//api/home/settubiao")
                .setPostMethod());
        if (MainApplication.getProfile()!=null){
            saveActor.addParam("member_id",MainApplication.getProfile().getMember_id());
        }
    }

    EmptyActorCallBack saveCallback = new EmptyActorCallBack<CBaseResponse>(){
        @Override
        public void onError(CBaseResponse errorInfo) {
            //显示错误信息
            mContentUi.showToastMessage(errorInfo.getInfo());
        }

        @Override
        public void resultFromNet(CBaseResponse responses) {
            // On "y" the caller gets result code 10001 before this screen closes. Any other
            // status, like an error, shows the server's info text and keeps the screen open.
            if ("y".equals(responses.status)){
                HomeEditActivity.this.setResult(10001);
                HomeEditActivity.this.finish();
            }else {
                //显示错误信息
                mContentUi.showToastMessage(responses.getInfo());
            }
        }

        @Override
        public void complete() {
            super.complete();
        }
    };


    EmptyActorCallBack menuCallback = new EmptyActorCallBack<AllMenuResponse>(){
        @Override
        public boolean resultFromDb(AllMenuResponse response) {
            // The cached response can be null, hence the extra check before binding.
            if (response != null && "y".equals(response.status)){
                mContentUi.bindMenus(response);
            }
            return super.resultFromDb(response);
        }

        @Override
        public void resultFromNet(AllMenuResponse response) {
            if ("y".equals(response.status)){
                mContentUi.bindMenus(response);
            }
        }

        @Override
        public void complete() {
            super.complete();
        }
    };

    @Override
    public void things(View which) {
        super.things(which);

        switch (which.getId()){
            case R.id.submit:
                // Each selected item's key (menu id) goes into one JSON array sent as "content", in the
                // order of selectedItems. An empty selection sends "[]".
                JSONArray array = new JSONArray();
                for (Item2 menu : mContentUi.selectedItems){
                    array.put(menu.key);
                }
                saveActor.addParam("content",array.toString());
                saveActor.reExecute(saveCallback);
                break;
        }
    }

    @Override
    public EditMenuPage createUI() {
        return new EditMenuPage(this);
    }
}
