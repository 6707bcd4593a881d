/*
 * Drives the store search screen: a product list fragment below a search box and three drop-down
 * tabs for category, sort order and price range. Tab taps open or close a shared list panel or the
 * price panel. The search button stores the keyword in a per-type history in preferences, and
 * search passes the current filter fields to the fragment. Only keyword is assigned in this class;
 * typeId, orderName, the prices and filterValue are public for the host to set before search reads
 * them all together.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.animation.ObjectAnimator;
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
import com.dorvolio.citycardcustomermanager.fragment.ProductListFragment;
import com.dorvolio.citycardcustomermanager.adapter.CategoryDropDownAdapter;
import com.dorvolio.citycardcustomermanager.adapter.OrderDropDownAdapter;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.data.DensityUtil;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class StoreTypePage extends FragmentContainerUi<TypeView> {


    public EditText searchText;
    public TextView lowPriceView;
    public TextView highPriceView;
    public TextView searchButton;
    public TextView resetButton;
    public TextView sureButton;

    public String searchHistoryKey = "store_search_history_tag";
    ProductListFragment storeFragment;
    public CActionBar actionBar;


    public StoreTypePage(TypeView v) {
        super(v);
    }

    OrderDropDownAdapter orderAdapter;
    CategoryDropDownAdapter categoryAdapter;


    @Override
    public void initViews() {
        // Appending the host's type gives each type its own history key in preferences.
        searchHistoryKey += host.getType();
        super.initViews();
        actionBar = findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("易购商城");


        typeList = (ListView) findView(R.id.store_type_content);
        contentView = findView(R.id.store_content);
        initTabs();
        initPriceViews();
        contentView.setOnClickListener(hideClickListener);
        searchText = findView(R.id.store_search_text);
        searchButton = findView(R.id.search_btn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyword = searchText.getText().toString();

                // History is one string of #-wrapped keywords with the newest first, for example
                // "#milk##tea#".
                String newHistory = PreferenceHelper.getString(searchHistoryKey);
                if (newHistory.contains("#" + keyword + "#")) {
                    // Removes the old entry so a repeated keyword moves to the front. With keyword
                    // tea and history "#milk##tea#", wrapping gives "##milk##tea##", the replace
                    // leaves "##milk##", and stripping one # from each end leaves "#milk#", so
                    // "#tea##milk#" is stored.
                    newHistory = ("#" + newHistory + "#").replace("##" + keyword + "##", "##").replaceAll("^#|#$", "");

                }
                PreferenceHelper.putString2(searchHistoryKey, "#" + keyword + "#" + newHistory);


                // search then hides the keyboard using the search box's window token.
                searchText.clearFocus();
                search();
            }
        });

    }

    /**
     * Last list passed to showCategories; the category tab reopens the panel from this list.
     */
    List<StoreHomeResponse.DataBean.CategorysBean> categories;

    public void showCategories(List<StoreHomeResponse.DataBean.CategorysBean> categories) {

        this.categories = categories;
        // A null list is still stored above, but no adapter, height or animation change follows.
        if (categories == null) {
            return;
        }
        // The adapter is built only from the first non-null list; later lists update the field but
        // are not passed to an existing adapter.
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryDropDownAdapter(context, categories);
        }
        // The row whose name matches the category tab's current text is marked as selected.
        categoryAdapter.setSelectedName(tabTexts[0].getText().toString());


        int valuesCount = categories.size();


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) typeList.getLayoutParams();
        // More than 7 rows caps the panel at 317dp. Otherwise the height is 45dp per row plus
        // 10dp; for example, 4 categories give 4 × 45 + 10 = 190dp.
        if (valuesCount > 7) {
            params.height = DensityUtil.dpToPx(context, 317.0f);
        } else {
            params.height = valuesCount * DensityUtil.dpToPx(context, 45) + DensityUtil.dpToPx(context, 10);
        }
        animateIn(typeList);
    }

    public void resetTabs() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(false);
            tabTexts[i].setSelected(false);
        }
    }

    public String typeId = "";
    public String orderName = "";
    public String keyword = "";
    public ListView typeList;
    public String minPrice = "";
    public String maxPrice = "";
    public View priceView;
    public View contentView;
    public String filterValue = "";
    public TextView tabTexts[] = new TextView[3];
    View tabViews[] = new View[3];
    /**
     * Toggles the tapped tab. If it was not selected, it becomes selected and opens its panel
     * (category list, sort list or price panel); if it was already selected, it is deselected and
     * both panels are hidden. Every other tab is deselected in the same pass, so at most one tab
     * stays selected. The category and sort tabs share typeList and swap its adapter.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tabsLen = tabViews.length;
            for (int j = 0; j < tabsLen; j++) {
                if (tabViews[j] == view) {
                    if (!view.isSelected()) {
                        tabViews[j].setSelected(true);
                        tabTexts[j].setSelected(true);


                        if (j == 0) {

                            showCategories(categories);
                            priceView.setVisibility(View.GONE);
                            contentView.setVisibility(View.VISIBLE);

                            typeList.setAdapter(categoryAdapter);

                        } else if (j == 1) {
                            showOrders();
                            priceView.setVisibility(View.GONE);
                            contentView.setVisibility(View.VISIBLE);

                            typeList.setAdapter(orderAdapter);

                        } else if (j == 2) {
                            contentView.setVisibility(View.GONE);
                            priceView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tabViews[j].setSelected(false);
                        tabTexts[j].setSelected(false);
                        contentView.setVisibility(View.GONE);
                        priceView.setVisibility(View.GONE);
                        continue;
                    }
                } else {
                    tabViews[j].setSelected(false);
                    tabTexts[j].setSelected(false);
                }
            }

        }
    };

    /**
     * The sort list and its adapter are built once. With the five fixed orders, 5 is not more than
     * 5, so the height is 5 × 45 + 10 = 235dp; a longer list would be capped at 225dp.
     */
    public void showOrders() {
        if (orderAdapter == null) {

            orders = buildOrders();
            orderAdapter = new OrderDropDownAdapter(context, orders);
        }
        orderAdapter.setSelectedName(tabTexts[1].getText().toString());

        int valuesCount = orders.size();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) typeList.getLayoutParams();
        if (valuesCount > 5) {
            params.height = DensityUtil.dpToPx(context, 45 * 5);
        } else {
            params.height = valuesCount * DensityUtil.dpToPx(context, 45) + DensityUtil.dpToPx(context, 10);

        }
        animateIn(typeList);


    }

    List<Order> orders;

    /**
     * Each Order pairs a label with a query parameter name and value: "all" with an empty value
     * for the default, and "price" or "sales_volume" with "desc" or "asc". The list order is the
     * order shown in the sort panel.
     */
    public List<Order> buildOrders() {
        List<Order> list = new ArrayList<>();
        Order allOrder = new Order();
        allOrder.name = "综合排序";
        allOrder.paramName = "all";
        allOrder.paramValue = "";
        list.add(allOrder);

        Order highestPrice = new Order();
        highestPrice.name = "价格高到低";
        highestPrice.paramName = "price";
        highestPrice.paramValue = "desc";
        list.add(highestPrice);

        Order lowestPrice = new Order();
        lowestPrice.name = "价格低到高";
        lowestPrice.paramName = "price";
        lowestPrice.paramValue = "asc";
        list.add(lowestPrice);


        Order orderHigestSales = new Order();
        orderHigestSales.name = "销量高到低";
        orderHigestSales.paramName = "sales_volume";
        orderHigestSales.paramValue = "desc";
        list.add(orderHigestSales);

        Order orderLowestSales = new Order();
        orderLowestSales.name = "销量低到高";
        orderLowestSales.paramName = "sales_volume";
        orderLowestSales.paramValue = "asc";
        list.add(orderLowestSales);

        return list;
    }


    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_store_type, null);
        return view;
    }

    /**
     * Keeps a reference so search can pass filters to the fragment; search only hides the keyboard
     * until this has run.
     */
    @Override
    public Fragment createFragment() {

        storeFragment = new ProductListFragment();
        return storeFragment;
    }

    /**
     * Index 0 is category, 1 is sort and 2 is filter; tabClickListener and the selected-name
     * lookups in showCategories and showOrders rely on this order.
     */
    public void initTabs() {
        tabTexts[0] = findView(R.id.store_choise_type);
        tabTexts[1] = findView(R.id.store_choise_order);
        tabTexts[2] = findView(R.id.store_choise_filter);
        tabViews[0] = findView(R.id.store_choise_type_content);
        tabViews[1] = findView(R.id.store_choise_order_content);
        tabViews[2] = findView(R.id.store_choise_filter_content);
        tabViews[0].setOnClickListener(tabClickListener);
        tabViews[1].setOnClickListener(tabClickListener);
        tabViews[2].setOnClickListener(tabClickListener);
    }

    public void initPriceViews() {
        priceView = findView(R.id.price_conent);
        lowPriceView = findView(R.id.store_price_low);
        highPriceView = findView(R.id.store_price_high);
        resetButton = findView(R.id.store_reset);
        sureButton = findView(R.id.store_sure);
        // 重置按钮
        resetButton.setOnClickListener(host.getClickListener());
        // 确定按钮
        sureButton.setOnClickListener(host.getClickListener());
        priceView.setOnClickListener(hideClickListener);
    }

    // 全局隐藏点击事件
    public View.OnClickListener hideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides whichever panel was tapped and dismisses the keyboard through the high-price
            // field's window token. It then clears all tab selections, so the next tab tap opens a
            // panel again.
            v.setVisibility(View.GONE);
            hideKeyboard(highPriceView.getWindowToken());
            resetTabs();
        }
    };


    public void search() {
        hideKeyboard(searchText.getWindowToken());
        if (storeFragment != null) {
            storeFragment.filterProducts(typeId, orderName, keyword, minPrice, maxPrice, filterValue);
        }
    }

    public void animateIn(View targetView) {
        // Slides the view down over 500 ms, starting one current height above its resting place
        // and ending at 0.
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(targetView, "translationY", -targetView.getHeight(), 0);
        inAnim.setDuration(500);
        inAnim.start();
    }
}
