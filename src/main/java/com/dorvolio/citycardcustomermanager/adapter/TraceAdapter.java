/*
 * Shows a list of Trace entries as a timeline in a RecyclerView. getItemViewType marks position 0
 * as type 0 and every other position as type 1. onBindViewHolder uses that type to style the row
 * before the holder fills in the time and station text. The head row hides its top line, uses
 * darker text and a distinct dot.
 */
package com.dorvolio.citycardcustomermanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.Trace;

import java.util.ArrayList;
import java.util.List;

public class TraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The initial empty list is replaced by the constructor argument, so a null argument makes
     * getItemCount throw.
     */
    private List<Trace> traces=new ArrayList<>(1);

    public TraceAdapter(Context context,List<Trace> traces) {
        this.inflater = LayoutInflater.from(context);
        this.traces=traces;
    }

    @Override
    public int getItemCount() {
        return traces.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TraceViewHolder viewHolder = (TraceViewHolder) holder;

        // Type 0 occurs only at position 0. INVISIBLE hides the top line but keeps its space in
        // the layout, and the text is dark grey 0xff555555.
        if (getItemViewType(position) == 0) {
            viewHolder.topLineView.setVisibility(View.INVISIBLE);
            viewHolder.acceptTimeView.setTextColor(0xff555555);
            viewHolder.acceptStationView.setTextColor(0xff555555);
            viewHolder.dotView.setBackgroundResource(R.drawable.timelline_dot_first);
        } else if (getItemViewType(position) == 1) {
            viewHolder.topLineView.setVisibility(View.VISIBLE);
            viewHolder.acceptTimeView.setTextColor(0xff999999);
            viewHolder.acceptStationView.setTextColor(0xff999999);
            viewHolder.dotView.setBackgroundResource(R.drawable.timelline_dot_normal);
        }

        // Styling is set first; bind only writes the two strings.
        viewHolder.bind(traces.get(position));
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TraceViewHolder(inflater.inflate(R.layout.item_trace, parent, false));
    }

    /**
     * A list of three gives types 0, 1, 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Caches the four child views of item_trace. The line and dot are TextViews used only for
     * visibility and background.
     */
    public class TraceViewHolder extends RecyclerView.ViewHolder {
        private TextView acceptTimeView;
        private TextView acceptStationView;
        private TextView topLineView;
        private TextView dotView;

        public TraceViewHolder(View itemView) {
            super(itemView);
            acceptTimeView = (TextView) itemView.findViewById(R.id.tvAcceptTime);
            acceptStationView = (TextView) itemView.findViewById(R.id.tvAcceptStation);
            topLineView = (TextView) itemView.findViewById(R.id.tvTopLine);
            dotView = (TextView) itemView.findViewById(R.id.tvDot);
        }

        public void bind(Trace data) {
            acceptTimeView.setText(data.getAcceptTime());
            acceptStationView.setText(data.getAcceptStation());
        }
    }
}
