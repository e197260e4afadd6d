/*
 * Holds a background color, a text color, a video bandwidth URI string and a title. Gson fills
 * them from JSON, and they move through a Parcel with writeValue/readValue in one fixed order.
 * Three getters pass their field through MasterActivity.checkStringIsNull, and
 * getVideoBandWidthUri returns its field directly.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleSettings implements Parcelable {

    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("text-color")
    private String textColor;

    /**
     * This key mixes an underscore, a hyphen and capital letters. Gson matches it exactly,
     * including case.
     */
    @SerializedName("video_bandwidth-URI")
    private String videoBandWidthUri;

    @SerializedName("title")
    private String title;

    public static final Creator<StyleSettings> CREATOR=new Creator<StyleSettings>(){
        @Override
        public StyleSettings createFromParcel(Parcel source) {
            return new StyleSettings(source);
        }

        @Override
        public StyleSettings[] newArray(int size) {
            return new StyleSettings[size];
        }
    };

    /**
     * Reads backgroundColor, textColor, videoBandWidthUri and then title. If two writes were
     * swapped in writeToParcel, those two fields would swap silently, because all four values are
     * strings and every cast would still succeed.
     */
    public StyleSettings(Parcel source){
        backgroundColor = (String) source.readValue(String.class.getClassLoader());
        textColor = (String) source.readValue(String.class.getClassLoader());
        videoBandWidthUri = (String) source.readValue(String.class.getClassLoader());
        title = (String) source.readValue(String.class.getClassLoader());
    }

    public StyleSettings(){}

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    /**
     * Returns the stored string without calling checkStringIsNull, so a null field is returned as
     * null.
     */
    public String getVideoBandWidthUri() {
        return videoBandWidthUri;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoBandWidthUri(String videoBandWidthUri) {
        this.videoBandWidthUri = videoBandWidthUri;
    }

    /**
     * Ignores flags. Any change to this order must also be made in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(videoBandWidthUri);
        dest.writeValue(title);
    }
}
