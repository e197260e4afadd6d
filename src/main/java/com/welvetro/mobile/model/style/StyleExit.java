/*
 * Holds the exit section of the style settings, mapped from JSON by Gson through the
 * @SerializedName keys and passed between components as a Parcelable. Its eight strings go out
 * with writeString and come back with readString in the same order. Each getter passes its field
 * through MasterActivity.checkStringIsNull. The only declared constructor takes a Parcel, so code
 * cannot create an empty instance with new the way it can for the sibling style classes.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleExit implements Parcelable {

    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("text-color")
    private String textColor;

    @SerializedName("font-family")
    private String fontFamily;

    @SerializedName("logo_image")
    private String logoImage;

    /**
     * Keys such as "confirm_font-size" mix an underscore and a hyphen. Gson needs the exact
     * spelling, otherwise the field stays null.
     */
    @SerializedName("confirm_message")
    private String confirmMessage;

    @SerializedName("confirm_font-size")
    private String confirmFontSize;

    @SerializedName("confirm_font-family")
    private String confirmFontFamily;

    @SerializedName("confirm_font-color")
    private String confirmFontColor;

    /**
     * Uses readString rather than readValue, to match writeToParcel's writeString calls. The two
     * forms are not interchangeable, so changing one side alone corrupts every later field. Fields
     * are read in write order, starting with backgroundColor.
     */
    public StyleExit(Parcel in) {
        backgroundColor = in.readString();
        textColor = in.readString();
        fontFamily = in.readString();
        logoImage = in.readString();
        confirmMessage = in.readString();
        confirmFontSize = in.readString();
        confirmFontFamily = in.readString();
        confirmFontColor = in.readString();
    }

    /**
     * CREATOR is the hook Android uses to unparcel this type; it simply calls the Parcel
     * constructor. newArray gives a null-filled array of the requested size.
     */
    public static final Creator<StyleExit> CREATOR = new Creator<StyleExit>() {
        @Override
        public StyleExit createFromParcel(Parcel in) {
            return new StyleExit(in);
        }

        @Override
        public StyleExit[] newArray(int size) {
            return new StyleExit[size];
        }
    };

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(this.backgroundColor);
    }

    public String getConfirmFontColor() {
        return MasterActivity.checkStringIsNull(this.confirmFontColor);
    }

    public String getConfirmFontFamily() {
        return MasterActivity.checkStringIsNull(this.confirmFontFamily);
    }

    public String getConfirmFontSize() {
        return MasterActivity.checkStringIsNull(this.confirmFontSize);
    }

    public String getConfirmMessage() {
        return MasterActivity.checkStringIsNull(this.confirmMessage);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(this.fontFamily);
    }

    public String getLogoImage() {
        return MasterActivity.checkStringIsNull(logoImage);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(this.textColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setConfirmFontColor(String confirmFontColor) {
        this.confirmFontColor = confirmFontColor;
    }

    public void setConfirmFontFamily(String confirmFontFamily) {
        this.confirmFontFamily = confirmFontFamily;
    }

    public void setConfirmFontSize(String confirmFontSize) {
        this.confirmFontSize = confirmFontSize;
    }

    public void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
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
        // writeString also records null, so a null field comes back as null through readString.
        dest.writeString(backgroundColor);
        dest.writeString(textColor);
        dest.writeString(fontFamily);
        dest.writeString(logoImage);
        dest.writeString(confirmMessage);
        dest.writeString(confirmFontSize);
        dest.writeString(confirmFontFamily);
        dest.writeString(confirmFontColor);
    }
}
