/*
 * MVP contract for paying selected charges. The presenter fetches payment info for a list of
 * ApiPayInfo, can pay from the balance, and loads the balance for a group.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;

import java.util.List;

public interface PaymentPayContract {
    interface View extends IBaseView {
        void setData(PaymentResponse paymentInfoBean);

        void paySuccess();

        void setBalance(String accountInfo);
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(List<ApiPayInfo> apiPayInfos);

        /**
         * Takes the same ApiPayInfo list as getData and reports completion through paySuccess.
         */
        void balancePay(List<ApiPayInfo> apiPayInfos);

        void getBalance(String groupID);
    }

}
