/*
 * Groups several result lists with a code, a long timestamp, a message count and a phone string
 * into one response object. It extends BaseResponse rather than the CBaseResponse that the other
 * responses here use. Each field has a plain getter and setter that store or return the reference
 * unchanged, with no validation and no state shared between fields.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.car.entity.HandbookListBean;
import com.dorvolio.car.entity.HomeBanner;
import com.ralletor.model.entitys.BaseResponse;

import java.util.List;

public class HomeCarResponse extends BaseResponse {

    /**
     * None of the lists has a default, so each getter returns null until its setter runs; callers
     * must check for null before iterating.
     */
    private List<HomeBanner> bannerList;
    private List<HandbookListBean> handbookList;
    private List<CarInfoBean> nearCarList;
    private int code;

    /**
     * Both order lists use the CarListOrderBean element type and are filled independently of each
     * other.
     */
    private List<CarListOrderBean> tjOrders;
    private List<CarListOrderBean> ptOrders;

    /**
     * Only a stored long value is held here; the class never reads the clock itself.
     */
    private long nowTime;

    private int messageSize;

    private String phone;

    public List<HomeBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomeBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<HandbookListBean> getHandbookList() {
        return handbookList;
    }

    public void setHandbookList(List<HandbookListBean> handbookList) {
        this.handbookList = handbookList;
    }

    public List<CarInfoBean> getNearCarList() {
        return nearCarList;
    }

    public void setNearCarList(List<CarInfoBean> nearCarList) {
        this.nearCarList = nearCarList;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CarListOrderBean> getTjOrders() {
        return tjOrders;
    }

    public void setTjOrders(List<CarListOrderBean> tjOrders) {
        this.tjOrders = tjOrders;
    }

    public List<CarListOrderBean> getPtOrders() {
        return ptOrders;
    }

    public void setPtOrders(List<CarListOrderBean> ptOrders) {
        this.ptOrders = ptOrders;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public int getMessageSize() {
        return messageSize;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
