/*
 * Shows a list of addresses through the base list UI, with an action bar carrying a back button
 * and a fixed centre title, plus an add_view row. Rows are built as AddressHolder instances bound
 * to the host. The host's single click listener receives back, add and row clicks alike.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.AddressHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class AddressManageView extends BaseListUI<AddressHolder,ClickListenerProvider> {
    public AddressManageView(ClickListenerProvider host, ListOptions config) {
        super(host, config);
    }
    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_mangeaddr, null);
    }

    @Override
    public void initData() {
        addViewLayout.setOnClickListener(this.host.getClickListener());
    }

    public CActionBar actionBar;
    public RelativeLayout addViewLayout;

    @Override
    public void initViews() {
        // Runs the base list setup before the action bar and the add row are looked up.
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", this.host.getClickListener());
        actionBar.setCenterTitle("管理地址");
        addViewLayout = (RelativeLayout) findView(R.id.add_view);
    }

    @Override
    public AddressHolder createHolder(View view, int viewType) {
        return new AddressHolder(view,viewType,this.host);
    }

    @Override
    public AddressHolder createItemHolder(ViewGroup parent) {
        // Each row view gets the host's click listener here, so a tap on a row reaches the host;
        // the holder is given view type 0.
        View view = (LayoutInflater.from(context).inflate(R.layout.item_mangeaddr, null));
        view.setOnClickListener(this.host.getClickListener());
        return new AddressHolder(view,0,this.host);
    }
}
