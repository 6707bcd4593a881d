/*
 * Holds one address entry, as returned in lists by RetrofitHelper.getEstateHousing, getBuilding,
 * getUnit and getRoom, and plugs into the sidebar index through IndexAbleEntity and SessionEntity.
 * Gson maps the keys BsId, BsName and Address onto the lower-case fields. pinyin has no
 * SerializedName; setFieldPinyinIndexBy writes it, and getSection derives the group heading from
 * its first character. Indexing is keyed on bsName, which getFieldIndexBy reads and
 * setFieldIndexBy overwrites. All four fields, pinyin included, survive parcelling.
 */
package com.dortanor.estate.model.bean.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dortanor.estate.widgets.sidebar.IndexAbleEntity;
import com.dortanor.estate.widgets.sidebar.SessionEntity;

import java.util.regex.Pattern;

public class UserPropertyAddressItemBean implements Parcelable, IndexAbleEntity, SessionEntity {

    @SerializedName("BsId")
    public String bsId;
    @SerializedName("BsName")
    public String bsName;
    @SerializedName("Address")
    public String address;
    public String pinyin;

    @Override
    public String getFieldIndexBy() {
        return bsName;
    }

    @Override
    public String getSection() {
        // TextUtils.isEmpty covers both null and "", so either case falls into the "#" section.
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        // Only the first character decides the section.
        String s = pinyin.substring(0, 1);
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        // ASCII letters only: "beijing" gives "b", which matches and returns "B". "3ab" or a first
        // letter outside a to z goes to "#" unless it is one of the two characters below.
        if (pattern.matcher(s).matches()){
            return s.toUpperCase();
        } else if (TextUtils.equals(s, "定") || TextUtils.equals(s, "热")) {
            // special sections use the whole pinyin as their title
            return pinyin;
        } else {
            return "#";
        }
    }

    @Override
    public void setFieldIndexBy(String fieldIndexBy) {
        // Writing the index field renames the item, because getFieldIndexBy reads bsName too.
        this.bsName = fieldIndexBy;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    public static final Creator<UserPropertyAddressItemBean> CREATOR = new Creator<UserPropertyAddressItemBean>() {
        @Override
        public UserPropertyAddressItemBean createFromParcel(Parcel source) {
            return new UserPropertyAddressItemBean(source);
        }

        @Override
        public UserPropertyAddressItemBean[] newArray(int size) {
            return new UserPropertyAddressItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order bsId, bsName, address, pinyin must match the Parcel constructor below.
        dest.writeString(this.bsId);
        dest.writeString(this.bsName);
        dest.writeString(this.address);
        dest.writeString(this.pinyin);
    }

    public UserPropertyAddressItemBean() {
    }

    protected UserPropertyAddressItemBean(Parcel in) {
        this.bsId = in.readString();
        this.bsName = in.readString();
        this.address = in.readString();
        this.pinyin = in.readString();
    }
}
