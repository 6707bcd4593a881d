/*
 * Plain data holder for one banner entry; all five fields are public strings.
 */
package com.dortanor.estate.model.bean.main;

public class BannerItemBean {

    public String ID;
    public String ShowName;
    public String TypeString;
    public String LinkUrl;
    public String PicUrl;
}
