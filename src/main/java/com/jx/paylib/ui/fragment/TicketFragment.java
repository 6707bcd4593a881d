/*
 * Lists coupons in a RecyclerView through NormalAdapter, which is given the items list.
 * onCreateView fills items from the "items" argument, and loadData replaces the contents later and
 * notifies the adapter when one exists.
 */
package com.jx.paylib.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jx.paylib.http.model.DeductionBean;
import com.jx.paylib.ui.adapter.NormalAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of coupons (argument "items"); a coupon's use button hands it back to the caller.
 */
public class TicketFragment extends Fragment {
    /**
     * Final, so the list object handed to each new adapter stays the same one that loadData
     * refills.
     */
    private final List<DeductionBean> items = new ArrayList<>();
    private NormalAdapter adapter;

    public static TicketFragment newInstance() {
        return new TicketFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The isEmpty check keeps a recreated view from appending the argument again or
        // overwriting what loadData set.
        if (getArguments() != null && getArguments().getSerializable("items") != null && items.isEmpty()) {
            items.addAll((List<DeductionBean>) getArguments().getSerializable("items"));
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new NormalAdapter(items);
        list.setAdapter(adapter);
        return list;
    }

    public void loadData(List<DeductionBean> data) {
        items.clear();
        // A null list simply clears the coupons.
        if (data != null) {
            items.addAll(data);
        }
        // Before onCreateView there is no adapter; the data is kept in items and shown when the
        // view is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
