/*
 * Shows the inpatient report query screen: the base fragment container hosts the fragment from
 * createFragment, and this class adds the title and back button.
 */
package app.hospital.ui;

import android.support.v4.app.Fragment;

import com.hospital.fragment.InpatientReportFragment;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public  class InpatientReportPage extends FragmentContainerUi<ClickListenerProvider> {


    public InpatientReportPage(ClickListenerProvider ui) {
        super(ui);
    }

    CActionBar actionBar;

    @Override
    public void initViews() {
        // The base container setup runs first, then the action bar is looked up.
        super.initViews();

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("住院报告查询");
        actionBar.setLeftButton("", host.getClickListener());
    }

    /**
     * Returns a new fragment on each call, so no instance is reused.
     */
    @Override
    public Fragment createFragment() {
        return new InpatientReportFragment();
    }

}
