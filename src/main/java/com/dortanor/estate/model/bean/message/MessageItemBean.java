/*
 * Holds one message entry that Gson builds from JSON; most fields take their JSON key from
 * @SerializedName, while Id and YzId have no annotation and so match only keys spelled exactly
 * like the field names.
 */
package com.dortanor.estate.model.bean.message;

import com.google.gson.annotations.SerializedName;

public class MessageItemBean {
    /**
     * 公告樱子ID(MessageInfo.Id不等于MessageInfo.YzId)  通知ID(Notice.ID) ---YZID
     */
    public String Id;

    @SerializedName("Mobile")
    public String mobile;

    @SerializedName("UserRead")
    public int read;

    @SerializedName("Title")
    public String title;

    @SerializedName("ContentType")
    public int type;

    @SerializedName("ContentTypeName")
    public String typeName;

    @SerializedName("PTime")
    public String time;

    @SerializedName("ContentId")
    public String contentId;

    /**
     * 通知ID(MessageInfo.ContentId====Notice.ID)
     */
    public String YzId;

    @SerializedName("Contents")
    public String content;
}
