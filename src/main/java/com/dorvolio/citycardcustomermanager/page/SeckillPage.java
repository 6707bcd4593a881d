/*
 * Drives the flash-sale screen: a header strip of time slots built from the home response, a list
 * of items from the shared list UI, and a countdown to the end time of the current list.
 * bindHomeData appends one slot view for each entry and highlights the first. Slot clicks reach
 * the host, which can read the entry from the view's tag and change the highlight through
 * setTimeSelected. When a list response arrives, onDataLoaded splits the time left into whole
 * weeks and a remainder that feeds the countdown.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.SeckillHolder;
import com.dorvolio.citycardcustomermanager.response.SeckillHomeResponse;
import com.dorvolio.citycardcustomermanager.response.SeckillListResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeckillPage extends BaseListUI<SeckillHolder, ClickListenerProvider> {

    LinearLayout timeContainer;
    public View firstTimeView;

    CActionBar actionBar;
    CountdownView countdownView;
    TextView weekText;
    LinearLayout weekContainer;

    public SeckillPage(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_seckill, null);
    }

    @Override
    public View createHeaderView() {
        return LayoutInflater.from(context).inflate(R.layout.time_header, null);
    }

    /**
     * Slots are appended to whatever timeContainer already holds; with an empty list no slot is
     * added and firstTimeView keeps its previous value.
     */
    public void bindHomeData(SeckillHomeResponse response) {
        List<SeckillHomeResponse.DataBean> dataBeans = response.getData();
        int size = dataBeans.size();
        for (int i = 0; i < size; i++) {
            View view = addTimeItem(dataBeans.get(i));
            if (i == 0) {
                firstTimeView = view;
                setTimeSelected(firstTimeView, true);
            }
        }
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("秒杀");
        actionBar.setLeftButton("", host.getClickListener());

        timeContainer = (LinearLayout) findView(R.id.time_content);
        super.initViews();
        countdownView = (CountdownView) findView(R.id.cv_countdownView);
        weekText = (TextView) findView(R.id.week);
        weekContainer = (LinearLayout) findView(R.id.weekcontent);
    }

    /**
     * End times are parsed in the device's default time zone; every onDataLoaded call shares this
     * one formatter.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onDataLoaded(BaseResponse response) {
        // The base class handles the list rows first. Only a SeckillListResponse then touches the
        // countdown, and any parse or null failure is printed and leaves the countdown as it was.
        super.onDataLoaded(response);
        if (response instanceof SeckillListResponse) {
            try {
                String end = ((SeckillListResponse) response).getData().getEnd_time();
                Date date = format.parse(end);
                long time = date.getTime() - System.currentTimeMillis();
                // 3600 * 24 * 7 * 1000 is one week in milliseconds, 604800000, which still fits in
                // an int. Example: 10 days left is 864000000 ms, so the week box is shown and
                // reads 1, and the countdown gets the remaining 3 days, 259200000 ms.
                if (time > 3600 * 24 * 7 * 1000) {
                    weekContainer.setVisibility(View.VISIBLE);
                } else {
                    weekContainer.setVisibility(View.GONE);
                }
                long week = time / (3600 * 24 * 7 * 1000);
                weekText.setText(week + "");
                time = time % (3600 * 24 * 7 * 1000);
                // updateShow draws the remainder at once and start counts down from it; whole
                // weeks appear only in weekText.
                countdownView.updateShow(time);
                countdownView.start(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public SeckillHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seckill, null);
        view.setOnClickListener(host.getClickListener());
        return new SeckillHolder(view, 0);
    }

    /**
     * A highlighted slot has a background drawable on its time text and an accent colour on its
     * status text. Clearing the highlight passes resource 0 to drop the background and sets the
     * text back to white.
     */
    public void setTimeSelected(View time, boolean sts) {
        TextView timeTv = (TextView) time.findViewById(R.id.item_time);
        TextView item_seckill_status = (TextView) time.findViewById(R.id.item_seckill_status);
        if (sts) {
            timeTv.setBackgroundResource(R.drawable.seckill_time_bg);
            item_seckill_status.setTextColor(Color.parseColor("#FF8E3F"));
        } else {
            timeTv.setBackgroundResource(0);
            item_seckill_status.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    public View addTimeItem(SeckillHomeResponse.DataBean dataBean) {
        View time = LayoutInflater.from(context).inflate(R.layout.item_seckill_time, null);
        TextView timeTv = (TextView) time.findViewById(R.id.item_time);
        TextView item_seckill_status = (TextView) time.findViewById(R.id.item_seckill_status);
        item_seckill_status.setText(dataBean.getStatusX());
        timeTv.setText(dataBean.getStart_time());
        // Slot clicks go to the host listener, and the tag carries the DataBean so the handler can
        // tell which slot was tapped.
        time.setOnClickListener(host.getClickListener());
        time.setTag(dataBean);
        timeContainer.addView(time);
        return time;
    }

    @Override
    public SeckillHolder createHolder(View view, int type) {
        return new SeckillHolder(view, type);
    }
}
