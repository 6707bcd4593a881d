/*
 * Builds a list screen for choosing an address on top of BaseListUI, supplying its layout, action
 * bar and row holders. initViews runs the base setup first and then wires the action bar, so the
 * bar's left and right buttons and every inflated row report clicks to the one listener of the
 * SelectIdProvider host, which has to tell them apart.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.listener.SelectIdProvider;
import com.dorvolio.citycardcustomermanager.viewholder.AddressSelectHolder;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;
import com.ralletor.view.RippleButton;

public class AddressListPresenter extends BaseListUI<AddressSelectHolder, SelectIdProvider> {

	public CActionBar actionBar;

	/**
	 * Left empty, so this screen starts no loading of its own at this point.
	 */
	@Override
	public void initData() {
	}

	public AddressListPresenter(SelectIdProvider clickProvider, ListOptions config) {
		super(clickProvider, config);
	}
	
	@Override
	public View createView() {
		return LayoutInflater.from(context).inflate(R.layout.activity_myaddr, null);
	}
	
	@Override
	public AddressSelectHolder createHolder(View v, int position) {
		return new AddressSelectHolder(v, position, host);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		this.actionBar = (CActionBar) findView(R.id.layout_action_bar);
    	actionBar.setLeftButton("",this.host.getClickListener());
    	actionBar.setCenterTitle("选择地址");
    	actionBar.setRightButton("管理", this.host.getClickListener());
    	
    	RippleButton addButton = (RippleButton) findView(R.id.btn_right_1);
	}
	
	@Override
	public AddressSelectHolder createItemHolder(ViewGroup parent) {
		View view = LayoutInflater.from(this.context).inflate(R.layout.item_myaddr, null);
		// The listener goes on the whole row, so a tap anywhere on it reaches the host.
		view.setOnClickListener(this.host.getClickListener());
		// Rows built here always get position 0 together with the host.
		AddressSelectHolder holder = new AddressSelectHolder(view, 0, host);
		return holder;
	}

}
