/*
 * MVP contract for one service request's screen. The presenter fetches the detail, checks whether
 * payment is needed, cancels the request, adds an evaluation and fetches payment info. The view
 * receives each result, including paySuccess for a completed payment.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.bean.property.ServiceCenterListItemBean;
import com.dortanor.estate.model.http.bean.property.ApiCancel;
import com.dortanor.estate.model.http.bean.property.ApiServiceEvaluateAdd;

import java.util.List;

public interface ServiceCenterDetailContract {
    interface View extends IBaseView {
        void setServiceCenterDetail(ServiceCenterListItemBean itemBean);

        void needPay(boolean isNeed, String groupId);

        void paySuccess();

        void cancelSuccess();

        void setPayInfo(PaymentResponse paymentResponse);

        void addEvaluateSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void getServiceCenterDetail(String itemID);

        void isNeedPayment();

        void cancelService(ApiCancel apiCancel);

        void addServiceCenterEvaluate(ApiServiceEvaluateAdd apiServiceEvaluateAdd);


        /**
         * Takes a list of ApiPayInfo entries and answers through setPayInfo with a
         * PaymentResponse.
         */
        void getPayInfo(List<ApiPayInfo> apiPayInfos);
    }

}
