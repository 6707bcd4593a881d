/*
 * Carries the fields of a payment request and can pass between Android components as a Parcelable.
 * The parcel format is positional, so writeToParcel and the Parcel constructor must handle fields
 * in the same order and with the same read and write types, or later values shift into the wrong
 * fields.
 */
package com.dortanor.estate.model.bean.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiPayInfo implements Parcelable {

    /**
     * Lets Android rebuild single instances and arrays from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ApiPayInfo> CREATOR = new Parcelable.Creator<ApiPayInfo>() {
        @Override
        public ApiPayInfo createFromParcel(Parcel source) {
            return new ApiPayInfo(source);
        }

        @Override
        public ApiPayInfo[] newArray(int size) {
            return new ApiPayInfo[size];
        }
    };

    public String UserId;
    public String BsId;
    /**
     * Starts as the string "0" on a new instance; after a parcel round trip it holds whatever was
     * written, including null.
     */
    public String YfwyNum = "0";
    public int BsMxId;
    public String BsNameString;
    public String OrderMoney;
    public String OrderType;
    /**
     * Defaults to 2 on a new instance; the Parcel constructor overwrites it with the written
     * value.
     */
    public int ClientType = 2;//(1=微信 2=支付宝 3=银联)
    public String GsCode;
    public String GsName;
    public String ZnjMoney;
    public String CqDayNum;

    public ApiPayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserId);
        dest.writeString(this.BsId);
        dest.writeString(this.YfwyNum);
        dest.writeInt(this.BsMxId);
        dest.writeString(this.BsNameString);
        dest.writeString(this.OrderMoney);
        dest.writeString(this.OrderType);
        dest.writeInt(this.ClientType);
        dest.writeString(this.GsCode);
        dest.writeString(this.GsName);
        dest.writeString(this.ZnjMoney);
        dest.writeString(this.CqDayNum);
    }

    /**
     * Reads twelve values in exactly the order writeToParcel writes them, with ints at positions
     * four and eight.
     */
    protected ApiPayInfo(Parcel in) {
        this.UserId = in.readString();
        this.BsId = in.readString();
        this.YfwyNum = in.readString();
        this.BsMxId = in.readInt();
        this.BsNameString = in.readString();
        this.OrderMoney = in.readString();
        this.OrderType = in.readString();
        this.ClientType = in.readInt();
        this.GsCode = in.readString();
        this.GsName = in.readString();
        this.ZnjMoney = in.readString();
        this.CqDayNum = in.readString();
    }
}
