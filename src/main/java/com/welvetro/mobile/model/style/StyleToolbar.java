/*
 * Holds toolbar style values that Gson reads from JSON, with each field bound to a key through
 * @SerializedName, and carries them between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor walk the same seven fields in one fixed order, so they must always be
 * changed together. The getters for background colour, text colour, font family and height pass
 * the raw field through MasterActivity.checkStringIsNull. The font size, tablet height and icon
 * URL are returned as stored and can be null.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleToolbar implements Parcelable {
    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    @SerializedName("font-size")
    private String fontSize;
    @SerializedName("height")
    private String height;
    /**
     * This separate tablet value gets no fallback, unlike getHeight, so it is null when the JSON
     * has no "height_tablet" key.
     */
    @SerializedName("height_tablet")
    private String height_tablet;
    @SerializedName("icon_url")
    private String icon_url;

    public StyleToolbar() {
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * The normalised height is tested for emptiness and replaced by the string "40" when empty.
     * For example, JSON without a "height" key gives "40", while "56" comes back unchanged. The
     * result stays a string.
     */
    public String getHeight() {
        String mHeight = MasterActivity.checkStringIsNull(height);
        if(mHeight.isEmpty()) {
            mHeight = "40";
        }
        return mHeight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight_tablet() {
        return height_tablet;
    }

    public void setHeight_tablet(String height_tablet) {
        this.height_tablet = height_tablet;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. readValue returns null
     * where writeValue wrote a null, so an absent field is still absent after the round trip.
     */
    public StyleToolbar(Parcel in) {
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.fontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.fontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.height = ((String) in.readValue((String.class.getClassLoader())));
        this.height_tablet = ((String) in.readValue((String.class.getClassLoader())));
        this.icon_url = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(height);
        dest.writeValue(height_tablet);
        dest.writeValue(icon_url);
    }

    /**
     * The framework uses this to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<StyleToolbar> CREATOR = new Creator<StyleToolbar>() {
        @Override
        public StyleToolbar createFromParcel(Parcel in) {
            return new StyleToolbar(in);
        }

        @Override
        public StyleToolbar[] newArray(int size) {
            return new StyleToolbar[size];
        }
    };
}
