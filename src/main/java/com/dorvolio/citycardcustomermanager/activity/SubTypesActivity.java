/*
 * Shows a business category screen through BusinessCirclePresenter. createActors reads the
 * sub-type and the title from intent extras and sets up the action bar. things handles back,
 * search and taps on industry items. Search and item taps take the category name from
 * homeResponse, and item taps also pass the stored sub-type.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.page.BusinessCirclePresenter;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;

public class SubTypesActivity extends BaseActivity<BusinessCirclePresenter> {
    String subTypeManagerType;
    SubHomeResponse homeResponse;

    public SubTypesActivity() {
        new EmptyActorCallBack<SubHomeResponse>(){

            @Override
            public void resultFromNet(SubHomeResponse obj) {
                // The response is stored whatever its status, but the page is filled only for
                // status "y".
                homeResponse=obj;
                if ("y".equals(obj.status))
                    mContentUi.handleResponse(obj);
            }
        };
    }

    @Override
    public BusinessCirclePresenter createUI() {
        String type=getIntent().getStringExtra("subtypemanagerType");
        return new BusinessCirclePresenter(this);
    }

    @Override
    public void createActors() {
        // subTypeManagerType is kept because things passes it on when opening a business sub-type.
        subTypeManagerType=getIntent().getStringExtra("subtypemanagerType");
        String title=getIntent().getStringExtra("title");
        if ("financial".equals(subTypeManagerType)){

        }else if("education".equals(subTypeManagerType)){

        }else if("medical".equals(subTypeManagerType)){

        }
        mContentUi.actionBar.setLeftButton("",clickListener);
        mContentUi.actionBar.setCenterTitle(title);
    }

    @Override
    public void things(View view) {
        switch (view.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.sub_type_search_btn:
                // homeResponse is null until a response has been stored, and this line and the
                // item cases dereference it.
                ActivityNavigator.openBusinessSearch(this,"business",homeResponse.getData().category_name);
                break;
            default:
                // Items are found by one of two tag layouts. A bean stored under the key
                // R.layout.activity_sub_type is used directly. Otherwise a plain tag whose text
                // starts with "layout" means the bean is stored under R.layout.typeitem. The first
                // match wins, and a null bean opens nothing.
                if (view.getTag(R.layout.activity_sub_type)!=null){
                    SubHomeResponse.DataBean.IndustryBean bean=
                            (SubHomeResponse.DataBean.IndustryBean) view.getTag(R.layout.activity_sub_type);
                    if (bean!=null)
                        ActivityNavigator.openBusinessSubType(this,bean,homeResponse.getData().category_name,subTypeManagerType);
                }else if (view.getTag()!=null&&view.getTag().toString().startsWith("layout")){
                    SubHomeResponse.DataBean.IndustryBean bean=
                            (SubHomeResponse.DataBean.IndustryBean) view.getTag(R.layout.typeitem);
                    if (bean!=null)
                        ActivityNavigator.openBusinessSubType(this,bean,homeResponse.getData().category_name,subTypeManagerType);
                }
                break;
        }
    }
}
