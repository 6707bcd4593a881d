/*
 * Supplies BaseListUI with a fragment_listui page layout and rows inflated from item_lineshop,
 * each wrapped in a TicketHolder and wired to the host's click listener.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.TicketHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class LineShopAdapter extends BaseListUI<TicketHolder, ClickListenerProvider> {

    public LineShopAdapter(ClickListenerProvider context, ListOptions options) {
        super(context, options);
    }

    /**
     * 创建列表页面的布局
     */
    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.fragment_listui,null);
    }

    /**
     * 创建ListView的Item交给子类实现
     */
    @Override
    public TicketHolder createHolder(View convertView, int position) {
        // Wraps an existing convertView with its position and the host, without setting a click
        // listener.
        return  new TicketHolder(convertView, position,host);
    }

    /**
     * 创建Item的ViewHolder交给子类实现
     */
    @Override
    public TicketHolder createItemHolder(ViewGroup parent) {
        // Built with position 0, while createHolder passes the position it is given.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lineshop, null);
        view.setOnClickListener(host.getClickListener());
        return new TicketHolder(view, 0, host);
    }
}
