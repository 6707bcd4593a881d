/*
 * Tests the flash-sale list. It loads the goods of the running time slot along with a strip of
 * slots that each show their status, and picking a slot reloads the list with that slot's goods. A
 * goods row opens its sale page, whose buy button opens the store checkout for that product and
 * sale id, and there the sale price becomes the amount to pay.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.SeckillListActivity;
import com.dorvolio.citycardcustomermanager.activity.SectillProductDetailsActivity;
import com.dorvolio.citycardcustomermanager.activity.StorePreOrderActivity;
import com.dorvolio.citycardcustomermanager.page.SeckillDetailsPage;
import com.dorvolio.citycardcustomermanager.page.SeckillPage;
import com.dorvolio.citycardcustomermanager.response.SeckillListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SeckillTest extends MallTest {

    /**
     * Reads the text of the TextView with the given id inside a row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aSlotListsItsGoodsAndAGoodsOpensItsSalePageAndTheOrder() {
        SeckillListActivity activity = Robolectric.buildActivity(SeckillListActivity.class).setup().get();
        SeckillPage ui = activity.mContentUi;
        await(() -> ui.items.size() == 2);
        ViewGroup rows = ui.recyclerView.mRecyclerView;
        // This waits until both rows are laid out and returns the second, a goods that has sold
        // out.
        View row = await(() -> rows.getChildCount() == 2 ? rows.getChildAt(1) : null);
        assertEquals("已抢光", text(row, R.id.item_seckill_btn));
        assertEquals("已抢10件", text(row, R.id.item_number));
        // time_content holds one child per slot; the first is running, the second about to start.
        LinearLayout slots = activity.findViewById(R.id.time_content);
        assertEquals("抢购中", text(slots.getChildAt(0), R.id.item_seckill_status));
        assertEquals("即将开始", text(slots.getChildAt(1), R.id.item_seckill_status));

        rows.getChildAt(0).performClick();
        Intent next = nextScreen(activity);
        assertEquals(SectillProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        SectillProductDetailsActivity details = Robolectric.buildActivity(SectillProductDetailsActivity.class, next).setup().get();
        SeckillDetailsPage page = details.mContentUi;
        // The sale price appearing marks that the details have loaded; 88.00 is the old price
        // shown beside it.
        await(() -> "66.00".contentEquals(page.currentPriceText.getText()));
        assertEquals("内蒙古风干牛肉干", page.nameText.getText().toString());
        assertEquals("剩余13", page.subTitleText.getText().toString());
        assertEquals("88.00", page.oldPriceText.getText().toString());

        page.submitButton.performClick();
        Intent order = nextScreen(details);
        assertEquals(StorePreOrderActivity.class.getName(), order.getComponent().getClassName());
        // The checkout receives the product id 101 and the sale id 1101 as extras.
        assertEquals("101", order.getStringExtra("product_id"));
        assertEquals("1101", order.getStringExtra("aid"));
        StorePreOrderActivity checkout = Robolectric.buildActivity(StorePreOrderActivity.class, order).setup().get();
        // The lambda yields 66.00 only once the amount reads so, and null before; the awaited
        // value is then compared, so the sale price, not the 88.00, is what is paid.
        assertEquals("66.00", await(() -> "66.00".contentEquals(checkout.mContentUi.payMoney.getText()) ? "66.00" : null));
    }

    @Test
    public void choosingAnotherSlotShowsItsGoodsInsteadAndOnlyThatSlotIsSelected() {
        SeckillListActivity activity = Robolectric.buildActivity(SeckillListActivity.class).setup().get();
        SeckillPage ui = activity.mContentUi;
        await(() -> ui.items.size() == 2);
        LinearLayout slots = activity.findViewById(R.id.time_content);
        // Tapping the second slot reloads the list with its single goods, whose notice matches
        // that slot's status.
        slots.getChildAt(1).performClick();
        await(() -> ui.items.size() == 1);
        assertEquals("即将开始", ((SeckillListResponse.DataBean.GoodsBean) ui.items.get(0)).getNotice());
        // The tapped slot becomes firstTimeView, and the first slot's time label loses its
        // background.
        assertEquals(ui.firstTimeView, slots.getChildAt(1));
        assertEquals(null, slots.getChildAt(0).findViewById(R.id.item_time).getBackground());
    }
}
