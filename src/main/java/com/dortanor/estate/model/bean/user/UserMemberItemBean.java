/*
 * Holds one entry of the list from RetrofitHelper.getFamilyMemberList, and the same type is sent
 * back through controlFamilyMember. It is Parcelable so it can pass between Android components:
 * writeToParcel flattens the eight string fields, and CREATOR rebuilds an instance through the
 * protected Parcel constructor, which reads them in the same order.
 */
package com.dortanor.estate.model.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMemberItemBean implements Parcelable {
    public String Id;
    public String HouseholderId;
    public String MemberId;
    public String Ration;
    public String MemberName;
    public String MemberTel;
    public String VerifCode;
    public String MemberPic;

    public UserMemberItemBean() {
        super();
    }

    /**
     * The Parcelable contract looks up this static field to recreate single instances and typed
     * arrays.
     */
    public static final Creator<UserMemberItemBean> CREATOR = new Creator<UserMemberItemBean>() {
        @Override
        public UserMemberItemBean createFromParcel(Parcel source) {
            return new UserMemberItemBean(source);
        }

        @Override
        public UserMemberItemBean[] newArray(int size) {
            return new UserMemberItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the Parcel layout. A field added here must be read at the same position
        // in the Parcel constructor, or every later field shifts. Null strings round-trip as null.
        dest.writeString(this.Id);
        dest.writeString(this.HouseholderId);
        dest.writeString(this.MemberId);
        dest.writeString(this.Ration);
        dest.writeString(this.MemberName);
        dest.writeString(this.MemberTel);
        dest.writeString(this.VerifCode);
        dest.writeString(this.MemberPic);
    }

    protected UserMemberItemBean(Parcel in) {
        this.Id = in.readString();
        this.HouseholderId = in.readString();
        this.MemberId = in.readString();
        this.Ration = in.readString();
        this.MemberName = in.readString();
        this.MemberTel = in.readString();
        this.VerifCode = in.readString();
        this.MemberPic = in.readString();
    }
}
