/*
 * Shared helpers for the mall tests seed a cart and open its checkout, open a points voucher and
 * confirm its exchange, and look up records in the fake server's mall state by list and key. The
 * objects they return are the state's own JSON objects, not copies. Tests can therefore edit them
 * to set up a case and read them back to see what the app wrote.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dorvolio.citycardcustomermanager.activity.IntegralTicketDetailsActivity;
import com.dorvolio.citycardcustomermanager.activity.StorePreOrderActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Member 1001 signed in; finds a screen's fragment and the mall's state. The WeChat SDK's old class files verify only once Robolectric rewrites them. */
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public abstract class MallTest extends CardTest {

    /**
     * Only the activity's top-level support fragments are searched; the first of the given type is
     * returned, or null while none is attached.
     */
    protected <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * A linear scan of the named array compares each record's key as a string, so numeric and
     * string values both match. Every element must carry the key, and the first match is returned
     * as the live object.
     */
    protected JsonObject find(String list, String key, String value) {
        for (JsonElement e : state("mall").getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The checkout of two cart milks (119.80), loaded. */
    protected StorePreOrderActivity checkout() {
        // Each call adds another cart row for member 1001, goods 102, quantity 2, so a test calls
        // it only once.
        JsonObject item = new JsonObject();
        item.addProperty("member_id", "1001");
        item.addProperty("goods_id", "102");
        item.addProperty("goods_num", "2");
        state("mall").getAsJsonArray("cart").add(item);
        // productids lists the cart goods to check out, here one id with a trailing comma.
        StorePreOrderActivity activity = Robolectric.buildActivity(StorePreOrderActivity.class,
                new Intent().putExtra("productids", "102,")).setup().get();
        // Waiting for the total of 119.80, two at 59.90, means the cart and its prices have
        // loaded.
        await(() -> "119.80".contentEquals(activity.mContentUi.payMoney.getText()));
        return activity;
    }

    /** The order that the test placed (the seeded order SC4001 aside). */
    protected JsonObject placedOrder() {
        // Orders the checkout writes carry a placed property. The first one other than SC4001 is
        // returned, or null before any is placed.
        for (JsonElement e : state("mall").getAsJsonArray("orders")) {
            if (e.getAsJsonObject().has("placed") && !"SC4001".equals(e.getAsJsonObject().get("order_code").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    protected IntegralTicketDetailsActivity openVoucher(String id) {
        // product_type 2 opens the details screen for a voucher.
        IntegralTicketDetailsActivity activity = Robolectric.buildActivity(IntegralTicketDetailsActivity.class,
                new Intent().putExtra("product_id", id).putExtra("product_type", "2")).setup().get();
        // The buy button ends in the exchange label only once the voucher details have loaded.
        await(() -> activity.mContentUi.buyButton.getText().toString().endsWith("积分兑换"));
        return activity;
    }

    protected void exchange(IntegralTicketDetailsActivity activity) {
        activity.mContentUi.buyButton.performClick();
        // The exchange needs a second click, on the confirm button of the dialog the buy button
        // opens.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认兑换");
    }
}
