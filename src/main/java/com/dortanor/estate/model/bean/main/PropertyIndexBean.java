/*
 * Groups notice, reminder and banner lists; any list never assigned stays null.
 */
package com.dortanor.estate.model.bean.main;

import java.util.List;

public class PropertyIndexBean {
    public List<NoticeItemBean> noticeList;
    public List<ReminderItemBean> reminderList;
    public List<BannerItemBean> bannerList;
}
