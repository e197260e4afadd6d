/*
 * Carries the EPG section of the style settings, filled by Gson from the @SerializedName keys and
 * moved between Android components as a Parcelable. writeToParcel writes the seven strings with
 * writeValue, and the Parcel constructor reads them back with readValue in the same order, so the
 * two lists must stay aligned. Most getters go through MasterActivity.checkStringIsNull, but
 * getActive returns the stored field as is.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleEPG implements Parcelable {

    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("player-border-color")
    private String playerBorderColor;

    @SerializedName("player-border-width")
    private String playerBorderWidth;

    @SerializedName("text-color")
    private String textColor;

    @SerializedName("font-family")
    private String fontFamily;

    @SerializedName("banner_image")
    private String bannerImage;

    @SerializedName("active")
    private String active;

    /**
     * Reads must follow writeToParcel's order exactly. Swapping two reads, say textColor and
     * fontFamily, would silently load each field with the other's value, since both are strings.
     * readValue restores a written null as null.
     */
    public StyleEPG(Parcel in) {
        backgroundColor = (String) in.readValue(String.class.getClassLoader());
        playerBorderColor = (String) in.readValue(String.class.getClassLoader());
        playerBorderWidth = (String) in.readValue(String.class.getClassLoader());
        textColor = (String) in.readValue(String.class.getClassLoader());
        fontFamily = (String) in.readValue(String.class.getClassLoader());
        bannerImage = (String) in.readValue(String.class.getClassLoader());
        active = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Lets code create an empty instance. All fields start null until a setter or Gson fills them.
     */
    public StyleEPG() {}

    /**
     * Android looks up this public static CREATOR to rebuild StyleEPG from a parcel. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<StyleEPG> CREATOR = new Creator<StyleEPG>() {
        @Override
        public StyleEPG createFromParcel(Parcel in) {
            return new StyleEPG(in);
        }

        @Override
        public StyleEPG[] newArray(int size) {
            return new StyleEPG[size];
        }
    };

    /**
     * Unlike the other getters, this returns the raw field. A null left by Gson or read from a
     * parcel reaches the caller as null.
     */
    public String getActive() {
        return active;
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(this.backgroundColor);
    }

    public String getBannerImage() {
        return MasterActivity.checkStringIsNull(bannerImage);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public String getPlayerBorderColor() {
        return MasterActivity.checkStringIsNull(playerBorderColor);
    }

    public String getPlayerBorderWidth() {
        return MasterActivity.checkStringIsNull(playerBorderWidth);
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

    public void setPlayerBorderColor(String playerBorderColor) {
        this.playerBorderColor = playerBorderColor;
    }

    public void setPlayerBorderWidth(String playerBorderWidth) {
        this.playerBorderWidth = playerBorderWidth;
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
        dest.writeValue(backgroundColor);
        dest.writeValue(playerBorderColor);
        dest.writeValue(playerBorderWidth);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(bannerImage);
        dest.writeValue(active);
    }
}
