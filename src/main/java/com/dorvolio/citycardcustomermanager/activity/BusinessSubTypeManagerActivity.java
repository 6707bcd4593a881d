/*
 * Lists businesses in one industry, with a first-level type dropdown, a second-level subtype list,
 * a sort dropdown and a banner. createActors reads the industry from the intent and loads its
 * subtypes and banners with one POST request. It then wires two list click handlers, which update
 * the presenter's selection fields (category, sortType, selected names) and then call search.
 * storeTypeList serves both the type menu and the sort menu, and its current adapter tells which
 * one is open. Picking a first-level type re-sends subTypeActor with the new id, this time to
 * bannerCallback, so that only the banners change.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.adapter.IndustryDropDownAdapter;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.entity.Order;
import com.dorvolio.citycardcustomermanager.page.SubTypePresenter;
import com.dorvolio.citycardcustomermanager.response.BusinessSubTypeResponse;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.ralletor.model.BaseActor;

public class BusinessSubTypeManagerActivity extends BaseActivity<SubTypePresenter> implements TypeView{
    /**
     * Industry passed in the intent under "item"; createActors needs it, otherwise the first
     * getIndustry_id call throws.
     */
    SubHomeResponse.DataBean.IndustryBean industry;
    DefaultSignedActor subTypeActor;

    @Override
    public SubTypePresenter createUI() {
        return new SubTypePresenter(this);
    }


    @Override
    public void things(View view) {
        // Only the back button is handled; other views fall through with no effect.
        int i = view.getId();
        if (i == R.id.btn_left_back) {
            finish();
            return;
        }
    }

    @Override
    public void createActors() {
        super.createActors();

        subTypeActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://service.example//api/Home/fl_xlist")
                .setUseSplitPageEnable(false).setPostMethod());
        industry = (SubHomeResponse.DataBean.IndustryBean) this.getIntent().getSerializableExtra("item");
        subTypeActor.addParam("industry_id", industry.getIndustry_id());
        subTypeActor.reExecute(loadCallback);
        mContentUi.actionBar.setCenterTitle(industry.getIndustry_name());
        mContentUi.tabTexts[0].setText(industry.getIndustry_name());
        // category is the id that search filters on; it starts at the top-level industry.
        mContentUi.category = industry.getIndustry_id();
        mContentUi.storeTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same list shows either industry types (IndustryDropDownAdapter) or sort
                // orders, and the adapter type decides how the clicked item is cast.
                if (mContentUi.storeTypeList.getAdapter() instanceof IndustryDropDownAdapter) {
                    BusinessSubTypeResponse.DataBean.IndustryListBean item = (BusinessSubTypeResponse.DataBean.IndustryListBean) parent.getItemAtPosition(position);
                    mContentUi.selectedType = item.industry_name;
                    if (mContentUi.typeAdapter != null) {
                        mContentUi.typeAdapter.setSelectedName(mContentUi.selectedType);
                        mContentUi.typeAdapter.notifyDataSetChanged();
                    }
                    // A type with children keeps the panel open with its subtypes shown and still
                    // searches by the parent id; a type without children hides the subtype list,
                    // closes the panel and resets the tabs before searching.
                    if (item.getIndustryinfo() != null && item.getIndustryinfo().size() > 0) {
                        mContentUi.showIndustrySubTypes(item.getIndustryinfo());
                        mContentUi.storeContent.setVisibility(View.VISIBLE);
                        mContentUi.tabTexts[0].setText(item.getIndustry_name());
                        mContentUi.actionBar.setCenterTitle(item.getIndustry_name());
                        mContentUi.category = item.getIndustry_id();
                        mContentUi.search();
                    } else {
                        mContentUi.subTypeList.setVisibility(View.GONE);
                        mContentUi.hasSubTypes = false;
                        mContentUi.tabTexts[0].setText(item.getIndustry_name());
                        mContentUi.storeContent.setVisibility(View.GONE);
                        mContentUi.resetTabs();
                        mContentUi.category = item.getIndustry_id();
                        mContentUi.search();
                    }
                    //请求二级分类的轮播图
                    subTypeActor.addParam("industry_id", item.getIndustry_id());
                    subTypeActor.reExecute(bannerCallback);
                } else {
                    Order order = (Order) parent.getItemAtPosition(position);
                    mContentUi.tabTexts[1].setText(order.name);
                    mContentUi.storeContent.setVisibility(View.GONE);
                    mContentUi.resetTabs();
                    // Maps the order to sortType: "all" gives "1" and "near" gives "2"; any other
                    // paramName keeps the previous sortType.
                    if ("all".equals(order.paramName)) {
                        mContentUi.sortType = "1";
                    } else if ("near".equals(order.paramName)) {
                        mContentUi.sortType = "2";
                    }
                    mContentUi.search();
                }
            }
        });
        mContentUi.subTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Subtype clicks act only while the dropdown holds industry types.
                if (mContentUi.storeTypeList.getAdapter() instanceof IndustryDropDownAdapter) {
                    BusinessSubTypeResponse.DataBean.IndustryListBean item = (BusinessSubTypeResponse.DataBean.IndustryListBean) parent.getItemAtPosition(position);
                    mContentUi.selectedIndustry = item.industry_name;
                    mContentUi.tabTexts[0].setText(item.getIndustry_name());
                    if (mContentUi.subTypeAdapter != null) {
                        mContentUi.subTypeAdapter.setSelectedName(mContentUi.selectedIndustry);
                        mContentUi.subTypeAdapter.notifyDataSetChanged();
                    }
                    mContentUi.storeContent.setVisibility(View.GONE);
                    mContentUi.resetTabs();
                    mContentUi.category = item.getIndustry_id();
                    mContentUi.search();
                }
            }
        });



    }
    EmptyActorCallBack<BusinessSubTypeResponse> loadCallback = new EmptyActorCallBack<BusinessSubTypeResponse>() {

        @Override
        public void resultFromNet(BusinessSubTypeResponse data) {
            // onDataLoaded runs before the null check, so the presenter also receives empty
            // results; the fragment query then uses the top industry id with sort "1" and an empty
            // third argument.
            mContentUi.onDataLoaded(data);
            if (data.getData() == null)
                return;
            mContentUi.fragment.queryWithParams(data.getData().getIndustry().getIndustry_id(), "1", "");
            mContentUi.setBanners(data.getData().getBanner());
        }
    };

    EmptyActorCallBack<BusinessSubTypeResponse> bannerCallback = new EmptyActorCallBack<BusinessSubTypeResponse>() {

        @Override
        public void resultFromNet(BusinessSubTypeResponse data) {
            // Only the banners are updated; the type lists and the search stay as they are.
            if (data.getData() != null)
                mContentUi.setBanners(data.getData().getBanner());
        }
    };
    @Override
    public int getType() {
        // Always reports type 0 to the TypeView contract.
        return 0;
    }
}
