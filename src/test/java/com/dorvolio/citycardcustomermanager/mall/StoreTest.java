/*
 * Tests the store's home page and its category screen. The home page shows the categories in a
 * pager in its header and the goods two to a row; tapping a category opens
 * StoreTypeManagerActivity with that category and the full category list. On the category screen a
 * ProductListFragment shows the goods. openCategory opens that screen for a given category, and
 * shown() reads the listed titles back in order so the tests can check sorting and price
 * filtering.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.StoreTypeManagerActivity;
import com.dorvolio.citycardcustomermanager.entity.ProductBean;
import com.dorvolio.citycardcustomermanager.entity.StoreData;
import com.dorvolio.citycardcustomermanager.fragment.ProductListFragment;
import com.dorvolio.citycardcustomermanager.fragment.StoreHomeFragment;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.StoreHomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends MallTest {

    @Test
    public void mallHomeShowsCategoriesAndGoodsAndACategoryOpensItsGoods() {
        Intent intent = new Intent().putExtra("managerType", "storeType");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, intent).setup().get();
        StoreHomeFragment home = await(() -> fragment(activity, StoreHomeFragment.class));
        StoreHomeAdapter ui = (StoreHomeAdapter) home.mContentUi;
        await(() -> ui.items.size() > 0);
        assertEquals("易购精选", ((TextView) ui.headerView.findViewById(R.id.store_name)).getText().toString());
        assertEquals(3, ui.items.size()); // six goods, two a row

        ViewPager types = ui.headerView.findViewById(R.id.types_adgallery);
        // The pager view tagged layout_2 is the category with id 2, as the started intent
        // confirms.
        View category = await(() -> types.findViewWithTag("layout_2"));
        category.performClick();
        // The started intent is read straight from the shadow and never launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreTypeManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", ((StoreHomeResponse.DataBean.CategorysBean) next.getSerializableExtra("item")).category_id);
        // All four categories travel along with the chosen one.
        assertEquals(4, ((List<?>) next.getSerializableExtra("items")).size());
    }

    /**
     * Opens the category screen with a one-item category list; the name is the same whatever the
     * id.
     */
    StoreTypeManagerActivity openCategory(String id) {
        StoreHomeResponse.DataBean.CategorysBean item = new StoreHomeResponse.DataBean.CategorysBean();
        item.category_id = id;
        item.name = "食品饮料";
        ArrayList<StoreHomeResponse.DataBean.CategorysBean> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent().putExtra("item", item).putExtra("items", items);
        return Robolectric.buildActivity(StoreTypeManagerActivity.class, intent).setup().get();
    }

    /**
     * Flattens the rows into titles, left before right. With an odd count the last row's right
     * product is null and is skipped.
     */
    List<String> shown(ProductListFragment list) {
        List<String> titles = new ArrayList<>();
        for (Object row : list.mContentUi.items) {
            titles.add(((StoreData) row).productLeft.title);
            ProductBean right = ((StoreData) row).productRight;
            if (right != null) {
                titles.add(right.title);
            }
        }
        return titles;
    }

    @Test
    public void categoryGoodsAreFilteredByPriceAndSortedBySales() {
        StoreTypeManagerActivity activity = openCategory("1");
        ProductListFragment list = await(() -> fragment(activity, ProductListFragment.class));
        await(() -> shown(list).size() == 3);

        // minPrice is set directly and search() is called, bypassing the sort control; the three
        // goods then come back in the order asserted below, by sales.
        activity.mContentUi.minPrice = "desc";
        activity.mContentUi.search();
        await(() -> shown(list).get(0).equals("草原纯牛奶"));
        assertEquals("[草原纯牛奶, 内蒙古风干牛肉干, 奶皮子]", shown(list).toString());

        // A range of 40 to 90 keeps two of the three goods and drops the third title.
        activity.mContentUi.lowPriceView.setText("40");
        activity.mContentUi.highPriceView.setText("90");
        activity.mContentUi.sureButton.performClick();
        await(() -> shown(list).size() == 2);
        assertEquals("[草原纯牛奶, 内蒙古风干牛肉干]", shown(list).toString());
    }

    @Test
    public void aPriceRangeTheWrongWayRoundIsRefused() {
        StoreTypeManagerActivity activity = openCategory("1");
        ProductListFragment list = await(() -> fragment(activity, ProductListFragment.class));
        await(() -> shown(list).size() == 3);
        // With low above high, the refusal toast is read right after the click with no wait, so it
        // is shown at once.
        activity.mContentUi.lowPriceView.setText("90");
        activity.mContentUi.highPriceView.setText("40");
        activity.mContentUi.sureButton.performClick();
        assertEquals("请正确输入价格区间", ShadowToast.getTextOfLatestToast());
    }
}
