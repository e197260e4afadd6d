/*
 * Holds the style of a two-part screen: a top area with background and text colours and separate
 * title and summary fonts, and a bottom area with background, focus and text colours and heading
 * fonts with general, mobile and tablet sizes, plus an active string. Gson fills each field from
 * the key in its annotation, and writeToParcel and the Parcel constructor move the fourteen
 * strings through a Parcel in one fixed order, top fields first, then bottom, then active. Every
 * getter passes the stored value through MasterActivity.checkStringIsNull and every setter stores
 * its argument unchanged.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleCastMoreInfo implements Parcelable
{

    /**
     * Top-area fields; the top_ key prefix separates them from the bottom_ fields below, which
     * repeat similar names for the other area.
     */
    @SerializedName("top_background-color")
    private String topBackgroundColor;
    @SerializedName("top_text-color")
    private String topTextColor;
    @SerializedName("top_title_font-family")
    private String topTitleFontFamily;
    @SerializedName("top_title_font-size")
    private String topTitleFontSize;
    @SerializedName("top_summary_font-family")
    private String topSummaryFontFamily;
    @SerializedName("top_summary_font-size")
    private String topSummaryFontSize;
    /**
     * Bottom-area fields start here; this area has a focus colour, which the top area does not.
     */
    @SerializedName("bottom_background-color")
    private String bottomBackgroundColor;
    @SerializedName("bottom_focus-color")
    private String bottomFocusColor;
    @SerializedName("bottom_text-color")
    private String bottomTextColor;
    @SerializedName("bottom_headings_font-family")
    private String bottomHeadingsFontFamily;
    @SerializedName("bottom_headings_font-size")
    private String bottomHeadingsFontSize;
    /**
     * Mobile and tablet heading sizes are stored next to the general heading size; the class keeps
     * all three and leaves the choice to callers.
     */
    @SerializedName("bottom_headings_mobile_font-size")
    private String bottomHeadingsMobileFontSize;
    @SerializedName("bottom_headings_tablet_font-size")
    private String bottomHeadingsTabletFontSize;
    /**
     * Belongs to neither the top nor the bottom group, and is written to and read from the parcel
     * last.
     */
    @SerializedName("active")
    private String active;
    /**
     * The unqualified Creator type resolves through Parcelable, which the class implements;
     * Android looks this field up by the exact name CREATOR when unparcelling.
     */
    public final static Parcelable.Creator<StyleCastMoreInfo> CREATOR = new Creator<StyleCastMoreInfo>() {


        @Override
        public StyleCastMoreInfo createFromParcel(Parcel in) {
            return new StyleCastMoreInfo(in);
        }

        @Override
        public StyleCastMoreInfo[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; no
            // StyleCastMoreInfo is built here.
            return (new StyleCastMoreInfo[size]);
        }

    }
            ;

    /**
     * Each readValue consumes the next slot written by writeToParcel; because all fourteen are
     * strings, reading in a different order would not throw but would swap values between fields.
     */
    public StyleCastMoreInfo(Parcel in) {
        this.topBackgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.topTextColor = ((String) in.readValue((String.class.getClassLoader())));
        this.topTitleFontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.topTitleFontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.topSummaryFontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.topSummaryFontSize = ((String) in.readValue((String.class.getClassLoader())));
        // The first bottom value is the seventh slot in the parcel, right after topSummaryFontSize
        // in the write order.
        this.bottomBackgroundColor = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomFocusColor = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomTextColor = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomHeadingsFontFamily = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomHeadingsFontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomHeadingsMobileFontSize = ((String) in.readValue((String.class.getClassLoader())));
        this.bottomHeadingsTabletFontSize = ((String) in.readValue((String.class.getClassLoader())));
        // active is read last because writeToParcel writes it last; a new field added to both
        // methods after it keeps the earlier slots where they are.
        this.active = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Gson builds instances through this no-argument constructor, so a key absent from the JSON
     * leaves its field null until a setter runs.
     */
    public StyleCastMoreInfo() {
    }

    /**
     *
     * @return
     * The topBackgroundColor
     */
    public String getTopBackgroundColor() {
        return MasterActivity.checkStringIsNull(topBackgroundColor);
    }

    /**
     *
     * @param topBackgroundColor
     * The top_background-color
     */
    public void setTopBackgroundColor(String topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    /**
     *
     * @return
     * The topTextColor
     */
    public String getTopTextColor() {
        return MasterActivity.checkStringIsNull(topTextColor);
    }

    /**
     *
     * @param topTextColor
     * The top_text-color
     */
    public void setTopTextColor(String topTextColor) {
        this.topTextColor = topTextColor;
    }

    /**
     *
     * @return
     * The topTitleFontFamily
     */
    public String getTopTitleFontFamily() {
        return MasterActivity.checkStringIsNull(topTitleFontFamily);
    }

    /**
     *
     * @param topTitleFontFamily
     * The top_title_font-family
     */
    public void setTopTitleFontFamily(String topTitleFontFamily) {
        this.topTitleFontFamily = topTitleFontFamily;
    }

    /**
     *
     * @return
     * The topTitleFontSize
     */
    public String getTopTitleFontSize() {
        return MasterActivity.checkStringIsNull(topTitleFontSize);
    }

    /**
     *
     * @param topTitleFontSize
     * The top_title_font-size
     */
    public void setTopTitleFontSize(String topTitleFontSize) {
        this.topTitleFontSize = topTitleFontSize;
    }

    /**
     *
     * @return
     * The topSummaryFontFamily
     */
    public String getTopSummaryFontFamily() {
        return MasterActivity.checkStringIsNull(topSummaryFontFamily);
    }

    /**
     *
     * @param topSummaryFontFamily
     * The top_summary_font-family
     */
    public void setTopSummaryFontFamily(String topSummaryFontFamily) {
        this.topSummaryFontFamily = topSummaryFontFamily;
    }

    /**
     *
     * @return
     * The topSummaryFontSize
     */
    public String getTopSummaryFontSize() {
        return MasterActivity.checkStringIsNull(topSummaryFontSize);
    }

    /**
     *
     * @param topSummaryFontSize
     * The top_summary_font-size
     */
    public void setTopSummaryFontSize(String topSummaryFontSize) {
        this.topSummaryFontSize = topSummaryFontSize;
    }

    /**
     *
     * @return
     * The bottomBackgroundColor
     */
    public String getBottomBackgroundColor() {
        return MasterActivity.checkStringIsNull(bottomBackgroundColor);
    }

    /**
     *
     * @param bottomBackgroundColor
     * The bottom_background-color
     */
    public void setBottomBackgroundColor(String bottomBackgroundColor) {
        this.bottomBackgroundColor = bottomBackgroundColor;
    }

    /**
     *
     * @return
     * The bottomFocusColor
     */
    public String getBottomFocusColor() {
        // Returns the bottom area's focus colour; the top area has no focus colour in this class.
        return MasterActivity.checkStringIsNull(bottomFocusColor);
    }

    /**
     *
     * @param bottomFocusColor
     * The bottom_focus-color
     */
    public void setBottomFocusColor(String bottomFocusColor) {
        this.bottomFocusColor = bottomFocusColor;
    }

    /**
     *
     * @return
     * The bottomTextColor
     */
    public String getBottomTextColor() {
        return MasterActivity.checkStringIsNull(bottomTextColor);
    }

    /**
     *
     * @param bottomTextColor
     * The bottom_text-color
     */
    public void setBottomTextColor(String bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    /**
     *
     * @return
     * The bottomHeadingsFontFamily
     */
    public String getBottomHeadingsFontFamily() {
        return MasterActivity.checkStringIsNull(bottomHeadingsFontFamily);
    }

    /**
     *
     * @param bottomHeadingsFontFamily
     * The bottom_headings_font-family
     */
    public void setBottomHeadingsFontFamily(String bottomHeadingsFontFamily) {
        this.bottomHeadingsFontFamily = bottomHeadingsFontFamily;
    }

    /**
     *
     * @return
     * The bottomHeadingsFontSize
     */
    public String getBottomHeadingsFontSize() {
        return MasterActivity.checkStringIsNull(bottomHeadingsFontSize);
    }

    /**
     *
     * @param bottomHeadingsFontSize
     * The bottom_headings_font-size
     */
    public void setBottomHeadingsFontSize(String bottomHeadingsFontSize) {
        this.bottomHeadingsFontSize = bottomHeadingsFontSize;
    }

    /**
     *
     * @return
     * The bottomHeadingsMobileFontSize
     */
    public String getBottomHeadingsMobileFontSize() {
        // Returns the mobile heading size as stored; nothing here compares it with
        // getBottomHeadingsFontSize or getBottomHeadingsTabletFontSize.
        return MasterActivity.checkStringIsNull(bottomHeadingsMobileFontSize);
    }

    /**
     *
     * @param bottomHeadingsMobileFontSize
     * The bottom_headings_mobile_font-size
     */
    public void setBottomHeadingsMobileFontSize(String bottomHeadingsMobileFontSize) {
        this.bottomHeadingsMobileFontSize = bottomHeadingsMobileFontSize;
    }

    /**
     *
     * @return
     * The bottomHeadingsTabletFontSize
     */
    public String getBottomHeadingsTabletFontSize() {
        return MasterActivity.checkStringIsNull(bottomHeadingsTabletFontSize);
    }

    /**
     *
     * @param bottomHeadingsTabletFontSize
     * The bottom_headings_tablet_font-size
     */
    public void setBottomHeadingsTabletFontSize(String bottomHeadingsTabletFontSize) {
        this.bottomHeadingsTabletFontSize = bottomHeadingsTabletFontSize;
    }

    public String getActive() {
        // Like the style getters, this routes the value through MasterActivity.checkStringIsNull;
        // the class itself never reads or interprets active.
        return MasterActivity.checkStringIsNull(active);
    }

    public void setActive(String active) {
        this.active = active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is top colours, top title font, top summary font, bottom colours, bottom
        // heading font and its three sizes, then active; the Parcel constructor must read in this
        // same order.
        dest.writeValue(topBackgroundColor);
        dest.writeValue(topTextColor);
        dest.writeValue(topTitleFontFamily);
        dest.writeValue(topTitleFontSize);
        dest.writeValue(topSummaryFontFamily);
        dest.writeValue(topSummaryFontSize);
        dest.writeValue(bottomBackgroundColor);
        dest.writeValue(bottomFocusColor);
        dest.writeValue(bottomTextColor);
        dest.writeValue(bottomHeadingsFontFamily);
        dest.writeValue(bottomHeadingsFontSize);
        dest.writeValue(bottomHeadingsMobileFontSize);
        dest.writeValue(bottomHeadingsTabletFontSize);
        // writeValue tags each value with its type, so a null active is written and read back as
        // null instead of failing.
        dest.writeValue(active);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
