/*
 * Holds two Gson-mapped strings, "active" and a default poster, and lets them travel in a Parcel.
 * Both getters pass the stored value through MasterActivity.checkStringIsNull instead of returning
 * it directly. The parcel reads the two fields back in the same order they were written.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleWelvetro implements Parcelable {
    @SerializedName("active")
    private String active;
    @SerializedName("default_poster")
    private String default_poster;

    /**
     * Gson builds instances through this no-arg constructor, and any field whose key is missing
     * from the JSON stays null.
     */
    public StyleWelvetro() {

    }

    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getDefault_poster() {
        return MasterActivity.checkStringIsNull(default_poster);
    }

    public void setDefault_poster(String default_poster) {
        this.default_poster = default_poster;
    }

    /**
     * The order must mirror writeToParcel, with active first and then default_poster. Swapping
     * either side would load the poster value into active.
     */
    public StyleWelvetro(Parcel in) {
        this.active = ((String) in.readValue((String.class.getClassLoader())));
        this.default_poster = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(active);
        dest.writeValue(default_poster);
    }

    public static final Creator<StyleWelvetro> CREATOR = new Creator<StyleWelvetro>() {
        @Override
        public StyleWelvetro createFromParcel(Parcel in) {
            return new StyleWelvetro(in);
        }

        @Override
        public StyleWelvetro[] newArray(int size) {
            return new StyleWelvetro[size];
        }
    };
}
