/*
 * Holds time slots split into a morning and an afternoon list, and the type field picks which one
 * getListItems hands to list code. getDataList and setDataList are another name for amList, so
 * anything stored through them shows up as the morning list.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.TimeSlotBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class CarDateTimeResponse extends CBaseResponse {

    private int code;
    private List<TimeSlotBean> pmList;
    private List<TimeSlotBean> amList;
    /**
     * Read and written only by its own getter and setter; getListItems and the data list accessors
     * never touch it.
     */
    private List<TimeSlotBean> tempList;
    /**
     * Starts as "am"; getListItems compares it exactly, so any other value, including null or
     * "AM", selects pmList.
     */
    private String type = "am"; // 是否是上午

    public List<TimeSlotBean> getAmList() {
        return amList;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns amList itself rather than a separate list; setDataList writes that same field.
     */
    public List<TimeSlotBean> getDataList() {
        return amList;
    }

    /**
     * Returns amList when type is "am" and pmList otherwise; either may be null if it was never
     * set.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return "am".equals(type) ? amList : pmList;
    }

    public List<TimeSlotBean> getPmList() {
        return pmList;
    }

    public List<TimeSlotBean> getTempList() {
        return tempList;
    }

    public String getType() {
        return type;
    }

    public void setAmList(List<TimeSlotBean> amList) {
        this.amList = amList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<TimeSlotBean> dataList) {
        this.amList = dataList;
    }

    public void setPmList(List<TimeSlotBean> pmList) {
        this.pmList = pmList;
    }

    public void setTempList(List<TimeSlotBean> tempList) {
        this.tempList = tempList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
