/*
 * Describes one property linked to the user, as returned in lists by
 * RetrofitHelper.getPropertyList. It holds eighteen raw server strings plus one int. It is
 * Parcelable so a chosen property can pass between Android components. writeToParcel emits the
 * nineteen fields in declaration order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.dortanor.estate.model.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPropertyItemBean implements Parcelable {

    public String ZFID;
    public String OWNERID;
    public String OWNERNAME;
    public String Ration;
    public String HTel;
    public String HProvince;
    public String HCity;
    public String XqId;
    public String XqName;
    public String Address;
    public String LgName;
    public String LdId;
    public String DyName;
    public String DyId;
    public String CellName;
    public String CellId;
    /**
     * The only primitive field. It is 0 on a fresh instance and is parcelled with writeInt, unlike
     * the strings around it.
     */
    public int IsDefault;
    public String GsCode;
    public String GsName;

    public UserPropertyItemBean() {
        super();
    }

    /**
     * The Parcelable contract looks up this static CREATOR to rebuild instances and typed arrays.
     */
    public static final Creator<UserPropertyItemBean> CREATOR = new Creator<UserPropertyItemBean>() {
        @Override
        public UserPropertyItemBean createFromParcel(Parcel source) {
            return new UserPropertyItemBean(source);
        }

        @Override
        public UserPropertyItemBean[] newArray(int size) {
            return new UserPropertyItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ZFID);
        dest.writeString(this.OWNERID);
        dest.writeString(this.OWNERNAME);
        dest.writeString(this.Ration);
        dest.writeString(this.HTel);
        dest.writeString(this.HProvince);
        dest.writeString(this.HCity);
        dest.writeString(this.XqId);
        dest.writeString(this.XqName);
        dest.writeString(this.Address);
        dest.writeString(this.LgName);
        dest.writeString(this.LdId);
        dest.writeString(this.DyName);
        dest.writeString(this.DyId);
        dest.writeString(this.CellName);
        dest.writeString(this.CellId);
        // IsDefault is written with writeInt between CellId and GsCode. The reader must call
        // readInt at exactly that point; reading it as a string would misalign GsCode and GsName.
        dest.writeInt(this.IsDefault);
        dest.writeString(this.GsCode);
        dest.writeString(this.GsName);
    }

    /**
     * Mirrors writeToParcel field for field. A renamed, added or reordered field must change in
     * both places together.
     */
    protected UserPropertyItemBean(Parcel in) {
        this.ZFID = in.readString();
        this.OWNERID = in.readString();
        this.OWNERNAME = in.readString();
        this.Ration = in.readString();
        this.HTel = in.readString();
        this.HProvince = in.readString();
        this.HCity = in.readString();
        this.XqId = in.readString();
        this.XqName = in.readString();
        this.Address = in.readString();
        this.LgName = in.readString();
        this.LdId = in.readString();
        this.DyName = in.readString();
        this.DyId = in.readString();
        this.CellName = in.readString();
        this.CellId = in.readString();
        this.IsDefault = in.readInt();
        this.GsCode = in.readString();
        this.GsName = in.readString();
    }
}
