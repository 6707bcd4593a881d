/*
 * Builds a list screen of SelectCarHolder rows on top of BaseListUI, sending the action bar
 * buttons and every row tap to the host's one click listener.
 */
package com.dorvolio.car.c.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.holder.SelectCarHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class CarListPage extends BaseListUI<SelectCarHolder,ClickListenerProvider>{

    /**
     * Must be set before rows are created, since createItemHolder passes it to each new row
     * holder; holders from createHolder get null instead.
     */
    public CarInfoBean carInfo;
    public CarListPage(ClickListenerProvider host,ListOptions options) {
        super(host,options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_car_list, null);
    }

    @Override
    public SelectCarHolder createHolder(View view,int type) {
        return  new SelectCarHolder(view,type,null);
    }

    @Override
    public void initViews(){
        super.initViews();
        CActionBar actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("");
        actionBar.setLeftAction("", host.getClickListener());
        actionBar.setRightIconAction("", host.getClickListener());
    }

    @Override
    public SelectCarHolder createItemHolder(ViewGroup parent) {
        View view=LayoutInflater.from(context).inflate(R.layout.select_car_item, null);
        // Rows share the host's listener with the action bar buttons.
        view.setOnClickListener(host.getClickListener());
        return new SelectCarHolder(view,0,carInfo);
    }
}
