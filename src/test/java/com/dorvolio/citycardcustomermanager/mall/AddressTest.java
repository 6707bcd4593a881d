/*
 * Drives the address screens end to end against the mall state. The test saves a new address
 * through the edit screen, picking its region from the dialog, and then finds that address in the
 * management list. It reopens the address from its edit button and checks that the region text
 * comes back. It then changes only the street line and checks the stored record. Each save
 * finishes its activity, so the test waits on isFinishing before it reads the list or the stored
 * record.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.EditAddrActivity;
import com.dorvolio.citycardcustomermanager.activity.MangeAddrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends MallTest {

    @Test
    public void aNewAddressShowsItsRegionAndKeepsItWhenEdited() {
        EditAddrActivity add = Robolectric.buildActivity(EditAddrActivity.class).setup().get();
        // The address text opens the region dialog through cityPicker, so the test waits until
        // that field is no longer null before clicking.
        await(() -> ReflectionHelpers.getField(add, "cityPicker"));
        add.mContentUi.nameInput.setText("李四");
        add.mContentUi.phoneInput.setText("13900139000");
        add.mContentUi.descriptionInput.setText("南坪1号");
        add.mContentUi.addressText.performClick();
        // Accepts the region the dialog opens on without scrolling, so the later assertions depend
        // on that starting region.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        add.mContentUi.actionBar.rightTextView.performClick();
        await(add::isFinishing);

        MangeAddrActivity list = Robolectric.buildActivity(MangeAddrActivity.class).setup().get();
        ViewGroup rows = list.mContentUi.recyclerView.mRecyclerView;
        // Waiting for three rows ensures the new address has loaded alongside the others before
        // the search.
        await(() -> rows.getChildCount() == 3);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("李四".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.a_name)).getText())) {
                row = rows.getChildAt(i);
            }
        }
        // If no row carries the name, row is still null here and the click fails the test with a
        // NullPointerException.
        row.findViewById(R.id.a_edit).performClick();
        // nextScreen(list) is the intent the edit button started, so this edit screen opens on the
        // chosen address rather than a blank one.
        EditAddrActivity edit = Robolectric.buildActivity(EditAddrActivity.class, nextScreen(list)).setup().get();
        assertEquals("重庆市重庆市南岸区", edit.mContentUi.addressText.getText().toString());

        edit.mContentUi.descriptionInput.setText("南坪2号");
        edit.mContentUi.actionBar.rightTextView.performClick();
        await(edit::isFinishing);
        // Only the street line changed, so dist still holding the district shows that the edit
        // kept the region picked at creation.
        assertEquals("南坪2号", find("addresses", "name", "李四").get("address").getAsString());
        assertEquals("南岸区", find("addresses", "name", "李四").get("dist").getAsString());
    }
}
