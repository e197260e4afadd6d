/*
 * Wraps a single "active" string for the live TV section. Gson fills it, it is parcelled as one
 * writeValue/readValue pair, and getActive returns it through MasterActivity.checkStringIsNull.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleLiveTV implements Parcelable {

    @SerializedName("active")
    private String active;

    /**
     * Reads the one value that writeToParcel writes; a null active comes back as null.
     */
    public StyleLiveTV(Parcel in) {
        active = (String) in.readValue(String.class.getClassLoader());
    }

    public StyleLiveTV() {}

    /**
     * Android rebuilds instances through this CREATOR. newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<StyleLiveTV> CREATOR = new Creator<StyleLiveTV>() {
        @Override
        public StyleLiveTV createFromParcel(Parcel in) {
            return new StyleLiveTV(in);
        }

        @Override
        public StyleLiveTV[] newArray(int size) {
            return new StyleLiveTV[size];
        }
    };

    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public void setActive(String active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(active);
    }
}
