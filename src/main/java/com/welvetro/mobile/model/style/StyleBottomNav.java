/*
 * Holds bottom navigation style values from JSON: colours, font family, font size, height and two
 * default poster strings, all kept as strings. writeToParcel writes the seven fields in
 * declaration order and the Parcel constructor reads them back in that same order, which is the
 * only thing tying each parcel slot to its field. Only the background colour, text colour and font
 * family getters go through MasterActivity.checkStringIsNull; the other four return the field as
 * stored, which is null when the JSON lacked the key and no setter ran.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleBottomNav implements Parcelable
{

    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    /**
     * Kept as the raw string from JSON; nothing in this class parses it to a number, so callers
     * convert it themselves.
     */
    @SerializedName("font-size")
    private String fontSize;
    @SerializedName("height")
    private String height;
    @SerializedName("app_default_poster")
    private String app_default_poster;
    @SerializedName("yf_default_poster")
    private String yf_default_poster;
    public final static Parcelable.Creator<StyleBottomNav> CREATOR = new Parcelable.Creator<StyleBottomNav>() {


        @Override
        public StyleBottomNav createFromParcel(Parcel in) {
            return new StyleBottomNav(in);
        }

        @Override
        public StyleBottomNav[] newArray(int size) {
            return (new StyleBottomNav[size]);
        }

    }
            ;

    /**
     * Reads seven values in the order writeToParcel wrote them; inserting a field on only one side
     * shifts every later value into the wrong field.
     */
    public StyleBottomNav(Parcel in) {
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.fontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.fontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.height = ((String) in.readValue((String.class.getClassLoader())));
        this.app_default_poster = ((String) in.readValue((String.class.getClassLoader())));
        this.yf_default_poster = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StyleBottomNav() {
    }

    /**
     *
     * @return
     * The backgroundColor
     */
    public String getBackgroundColor() {
        return MasterActivity.checkStringIsNull(backgroundColor);
    }

    /**
     *
     * @param backgroundColor
     * The background-color
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     *
     * @return
     * The textColor
     */
    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    /**
     *
     * @param textColor
     * The text-color
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     *
     * @return
     * The fontFamily
     */
    public String getFontFamily() {
        return MasterActivity.checkStringIsNull(fontFamily);
    }

    /**
     *
     * @param fontFamily
     * The font-family
     */
    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     *
     * @return
     * The fontSize
     */
    public String getFontSize() {
        // Returns the raw field without MasterActivity.checkStringIsNull, so callers must be ready
        // for null here, unlike with the three getters above.
        return fontSize;
    }

    /**
     *
     * @param fontSize
     * The font-size
     */
    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    /**
     *
     * @return
     * The height
     */
    public String getHeight() {
        return height;
    }

    /**
     *
     * @param height
     * The height
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Like getFontSize and getHeight, returns the field unfiltered, so a missing
     * app_default_poster key yields null.
     */
    public String getApp_default_poster() {
        return app_default_poster;
    }

    public void setApp_default_poster(String app_default_poster) {
        this.app_default_poster = app_default_poster;
    }

    public String getYf_default_poster() {
        return yf_default_poster;
    }

    public void setYf_default_poster(String yf_default_poster) {
        this.yf_default_poster = yf_default_poster;
    }

    /**
     * This order defines the parcel layout the Parcel constructor depends on; writeValue tags each
     * value with its type, so null fields are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(height);
        dest.writeValue(app_default_poster);
        dest.writeValue(yf_default_poster);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
