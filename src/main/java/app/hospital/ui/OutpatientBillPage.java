/*
 * Shows the outpatient bill screen by hosting a bill fragment in the base fragment container, with
 * its own title and back button.
 */
package app.hospital.ui;

import android.support.v4.app.Fragment;

import com.hospital.fragment.BillFragment;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class OutpatientBillPage extends FragmentContainerUi<ClickListenerProvider> {

    public OutpatientBillPage(ClickListenerProvider ui) {
        super(ui);
    }


    CActionBar actionBar;


    @Override
    public void initViews() {
        super.initViews();

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("门诊账单");
        actionBar.setLeftButton("", host.getClickListener());
    }

    /**
     * Returns a new fragment on each call, separate from the one the tabbed main page holds.
     */
    @Override
    public Fragment createFragment() {
        return new BillFragment();
    }
}
