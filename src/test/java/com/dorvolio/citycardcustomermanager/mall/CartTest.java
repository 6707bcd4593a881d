package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.StorePreOrderActivity;
import com.dorvolio.citycardcustomermanager.activity.StoreProductDetailsActivity;
import com.dorvolio.citycardcustomermanager.entity.CarBean;
import com.dorvolio.citycardcustomermanager.fragment.CartFragment;
import com.dorvolio.citycardcustomermanager.page.CartPresenter;
import com.dorvolio.citycardcustomermanager.page.ProductDetailsView;
import com.dorvolio.citycardcustomermanager.ui.fragment.CarListFragment2;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends MallTest {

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
        await(() -> "内蒙古风干牛肉干".contentEquals(ui.productName.getText()));
        assertEquals(2, ui.commentsLayout.getChildCount());

        ui.addShopCarButton.performClick();
        await(() -> find("cart", "goods_id", "101") != null);
        assertEquals("1", find("cart", "goods_id", "101").get("goods_num").getAsString());
        await(() -> ui.carNumberText.getVisibility() == View.VISIBLE);
        assertEquals("1", ui.carNumberText.getText().toString());

        ui.collectButton.performClick();
        await(() -> "1".equals(ui.collectButton.getTag()));
        assertNotNull(find("collections", "goods_id", "101"));
        ui.collectButton.performClick();
        await(() -> ui.collectButton.getTag() == null);
        assertNull(find("collections", "goods_id", "101"));
    }

    @Test
    public void goodsOutOfStockCannotGoIntoTheCart() {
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
        assertEquals("￥207.8", ui.totalText.getText().toString()); // 88 + 2 × 59.90
        assertEquals("结算(2)", ui.buyButton.getText().toString());

        cart.setSelectionMode(1);
        cart.saveName("101", "3");
        await(() -> "3".equals(find("cart", "goods_id", "101").get("goods_num").getAsString()));
        cart.setSelectionMode(0);
        cart.onRefresh();
        await(() -> "￥383.8".contentEquals(ui.totalText.getText()));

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

        View manage = ((CartPresenter) activity.mContentUi).actionBar.rightTextView;
        manage.performClick();
        await(() -> cart.mode == 1);
        ViewGroup rows = ui.recyclerView.mRecyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("101".equals(((CarBean) rows.getChildAt(i).getTag(R.id.item_car)).goods_id)) {
                rows.getChildAt(i).findViewById(R.id.car_check_btn).performClick();
            }
        }
        ui.deleteButton.performClick();
        await(() -> ui.items.size() == 1);
        manage.performClick();
        await(() -> cart.mode == 0);
        assertEquals("￥119.8", ui.totalText.getText().toString());
        assertEquals("结算(1)", ui.buyButton.getText().toString());

        ui.buyButton.performClick();
        StorePreOrderActivity checkout = Robolectric.buildActivity(StorePreOrderActivity.class, nextScreen(activity)).setup().get();
        await(() -> "119.80".contentEquals(checkout.mContentUi.payMoney.getText()));
    }
}
