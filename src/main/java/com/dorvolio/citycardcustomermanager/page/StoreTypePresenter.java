/*
 * Runs the points-mall product list with three filter tabs, a keyword search and a
 * ProductListFragment. Tapping a tab selects it and opens a category drop-down, a sort-order
 * drop-down or a points-range panel. Tapping the overlay or panel background hides it and clears
 * every tab. The search button saves the keyword to a per-type history in preferences, then
 * applyFilter sends typeId, orderId, keyword, minPrice, maxPrice and sortValue to the fragment.
 * initViews must run before any handler here, since the handlers use the views it finds.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.animation.ObjectAnimator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.ralletor.data.PreferenceHelper;
import com.ralletor.data.DensityUtil;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class StoreTypePresenter extends FragmentContainerUi<TypeView> {

    CategoryDropDownAdapter categoryAdapter;
    OrderDropDownAdapter orderAdapter;

    ProductListFragment fragment;
    // 品类
    List<StoreHomeResponse.DataBean.CategorysBean> categories;
    // 排序方式
    List<Order> orders;

    public ListView listView;
    public View contentView;
    public CActionBar actionBar;
    // 搜索框
    public EditText searchEdit;
    public TextView searchButton;
    /**
     * Base preference key; initViews appends host.getType() to it, so each type value keeps its
     * own history.
     */
    public String searchHistoryKey = "store_search_history_tag";

    public View priceContent;
    public TextView resetButton;
    public TextView confirmButton;

    public TextView filterPriceLabel; // 积分标签

    /**
     * Filter values forwarded by applyFilter. All of them start empty, and this class assigns only
     * keyword.
     */
    public String typeId = "";
    public String orderId = "";
    public String keyword = "";
    public String minPrice = "";
    public String maxPrice = "";
    public String sortValue = "";

    /**
     * Parallel arrays indexed 0 for category, 1 for sort order and 2 for points range, filled by
     * initTabs.
     */
    public TextView[] tabTitles = new TextView[3];
    View[] tabViews = new View[3];
    public TextView priceLowText;
    public TextView priceHighText;


    /**
     * Walks all three tabs: the tapped one, if not already selected, is selected and opens its
     * panel, and every other tab is deselected. Tapping the tab that is already selected takes the
     * else branch, so it is deselected while its panel stays as it is.
     */
    OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabViews.length; i++) {
                if (tabViews[i] == v && !v.isSelected()) {
                    tabViews[i].setSelected(true);
                    tabTitles[i].setSelected(true);
                    if (i == 0) {
                        priceContent.setVisibility(View.GONE);
                        // Passes the stored list back in; while it is still null, showCategories
                        // returns early and categoryAdapter is left as it was.
                        showCategories(categories);
                        contentView.setVisibility(View.VISIBLE);
                        listView.setAdapter(categoryAdapter);
                    } else if (i == 1) {
                        priceContent.setVisibility(View.GONE);
                        showOrderList();
                        contentView.setVisibility(View.VISIBLE);
                        listView.setAdapter(orderAdapter);
                    } else if (i == 2) {
                        contentView.setVisibility(View.GONE);
                        priceContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    tabViews[i].setSelected(false);
                    tabTitles[i].setSelected(false);
                }
            }
        }
    };

    /**
     * Shared by the drop-down overlay and the price panel. It hides whichever was clicked, closes
     * the keyboard through priceHighText's window token and clears all tab selection.
     */
    public OnClickListener dismissListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setVisibility(View.GONE);
            hideKeyboard(priceHighText.getWindowToken());
            clearTabSelection();
        }
    };

    public StoreTypePresenter(TypeView typeView) {
        super(typeView);
    }

    /**
     * Stores the list even when null, so the category tab can reopen it later. The adapter is
     * built from the first non-null list only. Later calls reuse it and just refresh the
     * highlighted name, taken from the tab's current title, and the list height.
     */
    public void showCategories(List<StoreHomeResponse.DataBean.CategorysBean> categories) {
        this.categories = categories;
        if (categories == null) return;
        if (categoryAdapter == null)
            categoryAdapter = new CategoryDropDownAdapter(context, categories);

        categoryAdapter.setSelectedName(tabTitles[0].getText().toString());

        int size = categories.size();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // Each row is 45 dp, plus 10 dp in total, with each term converted separately: three
        // categories give 3×45+10 = 145 dp. Above seven rows the height is fixed at 317 dp.
        if (size > 7) {
            params.height = DensityUtil.dpToPx(context, 317);
        } else {
            params.height = DensityUtil.dpToPx(context, 45) * size + DensityUtil.dpToPx(context, 10);
        }

        slideInFromTop(listView);
    }

    @Override
    public void initViews() {
        searchHistoryKey = searchHistoryKey + host.getType();
        super.initViews();

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("积分商城");

        listView = (ListView) findView(R.id.store_type_content);
        contentView = findView(R.id.store_content);

        initTabs();
        initPriceFilter();

        contentView.setOnClickListener(dismissListener);

        filterPriceLabel = (TextView) findView(R.id.filter_price_lable);
        filterPriceLabel.setText("积分区间");

        searchEdit = (EditText) findView(R.id.store_search_text);
        searchButton = (TextView) findView(R.id.search_btn);
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = searchEdit.getText().toString();

                String keyHistory = PreferenceHelper.getString(searchHistoryKey);
                // History is stored as entries each wrapped in '#', for example "#a##b#".
                // Searching "b" on that history wraps it to "##a##b##", the replace gives "##a##",
                // and trimming one '#' at each end leaves "#a#". The put below then stores
                // "#b##a#", so the latest keyword moves to the front with no duplicate.
                if (keyHistory.contains("#" + keyword + "#")) {
                    keyHistory = ("#" + keyHistory + "#").replace("##" + keyword + "##", "##").replaceAll("^#|#$", "");
                }
                PreferenceHelper.putString(searchHistoryKey, "#" + keyword + "#" + keyHistory);
                searchEdit.clearFocus();
                hideKeyboard(searchEdit.getWindowToken());
                applyFilter();
            }
        });
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_store_type, null);
    }

    @Override
    public Fragment createFragment() {
        fragment = new ProductListFragment();
        return fragment;
    }

    /**
     * Deselects both the container and the title of all three tabs, and needs initTabs to have
     * filled the arrays.
     */
    public void clearTabSelection() {
        for (int j = 0; j < 3; j++) {
            tabViews[j].setSelected(false);
            tabTitles[j].setSelected(false);
        }
    }

    /**
     * The sort options and their adapter are created on first use and kept; later calls only
     * refresh the highlighted name from the tab title. With the five options from
     * createSortOptions the else branch runs, giving 5×45+10 = 235 dp.
     */
    public void showOrderList() {
        if (orderAdapter == null) {
            orders = createSortOptions();
            orderAdapter = new OrderDropDownAdapter(context, orders);
        }
        orderAdapter.setSelectedName(tabTitles[1].getText().toString());

        int size = orders.size();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        if (size > 5) {
            params.height = DensityUtil.dpToPx(context, 225);
        } else {
            params.height = DensityUtil.dpToPx(context, 45) * size + DensityUtil.dpToPx(context, 10);
        }
        slideInFromTop(listView);
    }

    /**
     * Builds the fixed sort menu, where each Order pairs a label with a request parameter name and
     * value. The default entry uses "all" with an empty value, and the others sort price or
     * sales_volume by "desc" or "asc".
     */
    public List<Order> createSortOptions() {
        List<Order> orders = new ArrayList<>();
        Order order = new Order();
        order.name = "综合排序";
        order.paramName = "all";
        order.paramValue = "";
        orders.add(order);
        order = new Order();
        order.name = "积分高到低";
        order.paramName = "price";
        order.paramValue = "desc";
        orders.add(order);
        Order order1 = new Order();
        order1.name = "积分低到高";
        order1.paramName = "price";
        order1.paramValue = "asc";
        orders.add(order1);
        Order order2 = new Order();
        order2.name = "销量高到低";
        order2.paramName = "sales_volume";
        order2.paramValue = "desc";
        orders.add(order2);
        Order order3 = new Order();
        order3.name = "销量低到高";
        order3.paramName = "sales_volume";
        order3.paramValue = "asc";
        orders.add(order3);
        return orders;
    }

    public void initTabs() {
        tabTitles[0] = (TextView) findView(R.id.store_choise_type);
        tabTitles[1] = (TextView) findView(R.id.store_choise_order);
        tabTitles[2] = (TextView) findView(R.id.store_choise_filter);

        tabViews[0] = findView(R.id.store_choise_type_content);
        tabViews[1] = findView(R.id.store_choise_order_content);
        tabViews[2] = findView(R.id.store_choise_filter_content);

        tabViews[0].setOnClickListener(tabClickListener);
        tabViews[1].setOnClickListener(tabClickListener);
        tabViews[2].setOnClickListener(tabClickListener);
    }

    public void initPriceFilter() {
        priceContent = findView(R.id.price_conent);
        priceLowText = (TextView) findView(R.id.store_price_low);
        priceHighText = (TextView) findView(R.id.store_price_high);

        resetButton = (TextView) findView(R.id.store_reset);
        confirmButton = (TextView) findView(R.id.store_sure);
        resetButton.setOnClickListener(host.getClickListener());
        confirmButton.setOnClickListener(host.getClickListener());

        priceContent.setOnClickListener(dismissListener);
        priceLowText.setHint("最低积分");
        priceHighText.setHint("最高积分");
    }

    /**
     * Does nothing until createFragment has made the fragment; after that it forwards all six
     * filter fields in one call.
     */
    public void applyFilter() {
        if (fragment != null) {
            fragment.filterProducts(typeId, orderId, keyword, minPrice, maxPrice, sortValue);
        }
    }

    /**
     * Slides the view down from one full height above its place to its resting position over 500
     * ms. If the view has not been measured yet, getHeight() is 0 and nothing visibly moves.
     */
    public void slideInFromTop(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0);
        animator.setDuration(500);
        animator.start();
    }
}
