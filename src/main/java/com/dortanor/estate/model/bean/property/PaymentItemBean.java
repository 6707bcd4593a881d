/*
 * Holds one payable fee line that Gson fills from JSON and that can move between Android
 * components as a Parcelable. The parcel format is positional: writeToParcel writes twenty values
 * and the Parcel constructor reads them back in the same order, with ints at positions two and
 * fourteen. Adding, removing or reordering a field in one method without the other would misalign
 * every later value.
 */
package com.dortanor.estate.model.bean.property;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentItemBean implements Parcelable {

    public String Id;
    public int MxId;
    public String FjId;
    public String UserId;
    public String UserName;
    public String FyType;
    public String FyTitle;
    /**
     * The JSON key is PayMon, but in code the value is read as price; the parcel stores it eighth.
     */
    @SerializedName("PayMon")
    public String price;
    public String YhMon;
    public String OneMon;
    public String JfStartTime;
    public String JfEndTime;
    public String LastTime;
    public int IsPays;
    public String OrderNums;
    public String BsName;
    public String BsTypeId;
    public String ZnjMoney;
    public String CqDayNum;
    public String GsCode;

    /**
     * Public no-argument constructor beside the protected Parcel one; it leaves every field at
     * null or 0 until it is set.
     */
    public PaymentItemBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeInt(this.MxId);
        dest.writeString(this.FjId);
        dest.writeString(this.UserId);
        dest.writeString(this.UserName);
        dest.writeString(this.FyType);
        dest.writeString(this.FyTitle);
        dest.writeString(this.price);
        dest.writeString(this.YhMon);
        dest.writeString(this.OneMon);
        dest.writeString(this.JfStartTime);
        dest.writeString(this.JfEndTime);
        dest.writeString(this.LastTime);
        // IsPays travels as an int, so it must be read back with readInt at the same position.
        dest.writeInt(this.IsPays);
        dest.writeString(this.OrderNums);
        dest.writeString(this.BsName);
        dest.writeString(this.BsTypeId);
        dest.writeString(this.ZnjMoney);
        dest.writeString(this.CqDayNum);
        dest.writeString(this.GsCode);
    }

    protected PaymentItemBean(Parcel in) {
        this.Id = in.readString();
        this.MxId = in.readInt();
        this.FjId = in.readString();
        this.UserId = in.readString();
        this.UserName = in.readString();
        this.FyType = in.readString();
        this.FyTitle = in.readString();
        this.price = in.readString();
        this.YhMon = in.readString();
        this.OneMon = in.readString();
        this.JfStartTime = in.readString();
        this.JfEndTime = in.readString();
        this.LastTime = in.readString();
        this.IsPays = in.readInt();
        this.OrderNums = in.readString();
        this.BsName = in.readString();
        this.BsTypeId = in.readString();
        this.ZnjMoney = in.readString();
        this.CqDayNum = in.readString();
        this.GsCode = in.readString();
    }

    /**
     * Lets Android rebuild single items and item arrays from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<PaymentItemBean> CREATOR = new Parcelable.Creator<PaymentItemBean>() {
        @Override
        public PaymentItemBean createFromParcel(Parcel source) {
            return new PaymentItemBean(source);
        }

        @Override
        public PaymentItemBean[] newArray(int size) {
            return new PaymentItemBean[size];
        }
    };
}
