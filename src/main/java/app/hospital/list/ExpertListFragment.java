/*
 * Provides the expert list's row views and holders to the base list screen.
 */
package app.hospital.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.hospital.holder.ExpertViewHolder;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class ExpertListFragment extends BaseListUI<ExpertViewHolder,ClickListenerProvider> {
    public ExpertListFragment(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public ExpertViewHolder createHolder(View v, int position) {
        return new ExpertViewHolder(v,0);
    }

    @Override
    public ExpertViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_expert,null);
        // The whole row reports taps to the host's shared listener; unlike the bill and report
        // lists, the holder itself is not given the host.
        view.setOnClickListener(host.getClickListener());
        return new ExpertViewHolder(view,0);
    }
}
