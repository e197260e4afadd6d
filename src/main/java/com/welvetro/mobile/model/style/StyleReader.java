/*
 * Holds eight style strings: margin, background and text colors, font family, three font sizes and
 * an active string. They are mapped from JSON by Gson and sent through a Parcel with
 * writeValue/readValue, which tag each value with its type. The Parcel constructor reads the
 * values in the same order writeToParcel writes them. Seven of the getters pass their field
 * through MasterActivity.checkStringIsNull, and getActive returns its field directly.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleReader implements Parcelable {

    @SerializedName("margin")
    private String margin;

    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("text-color")
    private String textColor;

    @SerializedName("font-family")
    private String fontFamily;

    @SerializedName("font-size")
    private String fontSize;

    @SerializedName("mobile_font-size")
    private String  mobileFontSize;

    @SerializedName("tablet_font-size")
    private String  tabletFontSize;

    /**
     * Kept as a string rather than a boolean; this class does not interpret it.
     */
    @SerializedName("active")
    private String active;

    /**
     * This is the public static CREATOR field that Android unmarshalling requires for Parcelable
     * types.
     */
    public static final Creator<StyleReader> CREATOR=new Creator<StyleReader>(){
        @Override
        public StyleReader createFromParcel(Parcel source) {
            return new StyleReader(source);
        }

        @Override
        public StyleReader[] newArray(int size) {
            return new StyleReader[size];
        }
    };

    /**
     * Reads the eight values in write order. readValue returns Object, which is why each result is
     * cast. A null written with writeValue comes back as null.
     */
    public StyleReader(Parcel source){
        margin = (String) source.readValue(String.class.getClassLoader());
        backgroundColor = (String) source.readValue(String.class.getClassLoader());
        textColor = (String) source.readValue(String.class.getClassLoader());
        fontFamily = (String) source.readValue(String.class.getClassLoader());
        fontSize = (String) source.readValue(String.class.getClassLoader());
        mobileFontSize = (String) source.readValue(String.class.getClassLoader());
        tabletFontSize = (String) source.readValue(String.class.getClassLoader());
        active = (String) source.readValue(String.class.getClassLoader());
    }

    /**
     * Gives Gson and callers an empty instance whose fields stay null until they are set.
     */
    public StyleReader(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns active as stored, without the checkStringIsNull call the other getters make, so
     * callers see exactly what Gson or setActive put there.
     */
    public String getActive() {
        return active;
    }

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    public String getFontSize() {
        return MasterActivity.checkStringIsNull(fontSize);
    }

    public String getMargin() {
        return MasterActivity.checkStringIsNull(margin);
    }

    public String getMobileFontSize() {
        return MasterActivity.checkStringIsNull(mobileFontSize);
    }

    public String getTabletFontSize() {
        return MasterActivity.checkStringIsNull(tabletFontSize);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setMobileFontSize(String mobileFontSize) {
        this.mobileFontSize = mobileFontSize;
    }

    public void setTabletFontSize(String tabletFontSize) {
        this.tabletFontSize = tabletFontSize;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Writes margin first and active last; the Parcel constructor depends on this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(margin);
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(mobileFontSize);
        dest.writeValue(tabletFontSize);
        dest.writeValue(active);
    }
}
