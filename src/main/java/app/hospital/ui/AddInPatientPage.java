/*
 * Builds the add-inpatient form screen: createView inflates the layout, initViews looks up the
 * title bar, name, card-number and submit views, and initData wires the submit button to the
 * host's shared click listener. The host reads the public text views and can call showMessage to
 * report results as a toast.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class AddInPatientPage extends BaseUI<ClickListenerProvider> {


    public TextView nameView;
    public TextView submitView;
    public TextView cardNumberView;

    public AddInPatientPage(ClickListenerProvider ui) {
        super(ui);
    }

    CActionBar actionBar;

    @Override
    public void initData() {

        // submitView is assigned in initViews, so this must run after that method or it
        // dereferences null.
        submitView.setOnClickListener(host.getClickListener());
    }


    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("添加住院人");
        // The back button and the submit button share one listener, so the host tells them apart
        // by the clicked view.
        actionBar.setLeftButton("", host.getClickListener());

        nameView = (TextView) findView(R.id.name);

        submitView = (TextView) findView(R.id.to_submit);
        cardNumberView = (TextView) findView(R.id.card_number);

    }


    /**
     * Lets the host show a toast through this page without reaching into BaseUI.
     */
    public void showMessage(String message) {
        showToastMessage(message);
    }

    @Override
    public View createView() {

        return LayoutInflater.from(context).inflate(R.layout.activity_hs_in_person, null);
    }
}
