/*
 * MVP contract for one page of complaint items, where a first load goes to setData and later pages
 * go to setMore.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.property.ComplaintProposalListItemBean;

import java.util.List;

public interface ComplaintProposalIndexItemContract {
    interface View extends IBaseView {
        void setData(List<ComplaintProposalListItemBean> itemBeans);

        void setMore(List<ComplaintProposalListItemBean> itemBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(int all, int page);

        /**
         * Takes no arguments, so the paging position from getData has to be kept between calls.
         */
        void getMoreData();
    }

}
