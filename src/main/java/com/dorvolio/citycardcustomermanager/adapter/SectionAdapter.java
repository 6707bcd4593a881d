/*
 * Shows a list of named sections in a RecyclerView and highlights the selected one. setList swaps
 * in a new list and refreshes every row. Each bind writes the row's position back into its
 * SectionItem, draws the name and highlight, and attaches the provider's click listener with the
 * item in the view's tag. A click handler can therefore read the item, and its index, from the
 * clicked view.
 */
package com.dorvolio.citycardcustomermanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setList is called.
     */
    public List<SectionItem> sections =new ArrayList<>(1);
    private LayoutInflater inflater;
    ClickListenerProvider clickProvider;

    public SectionAdapter(Context context, ClickListenerProvider clickProvider) {
        inflater = LayoutInflater.from(context);
        this.clickProvider = clickProvider;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SectionViewHolder.
        SectionViewHolder holder1 = ((SectionViewHolder) holder);
        holder1.bind(sections.get(position), position);
    }

    public void setList(List<SectionItem> items) {
        // Keeps the caller's list itself, not a copy; a null list would make getItemCount throw.
        sections = items;
        notifyDataSetChanged();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_setion, parent, false);
        SectionViewHolder holder = new SectionViewHolder(view);
        return holder;
    }

    /**
     * Row 0 gets its own type, so its holder is recycled in a separate pool; onCreateViewHolder
     * inflates the same layout for both types.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0){
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * Serializable, so an item can travel as a Bundle or Intent extra.
     */
    static public class SectionItem implements Serializable {
        int index;
        String name;
        boolean selected;

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
       private TextView title;

        public SectionViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.item_menu_title);
        }

        public void bind(SectionItem section, int position) {
            // Keeps index in step with the row's current position, so after setList the index
            // matches the new list.
            section.setIndex(position); //给个位置
            title.setText(section.getName());

            // Selected rows get a white background and 15sp text, the others a transparent
            // background and 14sp; both branches set both, so a recycled row never keeps the old
            // style.
            if (section.selected){
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                title.setTextSize(15);
            }else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                title.setTextSize(14);
            }

            itemView.setOnClickListener(clickProvider.getClickListener());
            // Keyed by the title id, so the click listener can fetch the clicked SectionItem from
            // itemView.
            itemView.setTag(R.id.item_menu_title, section);
        }
    }
}
