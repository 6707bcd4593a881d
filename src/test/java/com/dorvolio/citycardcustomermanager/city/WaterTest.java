package com.dorvolio.citycardcustomermanager.city;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.WaterProductDetailsActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterTest extends CardTest {

    @Test
    public void buyingTicketsOpensThePaymentForTheirPrice() {
        Intent intent = new Intent().putExtra("product_id", "2");
        WaterProductDetailsActivity activity = Robolectric.buildActivity(WaterProductDetailsActivity.class, intent).setup().get();
        TextView name = activity.mContentUi.productName;
        await(() -> name.getText().length() > 0);
        assertEquals("纯净水 20 张", name.getText().toString());

        ((View) activity.mContentUi.productNumber.getParent()).findViewById(R.id.product_number_add).performClick();
        activity.mContentUi.buyButton.performClick();
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PayMethodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("400.00", state("city").getAsJsonObject("water").getAsJsonArray("orders").get(2).getAsJsonObject().get("order_money").getAsString());
    }
}
