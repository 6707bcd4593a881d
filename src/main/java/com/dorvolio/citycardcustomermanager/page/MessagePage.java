/*
 * Shows the latest-news list. It inflates the layout, sets the action bar title and back button
 * before the inherited list setup runs, and builds MessageHolder rows whose taps go to the host's
 * click listener. markRead lets the host flag one item as read and redraw only that row.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.MessageHolder;
import com.dorvolio.citycardcustomermanager.response.MessageResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class MessagePage extends BaseListUI<MessageHolder, ClickListenerProvider> {


    public MessagePage(ClickListenerProvider v, ListOptions options) {
        super(v, options);
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_message, null);
        return view;
    }

    CActionBar actionBar;

    @Override
    public MessageHolder createHolder(View itemView, int type) {
        return new MessageHolder(itemView, type);
    }

    @Override
    public void initViews() {
        actionBar = findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("最新资讯");
        super.initViews();
    }

    public void markRead(MessageResponse.DataBean.XlistBean o) {
        // indexOf matches by equals, so o must equal an item already in the list; if none does,
        // nothing changes. After is_read is set to 1, only that row is rebound; for example, index
        // 3 refreshes row 3 alone.
        int index = items.indexOf(o);
        if (index != -1) {
            ((MessageResponse.DataBean.XlistBean) items.get(index)).setIs_read(1);
            adapter.notifyItemChanged(index);
        }
    }
    @Override
    public MessageHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_message, null);
          view.setOnClickListener(host.getClickListener());
        return new MessageHolder(view, 0);

    }
}
