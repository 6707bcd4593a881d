/*
 * Feeds loaded list responses into a RecyclerView and picks each row's layout and holder from the
 * host's name. onDataLoaded takes one of three paths. The first load replaces the items. A refresh
 * replaces them and then redraws either everything or only the visible range. Any other load
 * appends to the current items. Every path calls adapter.setupIndices() before notifying the
 * adapter. createItemHolder builds the rows, and createHolder wraps any other view in a plain
 * BusinessHolder that receives the view type.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.BusinessHolder;
import com.dorvolio.citycardcustomermanager.viewholder.BusinessItemHolder;
import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

import java.util.List;

public class BusinessListAdapter extends BaseListUI<BusinessHolder, InfoView> {
    public BusinessListAdapter(InfoView host, ListOptions options) {
        super(host, options);
    }

    @Override
    public void onDataLoaded(BaseResponse response) {
        // A response with no list items is dropped entirely, so neither the stored response nor
        // the items change.
        if (response.getListItems() == null) {
            return;
        }
        this.response = response;
        // hasLoaded is set only here, so this branch runs once and every later response goes to
        // the refresh or append branch.
        if (!hasLoaded) {
            items = response.getListItems();
            hasLoaded = true;
            adapter.setupIndices();
            adapter.notifyDataSetChanged();
        } else if (response.loadModel == BaseActor.DATA_LOAD_REFRESH_MODEL) {
            // The old size is captured before the list is replaced, because the comparison below
            // needs it.
            int oldSize = items.size();
            items = response.getListItems();
            adapter.setupIndices();
            // When the count changes, positions may have shifted, so the whole list is redrawn.
            // With an equal, non-empty count only rows are re-bound in place.
            if (items.size() != oldSize) {
                adapter.notifyDataSetChanged();
            } else if (items.size() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // s is the last visible position minus the first, capped at the item count. For
                // example, with 10 items and positions 2 to 7 visible, s is 5, and adapter
                // positions 1 through 5 are re-bound.
                int s = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                adapter.notifyItemRangeChanged(1, s > items.size() ? items.size() : s);
            }
        } else {
            // Any load model other than refresh, such as load-more, appends the new items to the
            // existing list instead of replacing it.
            List listItems = response.getListItems();
            items.addAll(listItems);
            adapter.setupIndices();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BusinessHolder createItemHolder(ViewGroup parent) {
        // The string literal is on the left, so a null name falls through to the last branch. The
        // match is case-sensitive. "financial", "education" and "medical" all share the
        // item_financial layout and a BusinessItemHolder, and any other name gets item_business.
        if ("financial".equals(host.getName())) {
            // The view is inflated with no parent, so the layout's root layout_* attributes are
            // not applied from a parent here. Every row gets the host's shared click listener.
            View view = LayoutInflater.from(context).inflate(R.layout.item_financial, null);
            view.setOnClickListener(host.getClickListener());
            BusinessItemHolder itemHolder = new BusinessItemHolder(view, 0, host);
            return itemHolder;
        }else if ("education".equals(host.getName())) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_financial, null);
            view.setOnClickListener(host.getClickListener());
            BusinessItemHolder itemHolder = new BusinessItemHolder(view, 0, host);
            return itemHolder;
        }else if ("medical".equals(host.getName())) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_financial, null);
            view.setOnClickListener(host.getClickListener());
            BusinessItemHolder itemHolder = new BusinessItemHolder(view, 0, host);
            return itemHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_business, null);
            view.setOnClickListener(host.getClickListener());
            BusinessHolder itemHolder = new BusinessHolder(view, 0, host);
            return itemHolder;
        }
    }

    @Override
    public BusinessHolder createHolder(View view, int viewType) {
        // Unlike createItemHolder, this passes the caller's viewType through instead of 0.
        return new BusinessHolder(view, viewType, host);
    }

    /**
     * The body is empty, so calling clearItems leaves the current items in place.
     */
    @Override
    public void clearItems() {

    }
}
