package com.dorvolio.citycardcustomermanager.page;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.entity.Order;
import com.dorvolio.citycardcustomermanager.fragment.BusinessListFragment;
import com.dorvolio.citycardcustomermanager.adapter.IndustryDropDownAdapter;
import com.dorvolio.citycardcustomermanager.adapter.OrderDropDownAdapter;
import com.dorvolio.citycardcustomermanager.response.BusinessSubTypeResponse;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.data.DensityUtil;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a business search page that hosts a BusinessListFragment under a search box and two
 * drop-down tabs, one for industry types and one for sort order. The tabs share one overlay
 * (storeContent) holding a type list and a sub-type list. Tapping a tab fills the overlay from the
 * stored subtype response or from the fixed sort orders, and tapping the overlay closes it. A
 * search saves the keyword at the front of a per-page history in preferences and asks the fragment
 * to query with the current category, sort type and keyword.
 */
public class SubTypePresenter extends FragmentContainerUi<TypeView> {

    public CActionBar actionBar;

    public ListView storeTypeList;
    public ListView subTypeList;

    public View storeContent;
    public EditText searchInput;
    public BusinessListFragment fragment;
    public TextView searchButton;

    public IndustryDropDownAdapter typeAdapter;
    public IndustryDropDownAdapter subTypeAdapter;
    public String selectedType;
    public String selectedIndustry;
    /**
     * Set by showSubTypes from the latest response; the type adapter keeps the list it was first
     * built with.
     */
    List<BusinessSubTypeResponse.DataBean.IndustryListBean> industryList;
    BusinessSubTypeResponse subTypeResponse;
    /**
     * True only while the selected industry's sub-type list has entries; tabClickListener reads it
     * to decide whether to show the sub-type list.
     */
    public boolean hasSubTypes;

    OrderDropDownAdapter orderAdapter;
    List<Order> orderList;

    /**
     * The manager type from the intent is appended to this in initViews, so each kind of page
     * keeps its own history.
     */
    public String historyKey = "search_history_tag";
    public String category = "";
    /**
     * Matches the paramValue of the first built-in order, "1".
     */
    public String sortType = "1";
    public String keyword = "";

    /**
     * Index 0 is the type tab and index 1 the order tab; tabClickListener and the drop-down
     * methods rely on this order.
     */
    public TextView tabTexts[] = new TextView[2];
    View tabContents[] = new View[2];

    public SubTypePresenter(TypeView clickProvider) {
        super(clickProvider);
    }

    /**
     * Requires initTabs to have run, because the default selection is read from the type tab's
     * text.
     */
    public void showSubTypes(BusinessSubTypeResponse subTypeResponse) {
        this.subTypeResponse = subTypeResponse;
        industryList = subTypeResponse.getData().getIndustry_list();
        // The adapter is built only once, so later responses update the selected name but not the
        // rows it shows.
        if (this.typeAdapter == null) {
            typeAdapter = new IndustryDropDownAdapter(context, industryList);
        }
        if (selectedType == null) {
            selectedType = tabTexts[0].getText().toString();
            typeAdapter.setSelectedName(selectedType);
        } else {
            typeAdapter.setSelectedName(selectedType);
            typeAdapter.notifyDataSetChanged();
        }


        int count = industryList.size();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.storeTypeList.getLayoutParams();
        // For example, 3 industries give 3 × 45 + 10 = 145 dp, while more than 7 are capped at 317
        // dp and scroll.
        if (count > 7) {
            params.height = DensityUtil.dp(context, 317);
        } else {
            params.height = count * DensityUtil.dp(context, 45) + DensityUtil.dp(context, 10);
        }
        // The height is written into the type list's layout params, and that same object is then
        // assigned to the sub-type list.
        subTypeList.setLayoutParams(params);
        // Only the first industry whose name equals the selected type gets its sub-types shown; if
        // none matches, the sub-type list stays as it was.
        for (BusinessSubTypeResponse.DataBean.IndustryListBean i : industryList) {
            if (selectedType.equals(i.industry_name)) {
                showIndustrySubTypes(i.getIndustryinfo());
                break;
            }
        }
    }

