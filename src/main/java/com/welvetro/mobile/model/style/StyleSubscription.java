/*
 * Holds style strings for colors, font settings, an active string, and player border colors and
 * width. Gson fills them from JSON, and they move through a Parcel. writeToParcel and the Parcel
 * constructor handle the same eight fields in the same order with writeValue/readValue. Every
 * getter passes its field through MasterActivity.checkStringIsNull on read, while setters store
 * raw values.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleSubscription implements Parcelable {

    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("text-color")
    private String textColor;

    @SerializedName("font-family")
    private String fontFamily;

    @SerializedName("font-size")
    private String fontSize;

    /**
     * Stored as text; this class does not turn it into a boolean.
     */
    @SerializedName("active")
    private String active;

    /**
     * The normal and focus border colors share one width, playerBorderWidth.
     */
    @SerializedName("player_normal-border-color")
    private String playerNormalBorderColor;

    @SerializedName("player_focus-border-color")
    private String playerFocusBorderColor;

    /**
     * The width is a string like every other field, and it is not checked as a number here.
     */
    @SerializedName("player_border-width")
    private String playerBorderWidth;


    /**
     * This is the public static CREATOR field that Android unmarshalling requires for Parcelable
     * types.
     */
    public static final Creator<StyleSubscription> CREATOR=new Creator<StyleSubscription>(){
        @Override
        public StyleSubscription createFromParcel(Parcel source) {
            return new StyleSubscription(source);
        }

        @Override
        public StyleSubscription[] newArray(int size) {
            return new StyleSubscription[size];
        }
    };

    /**
     * Reads the eight values by position, and the fifth value read becomes active. If a new write
     * were added before active in writeToParcel without a matching read here, the new value would
     * land in active, the old active string would land in playerNormalBorderColor, and the
     * remaining fields would shift by one.
     */
    public StyleSubscription(Parcel source){
        backgroundColor = (String) source.readValue(String.class.getClassLoader());
        textColor = (String) source.readValue(String.class.getClassLoader());
        fontFamily = (String) source.readValue(String.class.getClassLoader());
        fontSize = (String) source.readValue(String.class.getClassLoader());
        active = (String) source.readValue(String.class.getClassLoader());
        playerNormalBorderColor = (String) source.readValue(String.class.getClassLoader());
        playerFocusBorderColor = (String) source.readValue(String.class.getClassLoader());
        playerBorderWidth = (String) source.readValue(String.class.getClassLoader());
    }

    /**
     * Gives Gson or manual code an empty instance; until its setters run, each getter receives a
     * null field.
     */
    public StyleSubscription(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter applies the same read-time check, and none of them reassigns the stored field.
     */
    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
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

    public String getPlayerBorderWidth() {
        return MasterActivity.checkStringIsNull(playerBorderWidth);
    }

    public String getPlayerFocusBorderColor() {
        return MasterActivity.checkStringIsNull(playerFocusBorderColor);
    }

    public String getPlayerNormalBorderColor() {
        return MasterActivity.checkStringIsNull(playerNormalBorderColor);
    }

    public String getTextColor() {
        return MasterActivity.checkStringIsNull(textColor);
    }

    /**
     * Setters accept any string or null and store it unchanged.
     */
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

    public void setPlayerBorderWidth(String playerBorderWidth) {
        this.playerBorderWidth = playerBorderWidth;
    }

    public void setPlayerFocusBorderColor(String playerFocusBorderColor) {
        this.playerFocusBorderColor = playerFocusBorderColor;
    }

    public void setPlayerNormalBorderColor(String playerNormalBorderColor) {
        this.playerNormalBorderColor = playerNormalBorderColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * The write order ends with the three player fields and must stay identical to the
     * constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(textColor);
        dest.writeValue(fontFamily);
        dest.writeValue(fontSize);
        dest.writeValue(active);
        dest.writeValue(playerNormalBorderColor);
        dest.writeValue(playerFocusBorderColor);
        dest.writeValue(playerBorderWidth);
    }
}
