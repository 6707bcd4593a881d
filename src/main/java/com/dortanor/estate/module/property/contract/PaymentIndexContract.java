/*
 * MVP contract for the payable charges screen, which loads a group's charge items and passes them
 * to setData.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.property.PaymentItemBean;

import java.util.List;

public interface PaymentIndexContract {
    interface View extends IBaseView {
        void setData(List<PaymentItemBean> paymentItemBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(String groupID);
    }

}
