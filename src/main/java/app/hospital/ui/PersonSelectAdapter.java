/*
 * A list screen for choosing a patient. It inflates the shared person-list layout, builds
 * PersonViewHolder rows, and sends clicks from the back button, the submit button and every row to
 * the host's one click listener.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hospital.holder.PersonViewHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class PersonSelectAdapter extends BaseListUI<PersonViewHolder, ClickListenerProvider> {

    public PersonSelectAdapter(ClickListenerProvider host, ListOptions options){
        super(host, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_list_person, null);
    }

    @Override
    public PersonViewHolder createHolder(View view, int viewType) {
        // Non-item holders use PersonViewHolder with type 0 and, unlike the rows, are given no
        // host.
        return new PersonViewHolder(view,0);
    }

    CActionBar actionBar;
    TextView submitView;

    @Override
    public void initViews() {
        // Base setup must come first so the list exists before the layout's own views are found.
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("",host.getClickListener());
        actionBar.setCenterTitle("选择就诊人");
        submitView = (TextView) findView(R.id.to_submit);
        // The submit button keeps the text from the layout, since it is never relabelled here.
        submitView.setOnClickListener(host.getClickListener());
    }

    @Override
    public PersonViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person, null);
        // Rows pass clicks to the host, which tells them apart by the clicked view.
        view.setOnClickListener(host.getClickListener());
        return new PersonViewHolder(view, 0);
    }
}
