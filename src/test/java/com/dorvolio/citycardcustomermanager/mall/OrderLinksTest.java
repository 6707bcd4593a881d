/*
 * Opens the order-types list from a given URL, checks that its three links load, and checks that
 * tapping the second one opens a web page with that link's URL and title.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.OrderTypesActivity;
import com.dorvolio.citycardcustomermanager.activity.WebInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderLinksTest extends MallTest {

    @Test
    public void theOrderLinksAreListedAndOneOpensItsPage() {
        Intent intent = new Intent().putExtra("url", "https://api.example//api/order/order_types");
        OrderTypesActivity activity = Robolectric.buildActivity(OrderTypesActivity.class, intent).setup().get();
        // The items arrive before the RecyclerView lays out its rows, so both are awaited before
        // row 1 is read.
        await(() -> activity.mContentUi.items.size() == 3);
        ViewGroup rows = activity.mContentUi.recyclerView.mRecyclerView;
        await(() -> rows.getChildCount() >= 3);
        assertEquals("公交充值订单", ((TextView) rows.getChildAt(1).findViewById(R.id.txt)).getText().toString());

        rows.getChildAt(1).performClick();
        // The started intent is only inspected; the web page is never launched.
        Intent page = nextScreen(activity);
        assertEquals(WebInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example//wxmember/bus/order", page.getStringExtra("url"));
        assertEquals("公交充值订单", page.getStringExtra("name"));
    }
}
