/*
 * MVP contract for managing prepayments. It loads the record list, more records with no arguments,
 * and the balance for a group.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.payment.PrePaymentRecordItemBean;

import java.util.List;

public interface PaymentPreManagementContract {
    interface View extends IBaseView {
        void setData(List<PrePaymentRecordItemBean> prePaymentItemBeans);

        void setMoreData(List<PrePaymentRecordItemBean> prePaymentItemBeans);

        void setBalance(String balance);
    }

    interface Presenter extends IBasePresenter<View> {
        void getData(String all);

        /**
         * The arguments of getData are not repeated here, so the presenter has to keep them for
         * the next page, which arrives through setMoreData.
         */
        void getMoreData();

        void getBalance(String groundId);
    }

}
