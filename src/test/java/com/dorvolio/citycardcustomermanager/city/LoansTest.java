package com.dorvolio.citycardcustomermanager.city;

import android.content.Intent;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.LoansHomeActivity;
import com.dorvolio.citycardcustomermanager.activity.LoansRequestActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoansTest extends CardTest {

    @Test
    public void aGrantedLoanShowsItsLimitAndBalance() {
        LoansHomeActivity activity = Robolectric.buildActivity(LoansHomeActivity.class).setup().get();
        TextView limit = activity.findViewById(R.id.loans_money);
        assertEquals("20000.00", await(() -> limit.getText().length() == 0 ? null : limit.getText().toString()));
        assertEquals("15000.00", ((TextView) activity.findViewById(R.id.balance_money)).getText().toString());
    }

    @Test
    public void aMemberWithoutALoanIsSentToTheApplication() {
        MainApplication.getProfile().setMember_id("1002");
        MainApplication.getProfile().setOpenid("member_openid_1002");
        LoansHomeActivity activity = Robolectric.buildActivity(LoansHomeActivity.class).setup().get();
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(LoansRequestActivity.class.getName(), next.getComponent().getClassName());
    }
}
