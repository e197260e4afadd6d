/*
 * Holds style settings for a top and a bottom section (colours, font families and font sizes,
 * several with separate mobile or tablet sizes) plus an active flag, all as strings that Gson
 * fills from the JSON keys named in each field's annotation. Setters store values as given, while
 * every getter passes its field through MasterActivity.checkStringIsNull before returning it. The
 * object travels between Android components as a Parcelable. writeToParcel writes the 25 fields in
 * a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that sequence.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

/**
 * Every one of the 25 fields is a String, including sizes and the active flag, so any numeric or
 * boolean reading of a value is left to callers.
 */
public class StyleMovieMoreInfo implements Parcelable {
    /**
     * Keys mix underscores and hyphens, as in top_background-color. The annotation value must
     * match the JSON key character for character, or Gson never sets the field and it stays null.
     */
    @SerializedName("top_background-color")private String topBackgroundColor;
    @SerializedName("top_text-color")private String topTextColor;
    @SerializedName("top_featured_on_font-family")private String topFeaturedOnFontFamily;
    @SerializedName("top_featured_on_font-size")private String topFeaturedOnFontSize;
    @SerializedName("top_title_font-family")private String topTitleFontFamily;
    @SerializedName("top_title_font-size")private String topTitleFontSize;
    @SerializedName("top_attributes_font-family")private String topAttributesFontFamily;
    @SerializedName("top_attributes_font-size")private String topAttributesFontSize;
    /**
     * The top section has a separate mobile key only for attribute size. It has no tablet key,
     * unlike the bottom headings.
     */
    @SerializedName("top_attributes_mobile_font-size")private String topAttributesMobileFontSize;
    @SerializedName("top_tagline_font-family")private String topTaglineFontFamily;
    @SerializedName("top_tagline_font-size")private String topTaglineFontSize;
    @SerializedName("top_summary_font-family")private String topSummaryFontFamily;
    @SerializedName("top_summary_font-size")private String topSummaryFontSize;
    @SerializedName("top_crew_name_font-family")private String topCrewNameFontFamily;
    @SerializedName("top_crew_name_font-size")private String topCrewNameFontSize;
    @SerializedName("top_crew_job_font-family")private String topCrewJobFontFamily;
    @SerializedName("top_crew_job_font-size")private String topCrewJobFontSize;
    /**
     * Bottom-section fields start here. Besides background and text colours they carry a focus
     * colour that the top section does not have.
     */
    @SerializedName("bottom_background-color")private String bottomBackgroundColor;
    @SerializedName("bottom_focus-color")private String bottomFocusColor;
    @SerializedName("bottom_text-color")private String bottomTextColor;
    @SerializedName("bottom_headings_font-family")private String bottomHeadingsFontFamily;
    @SerializedName("bottom_headings_font-size")private String bottomHeadingsFontSize;
    /**
     * Mobile and tablet heading sizes sit beside the default bottom_headings_font-size. This class
     * stores all three and never chooses between them.
     */
    @SerializedName("bottom_headings_mobile_font-size")private String bottomHeadingsMobileFontSize;
    @SerializedName("bottom_headings_tablet_font-size")private String bottomHeadingsTabletFontSize;
    /**
     * Kept as a string like every other field; deciding what counts as active is up to callers.
     */
    @SerializedName("active")private String active;

    /**
     * Leaves every field null. Gson can build instances through this constructor, and any key
     * absent from the JSON leaves its field null.
     */
    public StyleMovieMoreInfo() {
    }

