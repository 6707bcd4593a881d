/*
 * Lists departments to choose from on a BaseListUI with AdministrativeViewHolder rows. It supplies
 * the page layout, inflates each row and attaches the host's shared click listener to every row,
 * then sets the title and back button after the base list setup.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.hospital.holder.AdministrativeViewHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class DepartmentListPage extends BaseListUI<AdministrativeViewHolder,ClickListenerProvider> {


    public DepartmentListPage(ClickListenerProvider ui, ListOptions options) {
        super(ui, options);
    }


    @Override
    public View createView() {

        return LayoutInflater.from(context).inflate(R.layout.activity_hs_list_administrative, null);
    }


    @Override
    public AdministrativeViewHolder createHolder(View view, int position) {

        // Unlike createItemHolder, this passes the given position through.
        return new AdministrativeViewHolder(view,position);
    }

    @Override
    public AdministrativeViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_administrative, null);

        // Every row shares one host listener, so the host has to work out which department was
        // tapped from the clicked view.
        view.setOnClickListener(host.getClickListener());

        // Rows created here always start with position 0.
        return new AdministrativeViewHolder(view,0);
    }

    CActionBar actionBar;

    @Override
    public void initViews() {
        // Runs the base list setup before the action-bar lookup.
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("选择科室");
        actionBar.setLeftButton("", host.getClickListener());
    }
}
