/*
 * Tests the goods details page, the favourites and footprint lists and the shopping cart against
 * the mall state. Some tests seed cart or collection records straight into the state and then open
 * the screen that lists them. Others act through the screen and then check the records it wrote.
 * row waits until a list has laid out the view at a position. Cart totals are checked as worked
 * sums of price times quantity over the selected rows.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.FootPrintActivity;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.StorePreOrderActivity;
import com.dorvolio.citycardcustomermanager.activity.MyCollectActvity;
import com.dorvolio.citycardcustomermanager.activity.StoreProductDetailsActivity;
import com.dorvolio.citycardcustomermanager.entity.CarBean;
import com.dorvolio.citycardcustomermanager.fragment.CartFragment;
import com.dorvolio.citycardcustomermanager.page.CartPresenter;
import com.dorvolio.citycardcustomermanager.page.ProductDetailsView;
import com.dorvolio.citycardcustomermanager.ui.fragment.CarListFragment2;
import com.google.gson.JsonObject;
import com.ralletor.ui.BaseListUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends MallTest {

    /**
     * Writes a cart record for member 1001 directly, with the quantity as a string like the
     * records the app itself writes.
     */
    void addToCart(String goodsId, int times) {
        JsonObject item = new JsonObject();
        item.addProperty("member_id", "1001");
        item.addProperty("goods_id", goodsId);
        item.addProperty("goods_num", String.valueOf(times));
        state("mall").getAsJsonArray("cart").add(item);
    }

    @Test
    public void detailsShowTheGoodsAndItGoesIntoTheCartAndTheFavourites() {
        Intent intent = new Intent().putExtra("product_id", "101");
        StoreProductDetailsActivity activity = Robolectric.buildActivity(StoreProductDetailsActivity.class, intent).setup().get();
        ProductDetailsView ui = activity.mContentUi;
        // The product name appearing marks the details as loaded, so the comment rows and buttons
        // can be checked after it.
        await(() -> "内蒙古风干牛肉干".contentEquals(ui.productName.getText()));
        assertEquals(2, ui.commentsLayout.getChildCount());

        ui.addShopCarButton.performClick();
        // Adding once creates a record with goods_num "1", and the badge on the cart icon becomes
        // visible with that count.
        await(() -> find("cart", "goods_id", "101") != null);
        assertEquals("1", find("cart", "goods_id", "101").get("goods_num").getAsString());
        await(() -> ui.carNumberText.getVisibility() == View.VISIBLE);
        assertEquals("1", ui.carNumberText.getText().toString());

        ui.collectButton.performClick();
        // The collect button's tag is "1" while the goods is a favourite and null after the second
        // click removes it, tracking the collections record.
        await(() -> "1".equals(ui.collectButton.getTag()));
        assertNotNull(find("collections", "goods_id", "101"));
        ui.collectButton.performClick();
        await(() -> ui.collectButton.getTag() == null);
        assertNull(find("collections", "goods_id", "101"));
    }

    /** The row of the list at that position once it has been laid out. */
    View row(BaseListUI ui, int position) {
        // findViewHolderForAdapterPosition returns null until that position is laid out, so await
        // retries and then returns its item view.
        return await(() -> ui.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(position)).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesShowTheCollectedGoodsTwoARowAndAGoodsOpensItsDetails() {
        // Three favourites at two per row give row 0 with goods 101 and 102 and row 1 with only
        // 201, so row 1's second slot is invisible.
        for (String id : new String[]{"101", "102", "201"}) {
            JsonObject c = new JsonObject();
            c.addProperty("member_id", "1001");
            c.addProperty("goods_id", id);
            state("mall").getAsJsonArray("collections").add(c);
        }
        MyCollectActvity activity = Robolectric.buildActivity(MyCollectActvity.class).setup().get();
        View first = row(activity.mContentUi, 0);
        assertEquals("内蒙古风干牛肉干", text(first, R.id.item_title_1));
        assertEquals("88.00", text(first, R.id.item_price_1));
        assertEquals("草原纯牛奶", text(first, R.id.item_title_2));
        assertEquals(View.INVISIBLE, row(activity.mContentUi, 1).findViewById(R.id.content_2).getVisibility());

        // The second slot of row 0 is goods 102, so its click must start the details screen with
        // product_id 102.
        first.findViewById(R.id.content_2).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("product_id"));
    }

    @Test
    public void goodsWhoseDetailsWereOpenedShowInTheFootprintsUnderTheirDay() {
        // Opening each details page until it shows a name records a footprint; both visits fall on
        // the same day.
        for (String id : new String[]{"101", "102"}) {
            StoreProductDetailsActivity details = Robolectric.buildActivity(StoreProductDetailsActivity.class,
                    new Intent().putExtra("product_id", id)).setup().get();
            await(() -> details.mContentUi.productName.getText().length() > 0);
        }
        FootPrintActivity activity = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        // Both visits are grouped into one section item whose section is today's date in
        // yyyy-MM-dd form.
        await(() -> activity.mContentUi.items != null && activity.mContentUi.items.size() == 1);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, ((com.ralletor.model.entitys.ListItem) activity.mContentUi.items.get(0)).getSection());
        View first = row(activity.mContentUi, 0);
        // Goods 102, opened last, shows first.
        assertEquals("草原纯牛奶", text(first, R.id.item_title_1));
        assertEquals("内蒙古风干牛肉干", text(first, R.id.item_title_2));
    }

    @Test
    public void goodsOutOfStockCannotGoIntoTheCart() {
        // With stock_num "0" the buy button turns selected once the details load. Adding then
        // shows the low-stock toast at once and writes no cart record.
        find("goods", "goods_id", "201").addProperty("stock_num", "0");
        Intent intent = new Intent().putExtra("product_id", "201");
        StoreProductDetailsActivity activity = Robolectric.buildActivity(StoreProductDetailsActivity.class, intent).setup().get();
        await(() -> activity.mContentUi.buyButton.isSelected());
        activity.mContentUi.addShopCarButton.performClick();
        assertEquals("库存紧张", ShadowToast.getTextOfLatestToast());
        assertNull(find("cart", "goods_id", "201"));
    }

    @Test
    public void cartTotalFollowsTheQuantitiesAndDeletedGoodsLeave() {
        addToCart("101", 1);
        addToCart("102", 2);
        Intent intent = new Intent().putExtra("managerType", "storecarType");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, intent).setup().get();
        CartFragment cart = await(() -> fragment(activity, CartFragment.class));
        CarListFragment2 ui = (CarListFragment2) cart.mContentUi;
        await(() -> ui.items.size() == 2);

        ui.selectAllButton.performClick();
        // Select all covers both rows, so the total is 88 plus 2 × 59.90 = 207.8 and the settle
        // button counts 2.
        assertEquals("￥207.8", ui.totalText.getText().toString()); // 88 + 2 × 59.90
        assertEquals("结算(2)", ui.buyButton.getText().toString());

        // saveName changes the quantity in mode 1. Going back to mode 0 and refreshing reloads the
        // list, giving 3 × 88 + 119.8 = 383.8.
        cart.setSelectionMode(1);
        cart.saveName("101", "3");
        await(() -> "3".equals(find("cart", "goods_id", "101").get("goods_num").getAsString()));
        cart.setSelectionMode(0);
        cart.onRefresh();
        await(() -> "￥383.8".contentEquals(ui.totalText.getText()));

        // Selecting all in mode 1 and deleting removes every record from the mall state, and the
        // list then empties too.
        cart.setSelectionMode(1);
        ui.selectAllButton.performClick();
        ui.deleteButton.performClick();
        await(() -> state("mall").getAsJsonArray("cart").size() == 0);
        await(() -> ui.items.size() == 0);
        assertEquals(0, ui.items.size());
    }

    @Test
    public void aDeletedRowLeavesTheTotalAndTheRestIsCheckedOut() {
        addToCart("101", 1);
        addToCart("102", 2);
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class,
                new Intent().putExtra("managerType", "storecarType")).setup().get();
        CartFragment cart = await(() -> fragment(activity, CartFragment.class));
        CarListFragment2 ui = (CarListFragment2) cart.mContentUi;
        await(() -> ui.items.size() == 2);
        ui.selectAllButton.performClick();

        // The action bar's right text switches the cart between mode 0 and mode 1, so each click
        // is followed by a wait on cart.mode.
        View manage = ((CartPresenter) activity.mContentUi).actionBar.rightTextView;
        manage.performClick();
        await(() -> cart.mode == 1);
        ViewGroup rows = ui.recyclerView.mRecyclerView;
        // Each row is tagged with its CarBean under item_car. With all rows selected, clicking
        // goods 101's check box leaves only that row marked, so delete removes just 101.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("101".equals(((CarBean) rows.getChildAt(i).getTag(R.id.item_car)).goods_id)) {
                rows.getChildAt(i).findViewById(R.id.car_check_btn).performClick();
            }
        }
        ui.deleteButton.performClick();
        await(() -> ui.items.size() == 1);
        manage.performClick();
        await(() -> cart.mode == 0);
        // Only goods 102 is left, at 2 × 59.90 = 119.8, and one row is selected.
        assertEquals("￥119.8", ui.totalText.getText().toString());
        assertEquals("结算(1)", ui.buyButton.getText().toString());

        ui.buyButton.performClick();
        StorePreOrderActivity checkout = Robolectric.buildActivity(StorePreOrderActivity.class, nextScreen(activity)).setup().get();
        // Checkout shows the remaining selection's price formatted to two decimals.
        await(() -> "119.80".contentEquals(checkout.mContentUi.payMoney.getText()));
    }
}
