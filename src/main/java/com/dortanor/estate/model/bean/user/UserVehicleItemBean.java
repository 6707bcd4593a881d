/*
 * Describes one vehicle, as listed by RetrofitHelper.getVehicleList and sent back through
 * controlVehicle. Its six string fields are parcelled in declaration order by writeToParcel and
 * restored by the protected Parcel constructor.
 */
package com.dortanor.estate.model.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserVehicleItemBean implements Parcelable {
    public String Id;
    public String YzId;
    public String CarNum;
    public String Pnum;
    public String CarType;
    public String Marks;

    /**
     * Fills only YzId, CarNum and CarType. Id, Pnum and Marks stay null, and a parcelled copy
     * keeps them null.
     */
    public UserVehicleItemBean(String yzId, String carNum, String carType) {
        YzId = yzId;
        CarNum = carNum;
        CarType = carType;
    }

    public UserVehicleItemBean() {
        super();
    }

    public static final Creator<UserVehicleItemBean> CREATOR = new Creator<UserVehicleItemBean>() {
        @Override
        public UserVehicleItemBean createFromParcel(Parcel source) {
            return new UserVehicleItemBean(source);
        }

        @Override
        public UserVehicleItemBean[] newArray(int size) {
            return new UserVehicleItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout the protected constructor reads back; both must change
        // together.
        dest.writeString(this.Id);
        dest.writeString(this.YzId);
        dest.writeString(this.CarNum);
        dest.writeString(this.Pnum);
        dest.writeString(this.CarType);
        dest.writeString(this.Marks);
    }

    protected UserVehicleItemBean(Parcel in) {
        this.Id = in.readString();
        this.YzId = in.readString();
        this.CarNum = in.readString();
        this.Pnum = in.readString();
        this.CarType = in.readString();
        this.Marks = in.readString();
    }
}
