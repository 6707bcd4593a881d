/*
 * Shows the shop goods for one category, with a category switcher, a sort menu and a price-range
 * panel, all driven through the StoreTypePresenter page. The starting category and the list of
 * sibling categories arrive as the serializable extras "item" and "items". Each change writes
 * filter fields on the page, such as typeId, orderId, minPrice, maxPrice and sortValue, and then
 * calls applyFilter. The page therefore builds its query from whatever those fields hold at that
 * moment.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.page.StoreTypePresenter;
import com.dorvolio.citycardcustomermanager.adapter.CategoryDropDownAdapter;
import com.dorvolio.citycardcustomermanager.entity.Order;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;

import java.util.List;

public class IntegralTypeManagerActivity extends BaseActivity<StoreTypePresenter> implements TypeView {

    @Override
    public void createActors() {
        super.createActors();
        // The "item" extra must be present; its name titles both the action bar and the first tab,
        // and its id is the starting filter.
        StoreHomeResponse.DataBean.CategorysBean categorys =
                (StoreHomeResponse.DataBean.CategorysBean) getIntent().getSerializableExtra("item");
        mContentUi.actionBar.setCenterTitle(categorys.getName());
        List<StoreHomeResponse.DataBean.CategorysBean> items = (List<StoreHomeResponse.DataBean.CategorysBean>) getIntent().getSerializableExtra("items");
        mContentUi.tabTitles[0].setText(categorys.getName());
        mContentUi.typeId = categorys.getCategory_id();
        mContentUi.showCategories(items);
        mContentUi.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One list view serves both drop-downs, so the adapter type decides whether a tap
                // picks a category or a sort order.
                if (mContentUi.listView.getAdapter() instanceof CategoryDropDownAdapter){
                    StoreHomeResponse.DataBean.CategorysBean item = (StoreHomeResponse.DataBean.CategorysBean) parent.getItemAtPosition(position);
                    mContentUi.tabTitles[0].setText(item.getName());
                    mContentUi.actionBar.setCenterTitle(item.getName());
                    mContentUi.contentView.setVisibility(View.GONE);
                    // Switching category closes the drop-down and clears the tab highlight before
                    // the new typeId is applied.
                    mContentUi.clearTabSelection();
                    mContentUi.typeId = item.getCategory_id();
                    mContentUi.applyFilter();
                }
                else {
                    Order item = (Order) parent.getItemAtPosition(position);
                    mContentUi.tabTitles[1].setText(item.name);
                    mContentUi.contentView.setVisibility(View.GONE);
                    mContentUi.clearTabSelection();
                    // "all" clears both fields, "price" fills only orderId and "sales_volume"
                    // fills only minPrice; any other paramName keeps the previous values but still
                    // reapplies the filter.
                    if ("all".equals(item.paramName)){
                        mContentUi.orderId="";
                        mContentUi.minPrice="";
                    }
                    else if ("price".equals(item.paramName)){
                        mContentUi.orderId=item.paramValue;
                        mContentUi.minPrice="";
                    }
                    else if ("sales_volume".equals(item.paramName)){
                        mContentUi.orderId="";
                        mContentUi.minPrice=item.paramValue;
                    }
                    mContentUi.applyFilter();
                }
            }
        });
    }

    @Override
    public StoreTypePresenter createUI() {
        return new StoreTypePresenter(this);
    }

    @Override
    public int getType() {
        return 1;
    }

    public void things(View v){
        switch (v.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.store_reset:
                hideInput(mContentUi.confirmButton.getWindowToken());
                mContentUi.priceContent.setVisibility(View.GONE);
                break;
            case R.id.store_sure:
                // maxPrice takes the low-price field and sortValue the high-price field; the check
                // below compares them in that order.
                mContentUi.maxPrice = mContentUi.priceLowText.getText().toString();
                mContentUi.sortValue = mContentUi.priceHighText.getText().toString();
                try {
                    // The values are parsed only when both are filled, thanks to the
                    // short-circuit; for example, "50" and "20" are rejected because 50 is greater
                    // than 20, while "20" with an empty field passes.
                    if (mContentUi.maxPrice.length()>0&&mContentUi.sortValue.length()>0
                            && Float.parseFloat(mContentUi.maxPrice)>Float.parseFloat(mContentUi.sortValue)){
                        mContentUi.showToastMessage("请正确输入价格区间");
                        return;
                    }
                } catch (NumberFormatException e) {
                    mContentUi.showToastMessage("请正确输入价格区间");
                    return;
                }
                // With both fields empty the panel just closes without reloading.
                if (mContentUi.maxPrice.length()>0||mContentUi.sortValue.length()>0){
                    mContentUi.applyFilter();
                }
                mContentUi.priceContent.setVisibility(View.GONE);
                hideInput(mContentUi.confirmButton.getWindowToken());
                break;
        }
    }
}
