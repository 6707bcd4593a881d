package com.dortanor.estate.module.main.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.main.AppVersionInfoBean;
import com.dortanor.estate.model.bean.main.CompanyItemBean;

import java.util.List;

/**
 * View and presenter pair for the main screen: version check, company list and login.
 */
public interface EstateMainContract {

    interface View extends IBaseView {

        /**
         * versionInfoBean is null when fetching the version info failed.
         */
        void setVersionInfo(AppVersionInfoBean versionInfoBean);

        void setCompanyList(List<CompanyItemBean> companyList);

        void loginSuccess(UserInfoBean userInfoBean, String currentCompanyId);
    }

    interface Presenter extends IBasePresenter<View> {

        void getVersionInfo();

        void getCompanyList();

        void login(String account, String companyId);
    }
}
