/*
 * Carries the body style settings from JSON, background colour, text colour, font family and focus
 * colour, with Gson matching the hyphenated or underscored keys in the annotations because they
 * cannot be Java names. The four values are written to a Parcel and read back strictly by
 * position, in the order backgroundColor, textColor, fontFamily, focusColor, so adding a field
 * means adding it at the same place in both writeToParcel and the Parcel constructor. All four
 * getters route the stored string through MasterActivity.checkStringIsNull, and setters store
 * their argument unchanged.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleBody implements Parcelable
{

    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    /**
     * This key uses an underscore, not a hyphen like the other three; Gson matches it exactly as
     * written in the annotation.
     */
    @SerializedName("focus_color")
    private String focusColor;
    public final static Parcelable.Creator<StyleBody> CREATOR = new Parcelable.Creator<StyleBody>() {


        @Override
        public StyleBody createFromParcel(Parcel in) {
            return new StyleBody(in);
        }

        @Override
        public StyleBody[] newArray(int size) {
            return (new StyleBody[size]);
        }

    }
            ;

    /**
     * Each readValue call takes the next value in the parcel, so this order is the whole mapping;
     * the parcel carries a type tag for each value but no field name.
     */
    public StyleBody(Parcel in) {
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.fontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.focusColor = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StyleBody() {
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
     * The focusColor
     */
    public String getFocusColor() {
        return MasterActivity.checkStringIsNull(focusColor);
    }

    /**
     *
     * @param focusColor
     * The focus_color
     */
    public void setFocusColor(String focusColor) {
        this.focusColor = focusColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(focusColor);
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
