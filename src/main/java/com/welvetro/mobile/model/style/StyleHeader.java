/*
 * Describes the header section of the style settings: nine layout and text strings, a separate
 * mobile font size, and a list of navigation entries, all filled by Gson from the @SerializedName
 * keys. The strings cross a Parcel through writeValue and readValue, and the navigation list
 * through writeList and readArrayList, in the same field order on both sides. String getters run
 * their field through MasterActivity.checkStringIsNull, while getNavigation hands back the list
 * itself.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StyleHeader implements Parcelable
{

    @SerializedName("height")
    private String height;

    @SerializedName("image-height")
    private String imageHeight;

    @SerializedName("image-width")
    private String imageWidth;

    @SerializedName("image-margin")
    private String imageMargin;

    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("text-color")
    private String textColor;

    @SerializedName("font-family")
    private String fontFamily;

    @SerializedName("font-size")
    private String fontSize;

    @SerializedName("focus-color")
    private String focusColor;

    /**
     * The key "mobile_font-size" is distinct from "font-size" above. The two sizes are stored and
     * returned independently, and getMobileFontSize reads this one.
     */
    @SerializedName("mobile_font-size")
    private String mobile_fontSize;

    /**
     * Explicitly initialized to null, so header JSON without "navigation" leaves the list null.
     * Callers of getNavigation must therefore handle null as well as an empty list.
     */
    @SerializedName("navigation")
    private List<StyleNavigation> navigation = null;

    /**
     * The strings are read first and the list last because writeToParcel writes them in that
     * order. Moving writeList earlier without also moving readArrayList would misread every field.
     */
    public StyleHeader(Parcel in) {
        height = (String) in.readValue(String.class.getClassLoader());
        imageHeight = (String) in.readValue(String.class.getClassLoader());
        imageWidth = (String) in.readValue(String.class.getClassLoader());
        imageMargin = (String) in.readValue(String.class.getClassLoader());
        backgroundColor = (String) in.readValue(String.class.getClassLoader());
        textColor = (String) in.readValue(String.class.getClassLoader());
        fontFamily = (String) in.readValue(String.class.getClassLoader());
        fontSize = (String) in.readValue(String.class.getClassLoader());
        focusColor = (String) in.readValue(String.class.getClassLoader());
        mobile_fontSize = (String) in.readValue(String.class.getClassLoader());
        // yields null when a null list was written, otherwise a new list
        navigation = in.readArrayList(StyleNavigation.class.getClassLoader());
    }

    public StyleHeader() {}

    public static final Creator<StyleHeader> CREATOR = new Creator<StyleHeader>() {
        @Override
        public StyleHeader createFromParcel(Parcel in) {
            return new StyleHeader(in);
        }

        @Override
        public StyleHeader[] newArray(int size) {
            return new StyleHeader[size];
        }
    };

    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(this.backgroundColor);
    }

    public String getFocusColor() {
        return MasterActivity.checkStringIsNull(this.focusColor);
    }

    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(this.fontFamily);
    }

    public String getFontSize() {
        return MasterActivity.checkStringIsNull(this.fontSize);
    }

    public String getHeight() {
        return MasterActivity.checkStringIsNull(this.height);
    }

    public String getImageHeight() {
        return MasterActivity.checkStringIsNull(this.imageHeight);
    }

    public String getImageMargin() {
        return MasterActivity.checkStringIsNull(this.imageMargin);
    }

    public String getImageWidth() {
        return MasterActivity.checkStringIsNull(this.imageWidth);
    }

    public String getMobileFontSize() {
        return MasterActivity.checkStringIsNull(this.mobile_fontSize);
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries changes this header's
     * navigation directly.
     */
    public List<StyleNavigation> getNavigation() {
        return navigation;
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(this.textColor);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFocusColor(String focusColor) {
        this.focusColor = focusColor;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageMargin(String imageMargin) {
        this.imageMargin = imageMargin;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setMobileFontSize(String mobile_fontSize) {
        this.mobile_fontSize = mobile_fontSize;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getNavigation.
     */
    public void setNavigation(List<StyleNavigation> navigation) {
        this.navigation = navigation;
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
        dest.writeValue(height);
        dest.writeValue(imageHeight);
        dest.writeValue(imageWidth);
        dest.writeValue(imageMargin);
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(focusColor);
        dest.writeValue(mobile_fontSize);
        // writeList writes the size and then each element with writeValue, so every
        // StyleNavigation must be a type that Parcel can write. A null list is written as a length
        // of -1.
        dest.writeList(navigation);
    }
}