    /**
     * Rebuilds an instance by reading 25 values in the same sequence writeToParcel writes them.
     * Reading one out of place shifts every later field into the wrong slot. readValue returns
     * null where a null was written, so unset fields stay null after the round trip.
     */
    public StyleMovieMoreInfo(Parcel in) {
        // The cast holds because writeToParcel only ever writes String or null into each position.
        this.topBackgroundColor = ((String) in.readValue(String.class.getClassLoader()));
        this.topTextColor = ((String) in.readValue(String.class.getClassLoader()));
        this.topFeaturedOnFontFamily = ((String) in.readValue(String.class.getClassLoader()));
        this.topFeaturedOnFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.topTitleFontFamily = ((String) in.readValue(String.class.getClassLoader()));
        this.topTitleFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.topAttributesFontFamily = ((String) in.readValue(String.class.getClassLoader()));
        this.topAttributesFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.topAttributesMobileFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.topTaglineFontFamily = ((String) in.readValue(String.class.getClassLoader()));
        this.topTaglineFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.topSummaryFontFamily = ((String) in.readValue(String.class.getClassLoader()));
        this.topSummaryFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.topCrewNameFontFamily = ((String) in.readValue(String.class.getClassLoader()));
        this.topCrewNameFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.topCrewJobFontFamily = ((String) in.readValue(String.class.getClassLoader()));
        this.topCrewJobFontSize = ((String) in.readValue(String.class.getClassLoader()));
        // Bottom values begin at the eighteenth position, with bottomFocusColor second among them,
        // exactly as writeToParcel orders them.
        this.bottomBackgroundColor = ((String) in.readValue(String.class.getClassLoader()));
        this.bottomFocusColor = ((String) in.readValue(String.class.getClassLoader()));
        this.bottomTextColor = ((String) in.readValue(String.class.getClassLoader()));
        this.bottomHeadingsFontFamily = ((String) in.readValue(String.class.getClassLoader()));
        this.bottomHeadingsFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.bottomHeadingsMobileFontSize = ((String) in.readValue(String.class.getClassLoader()));
        this.bottomHeadingsTabletFontSize = ((String) in.readValue(String.class.getClassLoader()));
        // active is read last, matching its last position in writeToParcel.
        this.active = ((String) in.readValue(String.class.getClassLoader()));
    }

    /**
     * Every getter returns MasterActivity.checkStringIsNull applied to the raw field, so what a
     * caller gets for a missing key is decided by that helper. The raw value, null included, is
     * what toString prints and writeToParcel writes.
     */
    public String getActive() {
        return MasterActivity.checkStringIsNull(active);
    }

    /**
     * Every setter stores its argument as given, null included. No check runs until the matching
     * getter is called.
     */
    public void setActive(String active) {
        this.active = active;
    }

    public String getBottomBackgroundColor() {
        return MasterActivity.checkStringIsNull(bottomBackgroundColor);
    }

    public void setBottomBackgroundColor(String bottomBackgroundColor) {
        this.bottomBackgroundColor = bottomBackgroundColor;
    }

    public String getBottomFocusColor() {
        return MasterActivity.checkStringIsNull(bottomFocusColor);
    }

    public void setBottomFocusColor(String bottomFocusColor) {
        this.bottomFocusColor = bottomFocusColor;
    }

    public String getBottomHeadingsFontFamily() {
        return MasterActivity.checkStringIsNull(bottomHeadingsFontFamily);
    }

    public void setBottomHeadingsFontFamily(String bottomHeadingsFontFamily) {
        this.bottomHeadingsFontFamily = bottomHeadingsFontFamily;
    }

    public String getBottomHeadingsFontSize() {
        return MasterActivity.checkStringIsNull(bottomHeadingsFontSize);
    }

    public void setBottomHeadingsFontSize(String bottomHeadingsFontSize) {
        this.bottomHeadingsFontSize = bottomHeadingsFontSize;
    }

    /**
     * One of three heading sizes; picking the default, mobile or tablet value is done by whoever
     * calls these getters.
     */
    public String getBottomHeadingsMobileFontSize() {
        return MasterActivity.checkStringIsNull(bottomHeadingsMobileFontSize);
    }

    public void setBottomHeadingsMobileFontSize(String bottomHeadingsMobileFontSize) {
        this.bottomHeadingsMobileFontSize = bottomHeadingsMobileFontSize;
    }

    /**
     * Tablet heading size has no counterpart in the top section.
     */
    public String getBottomHeadingsTabletFontSize() {
        return MasterActivity.checkStringIsNull(bottomHeadingsTabletFontSize);
    }

    public void setBottomHeadingsTabletFontSize(String bottomHeadingsTabletFontSize) {
        this.bottomHeadingsTabletFontSize = bottomHeadingsTabletFontSize;
    }

    public String getBottomTextColor() {
        return MasterActivity.checkStringIsNull(bottomTextColor);
    }

