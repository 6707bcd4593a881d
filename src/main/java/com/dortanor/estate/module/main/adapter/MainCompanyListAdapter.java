package com.dortanor.estate.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.main.CompanyItemBean;

import java.util.List;

/**
 * Lists companies, showing only each item's WyName in the name view of the row layout.
 */
public class MainCompanyListAdapter extends BaseQuickAdapter<CompanyItemBean, BaseViewHolder> {

    public MainCompanyListAdapter(List<CompanyItemBean> datas) {
        super(R.layout.estate_item_main_company_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyItemBean item) {
        helper.setText(R.id.name, item.WyName);
    }
}
