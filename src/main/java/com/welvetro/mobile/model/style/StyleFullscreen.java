/*
 * Carries the fullscreen section of the style settings: five strings that Gson fills from the
 * @SerializedName keys. They travel through a Parcel via writeValue and readValue in one fixed
 * order. Every getter, including getActive, returns MasterActivity.checkStringIsNull of its field,
 * and setters store values unchanged.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleFullscreen implements Parcelable {

    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("text-color")
    private String textColor;

    @SerializedName("font-family")
    private String fontFamily;

    @SerializedName("banner_image")
    private String bannerImage;
    
    @SerializedName("active")
    private String active;

    /**
     * The read order mirrors writeToParcel: backgroundColor, textColor, fontFamily, bannerImage,
     * active. Adding a field means inserting it at the same position on both sides.
     */
    public StyleFullscreen(Parcel in) {
        backgroundColor = (String) in.readValue(String.class.getClassLoader());
        textColor = (String) in.readValue(String.class.getClassLoader());
        fontFamily = (String) in.readValue(String.class.getClassLoader());
        bannerImage = (String) in.readValue(String.class.getClassLoader());
        active = (String) in.readValue(String.class.getClassLoader());
    }

    public StyleFullscreen() {}

    /**
     * Android requires this public static CREATOR to rebuild instances. newArray returns an array
     * of the given length filled with null.
     */
    public static final Creator<StyleFullscreen> CREATOR = new Creator<StyleFullscreen>() {
        @Override
        public StyleFullscreen createFromParcel(Parcel in) {
            return new StyleFullscreen(in);
        }

        @Override
        public StyleFullscreen[] newArray(int size) {
            return new StyleFullscreen[size];
        }
    };

    /**
     * Here getActive goes through checkStringIsNull, whereas StyleEPG.getActive returns its field
     * directly. The same stored value is therefore handled differently by the two classes.
     */
    public String getActive() {
        return MasterActivity.checkStringIsNull(this.active);
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(this.backgroundColor);
    }

    public String getBannerImage() {
        return MasterActivity.checkStringIsNull(this.bannerImage);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(this.fontFamily);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(this.textColor);
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type before the string, and readValue needs that tag
        // to decode it. A null field is written as a null tag.
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(bannerImage);
        dest.writeValue(active);
    }
}
