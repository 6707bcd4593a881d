/*
 * Lists a doctor's bookable slots with SubscribeViewHolder rows under a header that shows the
 * doctor's name and department. The header view is inflated once and cached, bindHeader fills it,
 * and rows share the host's click listener. Custom holders are OrdinaryEmptyViewHolder instances.
 * No centre title is set here.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hospital.holder.OrdinaryEmptyViewHolder;
import app.hospital.holder.SubscribeViewHolder;
import com.hospital.response.AdministrativeBean;
import com.hospital.response.ExpertBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;
import com.ralletor.view.CircularImageView;

public class ExpertListPage extends BaseListUI<SubscribeViewHolder, ClickListenerProvider> {


    public ExpertListPage(ClickListenerProvider ui, ListOptions options) {
        super(ui, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_expert_sub_list, null);
    }

    /**
     * Cached so createHeaderView hands back the same instance each time, which lets bindHeader
     * reach the view that was added to the list.
     */
    View headerView;

    @Override
    public View createHeaderView() {
        if (headerView != null) {
            return headerView;
        }
        headerView = LayoutInflater.from(context).inflate(R.layout.header_expert, null);
        return headerView;
    }

    /**
     * Needs headerView set, which initViews does, so call this after initViews. Only the name and
     * department are set. The head image is looked up but not loaded.
     */
    public void bindHeader(ExpertBean item, AdministrativeBean admitem) {
        CircularImageView head = (CircularImageView) headerView.findViewById(R.id.head);
        TextView headName = (TextView) headerView.findViewById(R.id.a_name);
        TextView headTitle = (TextView) headerView.findViewById(R.id.a_title);

        headName.setText(item.getDoc_name());
        headTitle.setText(admitem.getDep_name());

    }


    @Override
    public OrdinaryEmptyViewHolder createCustomHolder(View view, int position) {
        return new OrdinaryEmptyViewHolder(view, position);
    }

    @Override
    public SubscribeViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_normal, null);

        view.setOnClickListener(host.getClickListener());

        return new SubscribeViewHolder(view, 0);
    }

    public CActionBar actionBar;

    @Override
    public void initViews() {
        super.initViews();

        // Makes sure the header exists even if the base setup did not ask for it.
        headerView = createHeaderView();

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        // The back button shares the host listener with the rows.
        actionBar.setLeftButton("", host.getClickListener());
    }


    @Override
    public SubscribeViewHolder createHolder(View view, int position) {
        // The position argument is ignored, and 0 is always passed.
        return new SubscribeViewHolder(view, 0);
    }
}
