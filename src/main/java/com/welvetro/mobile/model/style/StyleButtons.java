/*
 * Holds button style values parsed by Gson: base colours and font family, three font sizes, border
 * colour and width, a matching set of focus-state values, and separate mobile and tablet font
 * sizes, all as strings. The fourteen fields are flattened into a Parcel by writeToParcel and
 * restored by the Parcel constructor in one fixed sequence, so both methods must list them in the
 * same order. Every getter passes the stored string through MasterActivity.checkStringIsNull, and
 * every setter stores its argument unchanged.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleButtons implements Parcelable
{

    @SerializedName("background-color")
    private String backgroundColor;
    @SerializedName("text-color")
    private String textColor;
    @SerializedName("font-family")
    private String fontFamily;
    /**
     * The JSON keys mix underscores and hyphens, so each must be copied exactly into the
     * annotation; Gson matches on the annotation, not on the Java field name, which drops the
     * separators.
     */
    @SerializedName("small_font-size")
    private String smallfontSize;
    @SerializedName("medium_font-size")
    private String mediumfontSize;
    @SerializedName("large_font-size")
    private String largefontSize;
    @SerializedName("border-color")
    private String borderColor;
    @SerializedName("border-width")
    private String borderWidth;
    /**
     * Focus values form a second set parallel to the base background colour, text colour, font
     * family and border colour; there is no focus counterpart for border width or for any font
     * size.
     */
    @SerializedName("focus_background-color")
    private String focusBackgroundColor;
    @SerializedName("focus_text-color")
    private String focusTextColor;
    @SerializedName("focus_font-family")
    private String focusFontFamily;
    @SerializedName("focus_border-color")
    private String focusBorderColor;
    /**
     * Device-specific sizes sit alongside the small, medium and large sizes; this class stores
     * both kinds and does not choose between them.
     */
    @SerializedName("mobile_font-size")
    private String mobileFontSize;
    @SerializedName("tablet_font-size")
    private String tabletFontSize;
    /**
     * Android looks this creator up by the exact name CREATOR when unparcelling, so it must stay
     * public, static and named that way.
     */
    public final static Parcelable.Creator<StyleButtons> CREATOR = new Parcelable.Creator<StyleButtons>() {


        @Override
        public StyleButtons createFromParcel(Parcel in) {
            return new StyleButtons(in);
        }

        // Returns an array of the requested length whose slots are all null; no StyleButtons is
        // built here.
        @Override
        public StyleButtons[] newArray(int size) {
            return (new StyleButtons[size]);
        }

    }
            ;

    /**
     * Reads the fourteen values in the same order writeToParcel writes them; because every field
     * is a String, a misordered read would not fail but would quietly put one style value into
     * another field.
     */
    public StyleButtons(Parcel in) {
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.fontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.smallfontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.mediumfontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.largefontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.borderColor = ((String) in.readValue((String.class.getClassLoader())));
        this.borderWidth = ((String) in.readValue((String.class.getClassLoader())));
        // The focus fields follow the base and border fields in the parcel, matching the write
        // order from focusBackgroundColor to focusBorderColor.
        this.focusBackgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.focusTextColor = ((String) in.readValue((String.class.getClassLoader())));
        this.focusFontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.focusBorderColor = ((String) in.readValue((String.class.getClassLoader())));
        // The mobile and tablet sizes come last in the parcel; appending a new field after them in
        // both methods keeps every earlier slot where it is.
        this.mobileFontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.tabletFontSize = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Gson builds instances through this no-argument constructor, so any field whose key is
     * missing from the JSON stays null until a setter runs.
     */
    public StyleButtons() {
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
     * The smallfontSize
     */
    public String getSmallfontSize() {
        return MasterActivity.checkStringIsNull(smallfontSize);
    }

    /**
     *
     * @param smallfontSize
     * The small_font-size
     */
    public void setSmallfontSize(String smallfontSize) {
        this.smallfontSize = smallfontSize;
    }

    /**
     *
     * @return
     * The mediumfontSize
     */
    public String getMediumfontSize() {
        return MasterActivity.checkStringIsNull(mediumfontSize);
    }

    /**
     *
     * @param mediumfontSize
     * The medium_font-size
     */
    public void setMediumfontSize(String mediumfontSize) {
        this.mediumfontSize = mediumfontSize;
    }

    /**
     *
     * @return
     * The largefontSize
     */
    public String getLargeFontSize() {
        return MasterActivity.checkStringIsNull(largefontSize);
    }

    /**
     *
     * @param largefontSize
     * The large_font-size
     */
    public void setLargeFontSize(String largefontSize) {
        this.largefontSize = largefontSize;
    }

    /**
     *
     * @return
     * The borderColor
     */
    public String getBorderColor() {
        return MasterActivity.checkStringIsNull(borderColor);
    }

    /**
     *
     * @param borderColor
     * The border-color
     */
    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    /**
     *
     * @return
     * The borderWidth
     */
    public String getBorderWidth() {
        // Border width is returned as the stored string, so any unit handling or number parsing is
        // left to the caller.
        return MasterActivity.checkStringIsNull(borderWidth);
    }

    /**
     *
     * @param borderWidth
     * The border-width
     */
    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     *
     * @return
     * The focusBackgroundColor
     */
    public String getFocusBackgroundColor() {
        // Returns the focus-state background colour, which is stored on its own and not derived
        // from getBackgroundColor.
        return MasterActivity.checkStringIsNull(focusBackgroundColor);
    }

    /**
     *
     * @param focusBackgroundColor
     * The focus_background-color
     */
    public void setFocusBackgroundColor(String focusBackgroundColor) {
        this.focusBackgroundColor = focusBackgroundColor;
    }

    /**
     *
     * @return
     * The focusTextColor
     */
    public String getFocusTextColor() {
        return MasterActivity.checkStringIsNull(focusTextColor);
    }

    /**
     *
     * @param focusTextColor
     * The focus_text-color
     */
    public void setFocusTextColor(String focusTextColor) {
        this.focusTextColor = focusTextColor;
    }

    /**
     *
     * @return
     * The focusFontFamily
     */
    public String getFocusFontFamily() {
        return MasterActivity.checkStringIsNull(focusFontFamily);
    }

    /**
     *
     * @param focusFontFamily
     * The focus_font-family
     */
    public void setFocusFontFamily(String focusFontFamily) {
        this.focusFontFamily = focusFontFamily;
    }

    /**
     *
     * @return
     * The focusBorderColor
     */
    public String getFocusBorderColor() {
        return MasterActivity.checkStringIsNull(focusBorderColor);
    }

    /**
     *
     * @param focusBorderColor
     * The focus_border-color
     */
    public void setFocusBorderColor(String focusBorderColor) {
        this.focusBorderColor = focusBorderColor;
    }

    /**
     *
     * @return
     * The mobileFontSize
     */
    public String getMobileFontSize() {
        return MasterActivity.checkStringIsNull(mobileFontSize);
    }

    /**
     *
     * @param mobileFontSize
     * The mobile_font-size
     */
    public void setMobileFontSize(String mobileFontSize) {
        this.mobileFontSize = mobileFontSize;
    }

    /**
     *
     * @return
     * The tabletFontSize
     */
    public String getTabletFontSize() {
        return MasterActivity.checkStringIsNull(tabletFontSize);
    }

    /**
     *
     * @param tabletFontSize
     * The tablet_font-size
     */
    public void setTabletFontSize(String tabletFontSize) {
        this.tabletFontSize = tabletFontSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout: base colours and font, the three sizes,
        // border values, focus values, then the mobile and tablet sizes.
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(smallfontSize);
        dest.writeValue(mediumfontSize);
        dest.writeValue(largefontSize);
        dest.writeValue(borderColor);
        dest.writeValue(borderWidth);
        dest.writeValue(focusBackgroundColor);
        dest.writeValue(focusTextColor);
        dest.writeValue(focusFontFamily);
        dest.writeValue(focusBorderColor);
        dest.writeValue(mobileFontSize);
        // tabletFontSize is written last, so it is also the last readValue in the Parcel
        // constructor; a new field appended after it must be read after it too.
        dest.writeValue(tabletFontSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
