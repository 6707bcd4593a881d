/*
 * List page of footprint records under an action bar titled 我的足迹, whose back button goes to the
 * host's click listener. BaseListUI drives the list; this class only supplies the layout, a
 * section header holder and row holders.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.FootPrintViewHolder;
import com.dorvolio.citycardcustomermanager.viewholder.SectionHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class FootprintPage extends BaseListUI<FootPrintViewHolder, ClickListenerProvider> {
    public CActionBar actionBar;

    public FootprintPage(ClickListenerProvider host, ListOptions config) {
        super(host, config);
    }


    @Override
    public FootPrintViewHolder createHolder(View view, int viewType) {
        return new FootPrintViewHolder(view);
    }

    @Override
    public void initViews() {
        // Base list setup runs before the action bar is looked up and labelled.
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("",host.getClickListener());
        actionBar.setCenterTitle("我的足迹");
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_footprint, null);
    }

    /**
     * Nothing to bind beyond what initViews sets up.
     */
    @Override
    public void initData() {

    }

    @Override
    public SectionHolder createHeaderHolder(ViewGroup parent) {
        // Inflated without a parent view, like the page and row layouts.
        View view = LayoutInflater.from(context).inflate(R.layout.item_footprintheader, null);
        return new SectionHolder(view);
    }

    @Override
    public FootPrintViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_footprint, null);
        return new FootPrintViewHolder(view,0,this.host);
    }
}
