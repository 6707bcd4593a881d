/*
 * A plain list in the fragment_listui layout whose rows are PlatformViewHolder instances built
 * from item_platform and given the host.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.PlatformViewHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class PlatformFragment extends BaseListUI<PlatformViewHolder, ClickListenerProvider> {

    public PlatformFragment(ClickListenerProvider clickListenerProvider, ListOptions listOptions) {
        super(clickListenerProvider, listOptions);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.fragment_listui, null);
    }

    @Override
    public PlatformViewHolder createHolder(View v, int vt) {
        return new PlatformViewHolder(v, vt, host);
    }

    @Override
    public PlatformViewHolder createItemHolder(ViewGroup parent) {
        // The row's root view is set to send clicks to the host's listener before the holder is
        // made, the same way the news and order lists set up their rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_platform, null);
        view.setOnClickListener(host.getClickListener());
        return new PlatformViewHolder(view, 0, host);
    }
}