    /**
     * The first load's answer, handed over by the activity, feeds the type tab's drop-down. One
     * without data leaves the tab closed.
     */
    @Override
    public void onDataLoaded(BaseResponse response) {
        if (((BusinessSubTypeResponse) response).getData() != null) {
            subTypeResponse = (BusinessSubTypeResponse) response;
        }
    }

    public void setBanners(List<BusinessSubTypeResponse.DataBean.BannerBean> banners) {
        if (this.fragment != null) {
            this.fragment.setBanners(banners);
        }
    }

    @Override
    public void initViews() {
        // A missing extra appends the text "null" by string concatenation; this runs before the
        // search button can read the key.
        this.historyKey += ((Activity) context).getIntent().getStringExtra("subtypemanagerType");
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", this.host.getClickListener());
        actionBar.setCenterTitle("");

        this.storeTypeList = (ListView) findView(R.id.store_type_content);
        this.subTypeList = (ListView) findView(R.id.store_sub_type_content);
        this.storeContent = findView(R.id.store_content);

        this.initTabs();
        this.storeContent.setOnClickListener(this.hideClickListener);
        searchInput = (EditText) findView(R.id.business_search_text);
        searchButton = (TextView) findView(R.id.search_btn);
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                keyword = searchInput.getText().toString();

                // move the keyword to the front of the "#"-delimited history
                String oldHistory = PreferenceHelper.getString(historyKey);
                // For example, a history of "#b##a#" and a search for "a" wrap to "##b##a##", drop
                // "##a##" to give "##b##", and trim the end marks to "#b#". The stored value then
                // becomes "#a##b#".
                if (oldHistory.contains("#" + keyword + "#")) {
                    oldHistory = ("#" + oldHistory + "#").replace("##" + keyword + "##", "##").replaceAll("^#|#$", "");
                }
                PreferenceHelper.putString2(historyKey, "#" + keyword + "#" + oldHistory);


                // Clearing focus before search lets the keyboard be hidden against the input's
                // window token.
                searchInput.clearFocus();
                search();
            }
        });
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_sub_type, null);
    }

    @Override
    public Fragment createFragment() {
        // The fragment is kept so that search and setBanners can reach it later.
        this.fragment = new BusinessListFragment();

        String cName = ((Activity) this.context).getIntent().getStringExtra("cName");
        String managerType = ((Activity) this.context).getIntent().getStringExtra("subtypemanagerType");
        Bundle bundle = new Bundle();
        // The category name and manager type come straight from the activity's intent and are
        // passed on as the fragment's arguments.
        bundle.putString("category_name", cName);
        bundle.putString("subtypemanagerType", managerType);
        this.fragment.setArguments(bundle);
        return this.fragment;
    }

    public void resetTabs() {
        for (int i = 0, len = 2; i < len; i++) {
            this.tabContents[i].setSelected(false);
            this.tabTexts[i].setSelected(false);
        }
    }

    public void showOrderList() {
        // The order list and its adapter are built on first use only; later calls just update the
        // selected name from the order tab's text.
        if (this.orderAdapter == null) {
            this.orderList = buildOrders();
            this.orderAdapter = new OrderDropDownAdapter(context, this.orderList);
        }
        this.orderAdapter.setSelectedName(this.tabTexts[1].getText().toString());
        int count = this.orderList.size();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.storeTypeList.getLayoutParams();
        // With the two built-in orders this gives 2 × 45 + 10 = 100 dp; the 225 dp cap only
        // applies above 5 orders.
        if (count > 5) {
            params.height = DensityUtil.dp(context, 225);
        } else {
            params.height = count * DensityUtil.dp(context, 45) + DensityUtil.dp(context, 10);
        }
        subTypeList.setLayoutParams(params);
    }

    public List<Order> buildOrders() {
        List<Order> list = new ArrayList<Order>();
        Order order = new Order();
        order.name = "默认排序";
        order.paramName = "all";
        order.paramValue = "1";
        list.add(order);

        order = new Order();
        order.name = "离我最近";
        order.paramName = "near";
        order.paramValue = "2";
        list.add(order);

        return list;
    }

    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A tap on an unselected tab selects it and clears the other; a tap on a tab that is
            // already selected falls to the else branch and clears it, which closes the overlay
            // below.
            for (int i = 0, len = tabContents.length; i < len; i++) {
                if (tabContents[i] == v && !v.isSelected()) {
                    tabContents[i].setSelected(true);
                    tabTexts[i].setSelected(true);
                    if (i == 0) {
                        // Before any subtype data has arrived, the type tab cannot open, so its
                        // selection is undone right away.
                        if (subTypeResponse == null) {
                            tabContents[i].setSelected(false);
                            tabTexts[i].setSelected(false);
                            continue;
                        }
                        showSubTypes(subTypeResponse);
                        storeContent.setVisibility(View.VISIBLE);
                        storeTypeList.setAdapter(typeAdapter);
                    } else if (i == 1) {
                        showOrderList();
                        storeContent.setVisibility(View.VISIBLE);
                        storeTypeList.setAdapter(orderAdapter);
                    }
                } else {
                    tabContents[i].setSelected(false);
                    tabTexts[i].setSelected(false);
                }
            }

            // The sub-type list is hidden while the order tab is open and shown again only if the
            // current industry has sub-types.
            if (tabTexts[1].isSelected()) {
                subTypeList.setVisibility(View.GONE);
            } else {
                if (hasSubTypes) {
                    subTypeList.setVisibility(View.VISIBLE);
                }
            }

            // The overlay stays open only while one of the two tabs is selected.
            if (tabTexts[0].isSelected() || tabTexts[1].isSelected()) {
                storeContent.setVisibility(View.VISIBLE);
            } else {
                storeContent.setVisibility(View.GONE);
            }
        }
    };

    public View.OnClickListener hideClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tapped view is the overlay itself, so it hides itself and then both tabs are
            // cleared.
            v.setVisibility(View.GONE);
            resetTabs();
        }
    };

    public void initTabs() {
        this.tabTexts[0] = (TextView) findView(R.id.store_choise_type);
        this.tabTexts[1] = (TextView) findView(R.id.store_choise_order);

        this.tabContents[0] = (View) findView(R.id.store_choise_type_content);
        this.tabContents[1] = (View) findView(R.id.store_choise_order_content);

        // Both tabs share one listener, which finds the tapped tab by comparing the view with
        // tabContents.
        this.tabContents[0].setOnClickListener(tabClickListener);
        this.tabContents[1].setOnClickListener(tabClickListener);
    }

    public void search() {
        // The keyboard is hidden even when no fragment exists yet; only the query is skipped then.
        this.hideKeyboard(this.searchInput.getWindowToken());
        if (this.fragment != null) {
            this.fragment.queryWithParams(this.category, this.sortType, this.keyword);
        }
    }

    public void showIndustrySubTypes(List<BusinessSubTypeResponse.DataBean.IndustryListBean.IndustryinfoBean> subTypes) {
        // A null or empty sub-type list hides the sub-type list and clears hasSubTypes.
        if (subTypes == null || subTypes.size() <= 0) {
            this.subTypeList.setVisibility(View.GONE);
            this.hasSubTypes = false;
            return;
        }
        List<BusinessSubTypeResponse.DataBean.IndustryListBean> temp = new ArrayList<BusinessSubTypeResponse.DataBean.IndustryListBean>();
        // Each sub-type is copied into an IndustryListBean so the same drop-down adapter class can
        // show it.
        for (BusinessSubTypeResponse.DataBean.IndustryListBean.IndustryinfoBean info : subTypes) {
            BusinessSubTypeResponse.DataBean.IndustryListBean IndustryListBean = new BusinessSubTypeResponse.DataBean.IndustryListBean();
            IndustryListBean.industry_id = info.getIndustryid();
            IndustryListBean.industry_name = info.getIndustryname();
            temp.add(IndustryListBean);
        }
        this.hasSubTypes = true;
        // A new adapter is built on each call, marking selectedIndustry as the chosen row.
        this.subTypeAdapter = new IndustryDropDownAdapter(this.context, temp);
        this.subTypeAdapter.setSelectedName(this.selectedIndustry);
        this.subTypeList.setAdapter(this.subTypeAdapter);
        this.subTypeList.setVisibility(View.VISIBLE);
    }
}
