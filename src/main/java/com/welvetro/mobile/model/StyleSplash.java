/*
 * Holds the splash screen's styling as four strings: background colour, text colour, logo image
 * and font family. Gson fills them from the JSON keys in the @SerializedName annotations, and
 * Parcel carries them between Android components. A Parcel is read back by position, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The getters
 * route every field through MasterActivity.checkStringIsNull, while toString prints the raw
 * fields.
 */
package com.welvetro.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleSplash implements Parcelable {

    /**
     * The JSON keys mix underscores and hyphens and must match the payload exactly. Gson skips
     * keys it does not know, so a misspelt key only leaves the field null.
     */
    @SerializedName("body_background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("logo_image")
    private String logoImage;
    @SerializedName("font-family")
    private String fontFamily;

    public StyleSplash() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them: background, text, logo, font.
     * readValue gives back a written null as null.
     */
    public StyleSplash(Parcel in) {
        backgroundColor = (String) in.readValue(String.class.getClassLoader());
        textColor = (String) in.readValue(String.class.getClassLoader());
        logoImage = (String) in.readValue(String.class.getClassLoader());
        fontFamily = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild StyleSplash objects and
     * arrays from a Parcel.
     */
    public static final Creator<StyleSplash> CREATOR = new Creator<StyleSplash>() {
        @Override
        public StyleSplash createFromParcel(Parcel in) {
            return new StyleSplash(in);
        }

        @Override
        public StyleSplash[] newArray(int size) {
            return new StyleSplash[size];
        }
    };

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public String getLogoImage() {
        return MasterActivity.checkStringIsNull(logoImage);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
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

    /**
     * Writes the same four fields in the order the Parcel constructor reads them. A field added
     * here must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(logoImage);
        dest.writeValue(fontFamily);
    }

    @Override
    public String toString() {
        return "StyleSplash{" +
                "backgroundColor='" + backgroundColor + '\'' +
                ", textColor='" + textColor + '\'' +
                ", logoImage='" + logoImage + '\'' +
                ", fontFamily='" + fontFamily + '\'' +
                '}';
    }
}
