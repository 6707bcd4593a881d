/*
 * Shows the user's saved items as a list built on BaseListUI, with its own layout, a titled action
 * bar whose back button reports to the host's click listener, and ProductHolder rows. Unlike the
 * address list, rows get no listener here, so any tap handling rests with the holder, which
 * receives the host.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.ProductHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class CollectPresenter extends BaseListUI<ProductHolder, ClickListenerProvider> {

	public CActionBar actionBar;

	@Override
	public void initData() {
	}

	public CollectPresenter(ClickListenerProvider clickProvider, ListOptions config) {
		super(clickProvider, config);
	}
	
	@Override
	public View createView() {
		return LayoutInflater.from(context).inflate(R.layout.activity_mycollect, null);
	}
	
	@Override
	public ProductHolder createHolder(View v, int position) {
		// Holders made along this path get only the view, with no position and no host.
		return new ProductHolder(v);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		this.actionBar = (CActionBar) findView(R.id.layout_action_bar);
    	actionBar.setLeftButton("",this.host.getClickListener());
    	actionBar.setCenterTitle("我的收藏");
	}
	
	@Override
	public ProductHolder createItemHolder(ViewGroup parent) {
		View view = LayoutInflater.from(this.context).inflate(R.layout.item_collect, null);
		// Item holders are created with position 0 and the host, unlike those from createHolder.
		ProductHolder holder = new ProductHolder(view, 0, host);
		return holder;
	}
}
