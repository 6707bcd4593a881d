/*
 * Covers the points mall: its home list of goods and vouchers, a category filtered by a points
 * range, and redeeming goods and vouchers. Goods go from the details screen to the store checkout
 * with integral_type 1, where the order is placed at a pay amount of 0 and paid with the PIN.
 * Vouchers are confirmed in a dialog and checked through the points state and the member's
 * tickets. Each kind of redemption is tried both within and beyond the member's 320 points; when
 * refused, the points stay at 320.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.IntegralProductDetailsActivity;
import com.dorvolio.citycardcustomermanager.activity.IntegralTicketDetailsActivity;
import com.dorvolio.citycardcustomermanager.activity.IntegralTypeManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.StorePreOrderActivity;
import com.dorvolio.citycardcustomermanager.entity.StoreData;
import com.dorvolio.citycardcustomermanager.fragment.IntegralShopFragment;
import com.dorvolio.citycardcustomermanager.fragment.ProductListFragment;
import com.dorvolio.citycardcustomermanager.page.IntegralProductDetailsPage;
import com.dorvolio.citycardcustomermanager.response.StoreHomeResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.StoreHomeAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PointsMallTest extends MallTest {

    /**
     * Finds a voucher in the points state by integral_electron_id and returns the live object, or
     * null; each element must carry that key.
     */
    JsonObject voucher(String id) {
        for (JsonElement e : state("points").getAsJsonArray("vouchers")) {
            if (id.equals(e.getAsJsonObject().get("integral_electron_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void pointsMallListsGoodsAndVouchersAndAVoucherOpensItsPage() {
        Intent intent = new Intent().putExtra("managerType", "integralType");
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, intent).setup().get();
        IntegralShopFragment home = await(() -> fragment(activity, IntegralShopFragment.class));
        StoreHomeAdapter ui = (StoreHomeAdapter) home.mContentUi;
        // Two rows are awaited; the second pairs two vouchers, left and right.
        await(() -> ui.items.size() == 2);
        assertEquals("积分商城", ((TextView) ui.headerView.findViewById(R.id.store_name)).getText().toString());
        StoreData vouchers = (StoreData) ui.items.get(1);
        assertEquals("10元商城抵用券", vouchers.productLeft.title);
        assertEquals("30元商城抵用券", vouchers.productRight.title);

        RecyclerView rows = ui.recyclerView.mRecyclerView;
        // The header takes adapter position 0, so items[1] sits at position 2, and scrolling there
        // gets its view laid out before it is fetched.
        rows.scrollToPosition(2);
        View row = await(() -> rows.getLayoutManager().findViewByPosition(2));
        // The left voucher costs 100 points, and clicking its left half opens voucher 801.
        assertEquals("100", ((TextView) row.findViewById(R.id.item_price_1)).getText().toString());
        row.findViewById(R.id.content_1).performClick();
        Intent next = nextScreen(activity);
        assertEquals(IntegralTicketDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("801", next.getStringExtra("product_id"));
    }

    @Test
    public void aPointsCategoryListsItsGoodsWithinAPointsRange() {
        StoreHomeResponse.DataBean.CategorysBean item = new StoreHomeResponse.DataBean.CategorysBean();
        item.category_id = "2";
        item.name = "生活日用";
        // The chosen category and a one-item category list are passed as extras.
        Intent intent = new Intent().putExtra("item", item).putExtra("items", new ArrayList<>(java.util.Collections.singletonList(item))).putExtra("type", 1);
        IntegralTypeManagerActivity activity = Robolectric.buildActivity(IntegralTypeManagerActivity.class, intent).setup().get();
        ProductListFragment list = await(() -> fragment(activity, ProductListFragment.class));
        await(() -> list.mContentUi.items.size() == 1);
        assertEquals("积分兑换 帆布袋", ((StoreData) list.mContentUi.items.get(0)).productRight.title);

        // Setting a floor of 150 and confirming reloads the list, after which the first row holds
        // only a left product.
        activity.mContentUi.priceLowText.setText("150");
        activity.findViewById(R.id.store_sure).performClick();
        await(() -> ((StoreData) list.mContentUi.items.get(0)).productRight == null);
        assertEquals("积分兑换 定制雨伞", ((StoreData) list.mContentUi.items.get(0)).productLeft.title);
    }

    IntegralProductDetailsActivity pointsGoods(String id) {
        IntegralProductDetailsActivity activity = Robolectric.buildActivity(IntegralProductDetailsActivity.class,
                new Intent().putExtra("product_id", id).putExtra("product_type", "1")).setup().get();
        await(() -> activity.mContentUi.buyButton.getText().toString().endsWith("积分兑换"));
        return activity;
    }

    @Test
    public void goodsAreRedeemedForPointsWithThePayPin() {
        // Goods 401 costs 200 points, as its button text shows.
        IntegralProductDetailsActivity details = pointsGoods("401");
        assertEquals("200积分兑换", details.mContentUi.buyButton.getText().toString());
        details.mContentUi.buyButton.performClick();
        Intent next = nextScreen(details);
        // integral_type 1 makes the checkout a points order, which shows a pay amount of 0.
        assertEquals("1", next.getStringExtra("integral_type"));

        StorePreOrderActivity activity = Robolectric.buildActivity(StorePreOrderActivity.class, next).setup().get();
        await(() -> "0".contentEquals(activity.mContentUi.payMoney.getText()));
        activity.findViewById(R.id.product_buy).performClick();
        await(() -> activity.mContentUi.passwordKeypad != null);
        // Once the keypad appears the order exists, with 200 points recorded on it.
        JsonObject order = placedOrder();
        assertEquals(200, order.get("order_points").getAsInt());

        // Paying with the PIN takes the points from 320 to 120 and leaves the money balance at
        // 128.50.
        activity.toMemberPay("123456", order.get("order_code").getAsString());
        await(() -> order.get("logistics_status").getAsInt() == 1);
        assertEquals("120", member().get("points_sum").getAsString());
        assertEquals("128.50", member().get("money_sum").getAsString());
    }

    @Test
    public void goodsWorthMorePointsThanTheMemberHasAreNotPaid() {
        IntegralProductDetailsActivity details = pointsGoods("401");
        // One more makes a quantity of 2, which is 400 points against the member's 320.
        details.findViewById(R.id.product_number_add).performClick();
        details.mContentUi.buyButton.performClick();
        Intent next = nextScreen(details);
        assertEquals("2", next.getStringExtra("number"));
        StorePreOrderActivity activity = Robolectric.buildActivity(StorePreOrderActivity.class, next).setup().get();
        await(() -> "0".contentEquals(activity.mContentUi.payMoney.getText()));
        activity.findViewById(R.id.product_buy).performClick();
        await(() -> activity.mContentUi.passwordKeypad != null);
        JsonObject order = placedOrder();
        // The order is still placed, but paying it is refused in the keypad dialog's status text,
        // leaving status 0 and the points as they were.
        activity.toMemberPay("123456", order.get("order_code").getAsString());
        TextView state = activity.mContentUi.passwordKeypad.getDialog().findViewById(R.id.pwd_state);
        await(() -> "积分不足".contentEquals(state.getText()));
        assertEquals(0, order.get("logistics_status").getAsInt());
        assertEquals("320", member().get("points_sum").getAsString());
    }

    @Test
    public void twoVouchersAreRedeemedForPointsIntoTheMembersCoupons() {
        IntegralTicketDetailsActivity activity = openVoucher("801");
        IntegralProductDetailsPage page = activity.mContentUi;
        assertEquals("10元商城抵用券", page.nameText.getText().toString());
        assertEquals("优惠券金额: 10.00", page.subTitleText.getText().toString());
        // Two vouchers at 100 points each take 320 down to 120, lower voucher 801's count to 28
        // and add to the member's tickets, which then number 11.
        activity.findViewById(R.id.product_number_add).performClick();
        exchange(activity);
        await(() -> "兑换成功，可到个人中心查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("120", member().get("points_sum").getAsString());
        assertEquals("28", voucher("801").get("num").getAsString());
        assertEquals(11, state("mall").getAsJsonArray("member_tickets").size());
    }

    @Test
    public void aVoucherBeyondTheMembersPointsIsRefused() {
        IntegralTicketDetailsActivity activity = openVoucher("802");
        // Two of voucher 802 exceed the member's points, so the exchange is refused, and neither
        // the points nor the voucher's count of 2 change.
        activity.findViewById(R.id.product_number_add).performClick();
        exchange(activity);
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("320", member().get("points_sum").getAsString());
        assertEquals("2", voucher("802").get("num").getAsString());
    }

    @Test
    public void aVoucherThatFailsToLoadOffersNoCollectButton() {
        // Id 999 is a voucher that fails to load. The test waits for the details request to be
        // served, not for anything on screen, then checks the screen.
        IntegralTicketDetailsActivity activity = Robolectric.buildActivity(IntegralTicketDetailsActivity.class,
                new Intent().putExtra("product_id", "999").putExtra("product_type", "2")).setup().get();
        await(() -> served("api/shop/integral_voucher_details"));
        // No collect icon is shown when no voucher was loaded.
        assertFalse(activity.mContentUi.collectImage.isShown());
    }
}
