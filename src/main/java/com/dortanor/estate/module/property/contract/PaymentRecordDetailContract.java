/*
 * MVP contract for one payment record's detail, fetched by an id string and shown through setData.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.property.PaymentRecordDetailBean;

public interface PaymentRecordDetailContract {
    interface View extends IBaseView {
        void setData(PaymentRecordDetailBean paymentRecordDetailBean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(String idStr);
    }

}
