/*
 * MVP contract for prepayment. getData takes a group and a money string and answers with setData.
 * getPayInfo turns ApiPayInfo entries into a PaymentResponse for setPayInfo, and the view also has
 * a paySuccess callback.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.bean.payment.PrePaymentBean;

import java.util.List;

public interface PaymentPreContract {
    interface View extends IBaseView {
        void setData(PrePaymentBean prePaymentBean);

        void setPayInfo(PaymentResponse paymentResponse);

        void paySuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(String groupID, String money);
        void getPayInfo(List<ApiPayInfo> apiPayInfoList);
    }

}
