/*
 * MVP contract for the service center index, whose only exchange is the payment check answered
 * through needPay.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;

public interface ServiceCenterIndexContract {
    interface View extends IBaseView {

        void needPay(boolean isNeed, String groupID);
    }

    interface Presenter extends IBasePresenter<View> {

        void isNeedPayment();
    }

}
