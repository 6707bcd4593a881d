/*
 * Supplies item_normal rows and SubscribeViewHolder holders to the base list screen, with each row
 * tappable.
 */
package app.hospital.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.hospital.holder.SubscribeViewHolder;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class NormalListFragment extends BaseListUI<SubscribeViewHolder,ClickListenerProvider> {

	public NormalListFragment(ClickListenerProvider host, ListOptions options) {
		super(host, options);
	}

	@Override
	public SubscribeViewHolder createHolder(View v, int position) {
		return new SubscribeViewHolder(v,0);
	}

	@Override
	public SubscribeViewHolder createItemHolder(ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_normal,null);
		// Each row reports taps to the host's one click listener, so the host must identify the
		// row from the view it receives.
		view.setOnClickListener(host.getClickListener());
		return new SubscribeViewHolder(view,0);
	}

}
