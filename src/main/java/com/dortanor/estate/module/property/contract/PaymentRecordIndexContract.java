/*
 * MVP contract for payment records, filtered by a user id and a start and end time given as
 * strings.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.property.PaymentRecordItemBean;

import java.util.List;

public interface PaymentRecordIndexContract {
    interface View extends IBaseView {
        void setData(List<PaymentRecordItemBean> prePaymentItemBeans);
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(String UserCorId, String startTime, String endTime);
    }

}
