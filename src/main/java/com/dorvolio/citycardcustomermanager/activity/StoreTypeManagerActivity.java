/*
 * Lists products of one store category, with a drop-down that switches either the category or the
 * sort order, plus a price-range panel. createActors reads the chosen category and its sibling
 * list from intent extras, fills the title and first tab, and sets typeId. It then installs one
 * item listener on typeList that tells the two drop-down kinds apart by adapter type. Every choice
 * writes filter fields on the page, resets the tabs and calls search, which reads those fields.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.adapter.CategoryDropDownAdapter;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.entity.Order;
import com.dorvolio.citycardcustomermanager.page.StoreTypePage;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;

import java.util.List;

public class StoreTypeManagerActivity extends BaseActivity<StoreTypePage> implements TypeView {
    @Override
    public StoreTypePage createUI() {
        return new StoreTypePage(this);
    }

    @Override
    public void createActors() {
        super.createActors();
        // The "item" extra is required. If it is absent, the getName call below throws
        // NullPointerException.
        StoreHomeResponse.DataBean.CategorysBean item= (StoreHomeResponse.DataBean.CategorysBean) getIntent().getSerializableExtra("item");
        mContentUi.actionBar.setCenterTitle(item.getName());

        List<StoreHomeResponse.DataBean.CategorysBean> items=
                (List<StoreHomeResponse.DataBean.CategorysBean>) getIntent().getSerializableExtra("items");

        mContentUi.tabTexts[0].setText(item.getName());
        mContentUi.showCategories(items);

        // typeId is the category used by the first search. Picking another category from the
        // drop-down overwrites it.
        mContentUi.typeId = item.getCategory_id();

        // One list view serves both drop-downs, so the type of its current adapter decides how a
        // tapped row is read.
        mContentUi.typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Category rows come from CategoryDropDownAdapter. Picking one renames the first
                // tab, closes the drop-down and searches the new category.
                if (mContentUi.typeList.getAdapter() instanceof CategoryDropDownAdapter){
                    StoreHomeResponse.DataBean.CategorysBean b=
                            (StoreHomeResponse.DataBean.CategorysBean) parent.getItemAtPosition(position);
                    mContentUi.tabTexts[0].setText(b.getName());
                    mContentUi.contentView.setVisibility(View.GONE);
                    mContentUi.resetTabs();
                    mContentUi.typeId=b.getCategory_id();
                    mContentUi.search();
                }else{
                    // Any other adapter holds Order rows, and picking one renames the second tab.
                    Order order=(Order) parent.getItemAtPosition(position);
                    mContentUi.tabTexts[1].setText(order.name);
                    mContentUi.contentView.setVisibility(View.GONE);
                    mContentUi.resetTabs();
                    // "all" clears both fields. "price" puts paramValue in orderName.
                    // "sales_volume" puts it in minPrice. Any other paramName leaves both fields
                    // unchanged but still runs search.
                    if ("all".equals(order.paramName)){
                        mContentUi.orderName="";
                        mContentUi.minPrice="";
                    }else if ("price".equals(order.paramName)){
                        mContentUi.orderName=order.paramValue;
                        mContentUi.minPrice="";
                    }else if ("sales_volume".equals(order.paramName)){
                        mContentUi.orderName="";
                        mContentUi.minPrice=order.paramValue;
                    }
                    mContentUi.search();
                }
            }
        });
    }

    @Override
    public void things(View view) {
        switch (view.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.store_reset:
                // Reset only hides the keyboard and the panel. The typed values and the last
                // search stay as they were.
                hideInput(mContentUi.sureButton.getWindowToken());
                mContentUi.priceView.setVisibility(View.GONE);
                break;
            case R.id.store_sure:
                // The low-price field is stored in maxPrice and the high-price field in
                // filterValue. The check below compares them in that same order.
                mContentUi.maxPrice =mContentUi.lowPriceView.getText().toString();
                mContentUi.filterValue =mContentUi.highPriceView.getText().toString();
                // The range is checked only when both fields are filled. Text that is not numeric
                // shows the same toast. For example, 50 and 20 shows the
                // toast and keeps the panel open.
                if (mContentUi.maxPrice.length()> 0 && mContentUi.filterValue.length()> 0){
                    try {
                        if (Float.parseFloat(mContentUi.maxPrice)>Float.parseFloat(mContentUi.filterValue)){
                            mContentUi.showToastMessage("请正确输入价格区间");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        mContentUi.showToastMessage("请正确输入价格区间");
                        return;
                    }
                }
                // A search runs when at least one field has text. With both fields empty, the
                // panel just closes and nothing is searched.
                if (mContentUi.maxPrice.length()> 0 || mContentUi.filterValue.length()> 0){
                    mContentUi.search();
                }
                mContentUi.priceView.setVisibility(View.GONE);
                hideInput(mContentUi.sureButton.getWindowToken());
                break;
            default:
                break;
        }
    }

    @Override
    public int getType() {
        // Returns 0 as this screen's value for TypeView.
        return 0;
    }
}