    public void setBottomTextColor(String bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public String getTopAttributesFontFamily() {
        return MasterActivity.checkStringIsNull(topAttributesFontFamily);
    }

    public void setTopAttributesFontFamily(String topAttributesFontFamily) {
        this.topAttributesFontFamily = topAttributesFontFamily;
    }

    public String getTopAttributesFontSize() {
        return MasterActivity.checkStringIsNull(topAttributesFontSize);
    }

    public void setTopAttributesFontSize(String topAttributesFontSize) {
        this.topAttributesFontSize = topAttributesFontSize;
    }

    /**
     * Mobile attributes size is stored independently of topAttributesFontSize; neither falls back
     * to the other here.
     */
    public String getTopAttributesMobileFontSize() {
        return MasterActivity.checkStringIsNull(topAttributesMobileFontSize);
    }

    public void setTopAttributesMobileFontSize(String topAttributesMobileFontSize) {
        this.topAttributesMobileFontSize = topAttributesMobileFontSize;
    }

    /**
     * The colour is returned in whatever text form the JSON held. Nothing here parses or validates
     * it.
     */
    public String getTopBackgroundColor() {
        return MasterActivity.checkStringIsNull(topBackgroundColor);
    }

    public void setTopBackgroundColor(String topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public String getTopCrewJobFontFamily() {
        return MasterActivity.checkStringIsNull(topCrewJobFontFamily);
    }

    public void setTopCrewJobFontFamily(String topCrewJobFontFamily) {
        this.topCrewJobFontFamily = topCrewJobFontFamily;
    }


    public String getTopCrewJobFontSize() {
        return MasterActivity.checkStringIsNull(topCrewJobFontSize);
    }

    public void setTopCrewJobFontSize(String topCrewJobFontSize) {
        this.topCrewJobFontSize = topCrewJobFontSize;
    }

    public String getTopCrewNameFontFamily() {
        return MasterActivity.checkStringIsNull(topCrewNameFontFamily);
    }

    public void setTopCrewNameFontFamily(String topCrewNameFontFamily) {
        this.topCrewNameFontFamily = topCrewNameFontFamily;
    }

    public String getTopCrewNameFontSize() {
        return MasterActivity.checkStringIsNull(topCrewNameFontSize);
    }

    public void setTopCrewNameFontSize(String topCrewNameFontSize) {
        this.topCrewNameFontSize = topCrewNameFontSize;
    }

    public String getTopFeaturedOnFontFamily() {
        return MasterActivity.checkStringIsNull(topFeaturedOnFontFamily);
    }

    public void setTopFeaturedOnFontFamily(String topFeaturedOnFontFamily) {
        this.topFeaturedOnFontFamily = topFeaturedOnFontFamily;
    }

    public String getTopFeaturedOnFontSize() {
        return MasterActivity.checkStringIsNull(topFeaturedOnFontSize);
    }

    public void setTopFeaturedOnFontSize(String topFeaturedOnFontSize) {
        this.topFeaturedOnFontSize = topFeaturedOnFontSize;
    }

    public String getTopSummaryFontFamily() {
        return MasterActivity.checkStringIsNull(topSummaryFontFamily);
    }

    public void setTopSummaryFontFamily(String topSummaryFontFamily) {
        this.topSummaryFontFamily = topSummaryFontFamily;
    }

    public String getTopSummaryFontSize() {
        return MasterActivity.checkStringIsNull(topSummaryFontSize);
    }

    public void setTopSummaryFontSize(String topSummaryFontSize) {
        this.topSummaryFontSize = topSummaryFontSize;
    }

    public String getTopTaglineFontFamily() {
        return MasterActivity.checkStringIsNull(topTaglineFontFamily);
    }

    public void setTopTaglineFontFamily(String topTaglineFontFamily) {
        this.topTaglineFontFamily = topTaglineFontFamily;
    }

    public String getTopTaglineFontSize() {
        return MasterActivity.checkStringIsNull(topTaglineFontSize);
    }

    public void setTopTaglineFontSize(String topTaglineFontSize) {
        this.topTaglineFontSize = topTaglineFontSize;
    }

    public String getTopTextColor() {
        return MasterActivity.checkStringIsNull(topTextColor);
    }

    public void setTopTextColor(String topTextColor) {
        this.topTextColor = topTextColor;
    }

    public String getTopTitleFontFamily() {
        return MasterActivity.checkStringIsNull(topTitleFontFamily);
    }

    public void setTopTitleFontFamily(String topTitleFontFamily) {
        this.topTitleFontFamily = topTitleFontFamily;
    }

    public String getTopTitleFontSize() {
        return MasterActivity.checkStringIsNull(topTitleFontSize);
    }

    public void setTopTitleFontSize(String topTitleFontSize) {
        this.topTitleFontSize = topTitleFontSize;
    }

    /**
     * Concatenates raw fields without going through checkStringIsNull, so a null field prints as
     * the text null. bottomFocusColor is listed last here rather than in its declared position,
     * which affects only how log output reads.
     */
    @Override
    public String toString() {
        return "StyleMovieMoreInfo{" +
                "topBackgroundColor='" + topBackgroundColor + '\'' +
                ", topTextColor='" + topTextColor + '\'' +
                ", topFeaturedOnFontFamily='" + topFeaturedOnFontFamily + '\'' +
                ", topFeaturedOnFontSize='" + topFeaturedOnFontSize + '\'' +
                ", topTitleFontFamily='" + topTitleFontFamily + '\'' +
                ", topTitleFontSize='" + topTitleFontSize + '\'' +
                ", topAttributesFontFamily='" + topAttributesFontFamily + '\'' +
                ", topAttributesFontSize='" + topAttributesFontSize + '\'' +
                ", topAttributesMobileFontSize='" + topAttributesMobileFontSize + '\'' +
                ", topTaglineFontFamily='" + topTaglineFontFamily + '\'' +
                ", topTaglineFontSize='" + topTaglineFontSize + '\'' +
                ", topSummaryFontFamily='" + topSummaryFontFamily + '\'' +
                ", topSummaryFontSize='" + topSummaryFontSize + '\'' +
                ", topCrewNameFontFamily='" + topCrewNameFontFamily + '\'' +
                ", topCrewNameFontSize='" + topCrewNameFontSize + '\'' +
                ", topCrewJobFontFamily='" + topCrewJobFontFamily + '\'' +
                ", topCrewJobFontSize='" + topCrewJobFontSize + '\'' +
                ", bottomBackgroundColor='" + bottomBackgroundColor + '\'' +
                ", bottomTextColor='" + bottomTextColor + '\'' +
                ", bottomHeadingsFontFamily='" + bottomHeadingsFontFamily + '\'' +
                ", bottomHeadingsFontSize='" + bottomHeadingsFontSize + '\'' +
                ", bottomHeadingsMobileFontSize='" + bottomHeadingsMobileFontSize + '\'' +
                ", bottomHeadingsTabletFontSize='" + bottomHeadingsTabletFontSize + '\'' +
                ", active='" + active + '\'' +
                ", bottomFocusColor='" + bottomFocusColor + '\'' +
                '}';
    }


    /**
     * Android looks up this static field by name to rebuild parcelled instances. createFromParcel
     * hands the parcel straight to the Parcel constructor.
     */
    public static final Parcelable.Creator<StyleMovieMoreInfo> CREATOR = new Parcelable.Creator<StyleMovieMoreInfo>() {
        public StyleMovieMoreInfo createFromParcel(Parcel in) {
            return new StyleMovieMoreInfo(in);
        }

        // Returns an array of the requested size with every slot null.
        public StyleMovieMoreInfo[] newArray(int size) {
            return new StyleMovieMoreInfo[size];
        }
    };

    /**
     * Zero declares that the parcelled data contains no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each raw field with writeValue, which tags the value's type, so both null and strings
     * round-trip; flags is not consulted. This sequence is the contract with the Parcel
     * constructor. A 26th field appended after active here must also be read after active there,
     * or every read from that point on misaligns.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.topBackgroundColor);
        dest.writeValue(this.topTextColor);
        dest.writeValue(this.topFeaturedOnFontFamily);
        dest.writeValue(this.topFeaturedOnFontSize);
        dest.writeValue(this.topTitleFontFamily);
        dest.writeValue(this.topTitleFontSize);
        dest.writeValue(this.topAttributesFontFamily);
        dest.writeValue(this.topAttributesFontSize);
        dest.writeValue(this.topAttributesMobileFontSize);
        dest.writeValue(this.topTaglineFontFamily);
        dest.writeValue(this.topTaglineFontSize);
        dest.writeValue(this.topSummaryFontFamily);
        dest.writeValue(this.topSummaryFontSize);
        dest.writeValue(this.topCrewNameFontFamily);
        dest.writeValue(this.topCrewNameFontSize);
        dest.writeValue(this.topCrewJobFontFamily);
        dest.writeValue(this.topCrewJobFontSize);
        // Bottom fields follow the 17 top fields: background, focus, text, then the four heading
        // entries.
        dest.writeValue(this.bottomBackgroundColor);
        dest.writeValue(this.bottomFocusColor);
        dest.writeValue(this.bottomTextColor);
        dest.writeValue(this.bottomHeadingsFontFamily);
        dest.writeValue(this.bottomHeadingsFontSize);
        dest.writeValue(this.bottomHeadingsMobileFontSize);
        dest.writeValue(this.bottomHeadingsTabletFontSize);
        // active is the final value; anything written after it must be read after it too.
        dest.writeValue(this.active);
    }

}
