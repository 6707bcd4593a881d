/*
 * Looks up a parcel by tracking number. On creation it loads the courier company list into the
 * page. The submit button then sends the chosen company's value and the entered number, and a "y"
 * reply opens a web info screen titled with the company name that shows the returned data.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.ExpressCheckPage;
import com.dorvolio.citycardcustomermanager.response.ExpressCheckResponse;
import com.dorvolio.citycardcustomermanager.response.ExpressResponse;
import com.ralletor.model.BaseActor;

/**
 * 生活服务快递查询
 */

public class ExpressCheckActivity extends BaseActivity<ExpressCheckPage> {
    /**
     * Only a "y" status hands the company list to the page; other replies leave the selector
     * unchanged.
     */
    EmptyActorCallBack<ExpressResponse> companyCallback = new EmptyActorCallBack<ExpressResponse>(){
        @Override
        public void resultFromNet(ExpressResponse response) {
            super.resultFromNet(response);
            if ("y".equals(response.getStatus())){
                mContentUi.onDataLoaded(response);
            }
        }
    };
    EmptyActorCallBack<ExpressCheckResponse> inquiryCallback = new EmptyActorCallBack<ExpressCheckResponse>(){
        @Override
        public void resultFromNet(ExpressCheckResponse response) {
            super.resultFromNet(response);
            if ("y".equals(response.getStatus())){
                // Falls back to an empty title if no company is selected when the reply arrives.
                String name = mContentUi.selectedExpress!=null ? mContentUi.selectedExpress.getName() : "";
                ActivityNavigator.openWebInfo(ExpressCheckActivity.this,name,response.getData());
            }
        }
    };

    SignedActor inquiryActor;


    @Override
    public void createActors() {
        super.createActors();

        //获取列表
        SignedActor companyActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/civilianlife/logistics_company")
                .setPostMethod().setUseSplitPageEnable(true));
        // The company list is requested as soon as the actors are built, while the inquiry actor
        // is only prepared here and fires from the submit button.
        companyActor.setmActorCall(companyCallback);
        companyActor.reExecute();

        //发起查询
        inquiryActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/civilianlife/expressinquiry")
                .setPostMethod().setUseSplitPageEnable(true));
        inquiryActor.setmActorCall(inquiryCallback);
    }

    public static String expressNumberKey = "express_number_key";

    @Override
    public void things(View which) {
        switch (which.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.submit:
                String numberStr =  mContentUi.expressNumber.getText().toString();
                // An empty number is checked first, then a missing company. Only when both are
                // present are the two params set and the request sent. Appending "" turns the
                // company value into a string.
                if (TextUtils.isEmpty(numberStr)){
                    mContentUi.showToastMessage("请输入快递单号");
                }else if (mContentUi.selectedExpress!=null){
                    inquiryActor.addParam("logistics",mContentUi.selectedExpress.getValue()+"");
                    inquiryActor.addParam("number",numberStr+"");
                    inquiryActor.reExecute();
                }else {
                    mContentUi.showToastMessage("请选择快递公司");
                }
                break;
        }
    }

    @Override
    public ExpressCheckPage createUI() {
        return new ExpressCheckPage(this);
    }
}
