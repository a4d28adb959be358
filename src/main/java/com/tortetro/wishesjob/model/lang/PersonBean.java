/*
 * Name and pkid pair that can be passed through an Android Parcel. writeToParcel writes name and
 * then pkid. The Parcel constructor used by CREATOR and readFromParcel both read the values back
 * in that same order, so a new field must take the same position in all three.
 */
package com.tortetro.wishesjob.model.lang;

import android.os.Parcel;
import android.os.Parcelable;

/*
按人选择
 */
public class PersonBean implements Parcelable {
    public String name;
    public String pkid;

    public PersonBean(String name, String pkid) {
        this.name = name;
        this.pkid = pkid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.pkid);
    }

    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.pkid = source.readString();
    }

    public PersonBean() {
    }

    protected PersonBean(Parcel in) {
        this.name = in.readString();
        this.pkid = in.readString();
    }

    public static final Creator<PersonBean> CREATOR = new Creator<PersonBean>() {
        @Override
        public PersonBean createFromParcel(Parcel source) {
            return new PersonBean(source);
        }

        @Override
        public PersonBean[] newArray(int size) {
            return new PersonBean[size];
        }
    };
}
