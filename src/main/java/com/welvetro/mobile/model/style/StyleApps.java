/*
 * Holds two style strings, active and default_poster, that Gson fills from the matching JSON keys
 * and that travel between Android components as a Parcelable. writeToParcel writes active then
 * default_poster, and the Parcel constructor reads them back in that same order; since the parcel
 * stores no field names and both values are strings, swapping either side would put each value
 * into the other field. Both getters pass the stored value through
 * MasterActivity.checkStringIsNull.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleApps implements Parcelable
{

    @SerializedName("active")
    private String active;
    @SerializedName("default_poster")
    private String default_poster;
    public final static Parcelable.Creator<StyleApps> CREATOR = new Parcelable.Creator<StyleApps>() {


        @Override
        public StyleApps createFromParcel(Parcel in) {
            return new StyleApps(in);
        }

        @Override
        public StyleApps[] newArray(int size) {
            return (new StyleApps[size]);
        }

    }
            ;

    public StyleApps(Parcel in) {
        // Order must mirror writeToParcel: active first, default_poster second.
        this.active = ((String) in.readValue((String.class.getClassLoader())));
        this.default_poster = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StyleApps() {
    }

    /**
     *
     * @return
     * The active
     */
    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    /**
     *
     * @param active
     * The active
     */
    public void setActive(String active) {
        this.active = active;
    }

    /**
     *
     * @return
     * The default_poster
     */
    public String getDefault_poster() {
        return MasterActivity.checkStringIsNull(default_poster);
    }

    /**
     *
     * @param default_poster
     * The default_poster
     */
    public void setDefault_poster(String default_poster) {
        this.default_poster = default_poster;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(active);
        dest.writeValue(default_poster);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
