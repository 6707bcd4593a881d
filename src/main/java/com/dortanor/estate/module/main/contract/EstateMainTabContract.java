package com.dortanor.estate.module.main.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.common.UserInfoBean;

/**
 * Contract for the tab screen: message badge count, switching tabs from outside, and login.
 */
public interface EstateMainTabContract {

    interface View extends IBaseView {

        void setMessageCount(int count);

        /**
         * position is one of FIRST, SECOND or THIRD from EstateMainTabActivity.
         */
        void setTabSelect(int position);

        void loginSuccess(UserInfoBean userInfoBean);
    }

    interface Presenter extends IBasePresenter<EstateMainTabContract.View> {

        void getMessageCount();

        void login(String account);
    }
}
