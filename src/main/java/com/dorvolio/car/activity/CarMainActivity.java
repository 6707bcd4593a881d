/*
 * Hosts the car module's three tab pages behind one action bar and logs the member into the car
 * service before the tabs are built. createActors posts the member id through a signed actor; on
 * success the login reply is stored on CarApplication and the tabs are created, otherwise the
 * screen closes. The page listener swaps the action bar title and right-side controls per tab, and
 * one shared click listener handles those controls. Results from other screens and new intents
 * switch the selected tab.
 */
package com.dorvolio.car.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvolio.car.CarApplication;
import com.dorvolio.car.c.page.CarMainPage;
import com.dorvolio.car.response.CarLoginResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.contract.BannerView;
import com.ralletor.model.BaseActor;

public class CarMainActivity extends BaseActivity<CarMainPage> implements BannerView {

    /**
     * Given to the page through getClickListener, so the right-side buttons set in onPageSelected
     * route their clicks here.
     */
    View.OnClickListener clickListener = view -> {
        int id = view.getId();
        if ( id == R.id.btn_left_back) {
            finish();
        }
        else if(id == R.id.btn_img_right_2){
            CarNavManager.toCarMessage(this);
        }
        else if(id == R.id.btn_right_2){
            CarNavManager.toAddCarAdd(this);
        }
    };

    public ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Tab 1 shows the add-car text, tab 0 the message icon with its unread dot when the
            // count is above zero, and tab 2 neither; selecting tab 2 hides both right controls
            // and sets the third title.
            if(position == 1) mContentUi.actionBar.setRightText("添加车辆",getClickListener());
            else mContentUi.actionBar.rightTextButton.setVisibility(View.GONE);
            if(position == 0){
                mContentUi.actionBar.setRightImage(R.drawable.message_icon,getClickListener());
                if(mContentUi.actionBar.getPointNumber()>0)
                    mContentUi.actionBar.pointView.setVisibility(View.VISIBLE);
                else
                    mContentUi.actionBar.pointView.setVisibility(View.GONE);
                mContentUi.actionBar.rightImageButton.setVisibility(View.VISIBLE);
            }
            else{
                mContentUi.actionBar.rightImageButton.setVisibility(View.GONE);
            }
            switch (position)
            {
                case 0:
                    mContentUi.actionBar.titleText.setText("通安检车");
                    break;
                case 1:
                    mContentUi.actionBar.titleText.setText("车辆管理");
                    break;
                case 2:
                    mContentUi.actionBar.titleText.setText("我的预约");
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };



    @Override
    public void createActors() {
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carcheck.example/api/login/index")
                .setPostMethod());
         actor.setmActorCall(new EmptyActorCallBack<CarLoginResponse>(){
             @Override
             public void resultFromNet(CarLoginResponse carLoginResponse) {
                 // Tabs are built only on code zero; any other code finishes the screen and shows
                 // the failure toast.
                 if(carLoginResponse.getCode() == 0){
                     CarApplication.getInstance().setLoginResponse(carLoginResponse);
                    mContentUi.initTabs();
                 }else
                 {
                     finish();
                     mContentUi.showToastMessage("初始化失败");
                 }
             }
         });
        actor.addParam("member_id",MainApplication.getProfile().getMember_id());
        actor.reExecute();

    }


    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public ViewPager.OnPageChangeListener getPageChangerListener() {
        return changeListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is matched against the result code, not the request code, and moves to tab 1.
        if(10001 == resultCode){
            mContentUi.selectPage(1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent with status "success" brings the user back to tab 0.
        if(intent != null && intent.hasExtra("status") && "success".equals(intent.getStringExtra("status"))){
            mContentUi.selectPage(0);
        }
    }

    @Override
    public CarMainPage createUI() {
        return new CarMainPage(this);
    }
}
