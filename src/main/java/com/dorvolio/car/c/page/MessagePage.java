/*
 * Message list screen built on the shared list base. Each item view inflated here sends its clicks
 * to the host's single listener, as the back button does.
 */
package com.dorvolio.car.c.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.car.holder.MessageHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class MessagePage extends BaseListUI<MessageHolder, ClickListenerProvider> {
    public MessagePage(ClickListenerProvider listenerProvider, ListOptions listOptions) {
        super(listenerProvider, listOptions);
    }

    CActionBar actionBar;

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("消息");
        actionBar.setLeftButton("", host.getClickListener());
        // The action bar is set up before the base list views, which are initialised here.
        super.initViews();
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_message, null);
    }

    @Override
    public MessageHolder createItemHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_message_item, null);
        view.setOnClickListener(host.getClickListener());
        // New item holders start at position 0, while createHolder passes on the position it
        // receives.
        return new MessageHolder(view, 0);
    }

    @Override
    public MessageHolder createHolder(View view, int i) {
        return new MessageHolder(view, i);
    }
}
