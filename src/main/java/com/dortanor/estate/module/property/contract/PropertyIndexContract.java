/*
 * MVP contract for the property home screen. The presenter loads banners, reminders and pages of
 * notices, and checks runtime permissions. Each result goes to its own view callback.
 */
package com.dortanor.estate.module.property.contract;

import com.dortanor.estate.base.IBasePresenter;
import com.dortanor.estate.base.IBaseView;
import com.dortanor.estate.model.bean.main.BannerItemBean;
import com.dortanor.estate.model.bean.main.NoticeItemBean;
import com.dortanor.estate.model.bean.main.ReminderItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface PropertyIndexContract {
    interface View extends IBaseView {
        void setBannerInfo(List<BannerItemBean> bannerItemBeans);

        void setRemindInfo(List<ReminderItemBean> reminderItemBeans);

        void setData(List<NoticeItemBean> noticeList);

        void setMoreData(List<NoticeItemBean> noticeList);

        void grantedPermission(boolean isAccept);
    }

    interface Presenter extends IBasePresenter<View> {
        void getBannerInfo();

        /**
         * Takes an RxPermissions instance from the view, and the outcome comes back as a single
         * accepted or refused flag through grantedPermission.
         */
        void checkPermissions(RxPermissions rxPermissions);

        void getRemindInfo();

        void getData();

        void getMoreData();
    }


}
