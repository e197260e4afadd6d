/*
 * Holds the dialog section of a style configuration, which Gson fills from JSON using the
 * @SerializedName keys rather than the field names. Every getter passes its stored string through
 * MasterActivity.checkStringIsNull, so callers get that method's result instead of the raw field.
 * Setters store values unchanged. The class is not Parcelable and has only the implicit
 * no-argument constructor.
 */
package com.welvetro.mobile.model.style;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleDialog {

    /**
     * The JSON keys mix underscores and hyphens, as in "border-color" beside "focus_border-color".
     * Gson matches them exactly, so a key spelled "border_color" in the JSON would leave
     * borderColor null.
     */
    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("bg_texture")
    private String bgTexture;

    @SerializedName("border-color")
    private String borderColor;

    @SerializedName("focus_border-color")
    private String focusBorderColor;

    @SerializedName("title_color")
    private String titleColor;

    @SerializedName("title_font_size")
    private String titleFontSize;

    @SerializedName("message_color")
    private String messageColor;

    @SerializedName("message_font_size")
    private String messageFontSize;

    @SerializedName("button_normal_color")
    private String buttonNormalColor;

    @SerializedName("button_focus_color")
    private String buttonFocusColor;

    @SerializedName("button_text_color")
    private String buttonTextColor;

    /**
     * Sizes and widths are stored as raw strings, not numbers, so no parsing or range check
     * happens anywhere in this class.
     */
    @SerializedName("button_border_width")
    private String buttonBorderWidth;

    @SerializedName("button_font_size")
    private String buttonFontSize;

    public String getBgColor() {
        // Each getter calls checkStringIsNull on its field. A missing JSON key, which leaves the
        // field null after Gson runs, therefore reaches that method rather than the caller.
        return MasterActivity.checkStringIsNull(this.bgColor);
    }

    public String getBgTexture() {
        return MasterActivity.checkStringIsNull(this.bgTexture);
    }

    public String getBorderColor() {
        return MasterActivity.checkStringIsNull(this.borderColor);
    }

    public String getButtonBorderWidth() {
        return MasterActivity.checkStringIsNull(this.buttonBorderWidth);
    }

    public String getButtonFocusColor() {
        return MasterActivity.checkStringIsNull(this.buttonFocusColor);
    }

    public String getButtonFontSize() {
        return MasterActivity.checkStringIsNull(this.buttonFontSize);
    }

    public String getButtonNormalColor() {
        return MasterActivity.checkStringIsNull(this.buttonNormalColor);
    }

    public String getButtonTextColor() {
        return MasterActivity.checkStringIsNull(this.buttonTextColor);
    }

    public String getFocusBorderColor() {
        return MasterActivity.checkStringIsNull(this.focusBorderColor);
    }

    public String getMessageColor() {
        return MasterActivity.checkStringIsNull(this.messageColor);
    }

    public String getMessageFontSize() {
        return MasterActivity.checkStringIsNull(this.messageFontSize);
    }

    public String getTitleColor() {
        return MasterActivity.checkStringIsNull(this.titleColor);
    }

    public String getTitleFontSize() {
        return MasterActivity.checkStringIsNull(this.titleFontSize);
    }

    /**
     * Setters assign without any check. A null set here is passed to checkStringIsNull the next
     * time the matching getter is called.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgTexture(String bgTexture) {
        this.bgTexture = bgTexture;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setButtonBorderWidth(String buttonBorderWidth) {
        this.buttonBorderWidth = buttonBorderWidth;
    }

    public void setButtonFocusColor(String buttonFocusColor) {
        this.buttonFocusColor = buttonFocusColor;
    }

    public void setButtonFontSize(String buttonFontSize) {
        this.buttonFontSize = buttonFontSize;
    }

    public void setButtonNormalColor(String buttonNormalColor) {
        this.buttonNormalColor = buttonNormalColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setFocusBorderColor(String focusBorderColor) {
        this.focusBorderColor = focusBorderColor;
    }

    public void setMessageColor(String messageColor) {
        this.messageColor = messageColor;
    }

    public void setMessageFontSize(String messageFontSize) {
        this.messageFontSize = messageFontSize;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleFontSize(String titleFontSize) {
        this.titleFontSize = titleFontSize;
    }
}
