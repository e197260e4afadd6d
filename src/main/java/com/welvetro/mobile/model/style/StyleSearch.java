/*
 * Wraps a single active string read from JSON. It is parcelled with writeValue/readValue and read
 * back through MasterActivity.checkStringIsNull in getActive. The empty constructor leaves the
 * field null.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleSearch implements Parcelable {

    @SerializedName("active")
    private String active;
    public static final Creator<StyleSearch> CREATOR=new Creator<StyleSearch>(){
        @Override
        public StyleSearch createFromParcel(Parcel source) {
            return new StyleSearch(source);
        }

        @Override
        public StyleSearch[] newArray(int size) {
            return new StyleSearch[size];
        }
    };

    /**
     * Only one value is in the stream, so the only rule is to read exactly the one value that was
     * written.
     */
    public StyleSearch(Parcel source){
        active = (String) source.readValue(String.class.getClassLoader());
    }

    public StyleSearch(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike StyleReader.getActive, this getter does pass active through checkStringIsNull.
     */
    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public void setActive(String active) {
        this.active = active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(active);
    }
}
