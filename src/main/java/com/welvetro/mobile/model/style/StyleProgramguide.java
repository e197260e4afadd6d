/*
 * Holds the style strings for a timebar group, a channel group, an event group and one wtve field,
 * filled by Gson from JSON keys and passed between Android components as a Parcelable.
 * writeToParcel writes all 27 fields with writeString, and the Parcel constructor reads them back
 * in the same fixed order, so the two lists must change together. Every getter hands its field to
 * MasterActivity.checkStringIsNull when it is read. Setters and both deserialisation paths store
 * values exactly as they arrive.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleProgramguide implements Parcelable {

    @SerializedName("timebar_background")
    private String timebarBackground;

    @SerializedName("timebar_text-color")
    private String timebarTextColor;

    /**
     * The small and large sizes are kept as raw strings and nothing in this class parses them, so
     * their units and format are decided by whoever reads them.
     */
    @SerializedName("timebar_font-size-small")
    private String timebarFontSizeSmall;

    @SerializedName("timebar_font-size-large")
    private String timebarFontSizeLarge;

    /**
     * The mobile and tablet sizes sit beside the small/large pair, and this class does not choose
     * between them.
     */
    @SerializedName("timebar_mobile_font-size")
    private String timebarMobileFontSize;

    @SerializedName("timebar_tablet_font-size")
    private String timebarTabletFontSize;

    @SerializedName("timebar_font-family")
    private String timebarFontFamily;

    @SerializedName("timebar_divider")
    private String timebarDivider;

    /**
     * The channel group mirrors the timebar group field for field, with the same eight key
     * suffixes under the channel_ prefix.
     */
    @SerializedName("channel_background")
    private String channelBackground;

    @SerializedName("channel_text-color")
    private String channelTextColor;

    @SerializedName("channel_font-size-small")
    private String channelFontSizeSmall;

    @SerializedName("channel_font-size-large")
    private String channelFontSizeLarge;

    @SerializedName("channel_mobile_font-size")
    private String channelMobileFontSize;

    @SerializedName("channel_tablet_font-size")
    private String channelTabletFontSize;

    @SerializedName("channel_font-family")
    private String channelFontFamily;

    @SerializedName("channel_divider")
    private String channelDivider;

    /**
     * The event group has separate normal and focus values for background and border, but one text
     * color and one set of font settings shared by both states.
     */
    @SerializedName("event_normal_background")
    private String eventNormalBackground;

    @SerializedName("event_normal_border")
    private String eventNormalBorder;

    @SerializedName("event_focus_background")
    private String eventFocusBackground;

    @SerializedName("event_focus_border")
    private String eventFocusBorder;

    @SerializedName("event_text-color")
    private String eventTextColor;

    @SerializedName("event_font-size-small")
    private String eventFontSizeSmall;

    @SerializedName("event_font-size-large")
    private String eventFontSizeLarge;

    @SerializedName("event_mobile_font-size")
    private String eventMobileFontSize;

    @SerializedName("event_tablet_font-size")
    private String eventTabletFontSize;

    @SerializedName("event_font_family")
    private String eventFontFamily;

    @SerializedName("wtve_background")
    private String wtveBackground;

    /**
     * Rebuilds an instance by reading 27 strings by position, in exactly the order writeToParcel
     * wrote them. The stream holds no names. If one read were dropped here, for example
     * timebarDivider, then channelBackground would receive the divider string and every later
     * field would shift by one.
     */
    public StyleProgramguide(Parcel source){
        timebarBackground = source.readString();
        timebarTextColor = source.readString();
        timebarFontSizeSmall = source.readString();
        timebarFontSizeLarge = source.readString();
        timebarMobileFontSize = source.readString();
        timebarTabletFontSize = source.readString();
        timebarFontFamily = source.readString();
        timebarDivider = source.readString();

        // Reads 9 to 16 are the channel group and match the second block in writeToParcel.
        channelBackground = source.readString();
        channelTextColor = source.readString();
        channelFontSizeSmall = source.readString();
        channelFontSizeLarge = source.readString();
        channelMobileFontSize = source.readString();
        channelTabletFontSize = source.readString();
        channelFontFamily = source.readString();
        channelDivider = source.readString();

        // Reads 17 to 26 are the event group, with the normal pair read before the focus pair.
        eventNormalBackground = source.readString();
        eventNormalBorder = source.readString();
        eventFocusBackground = source.readString();
        eventFocusBorder = source.readString();
        eventTextColor = source.readString();
        eventFontSizeSmall = source.readString();
        eventFontSizeLarge = source.readString();
        eventMobileFontSize = source.readString();
        eventTabletFontSize = source.readString();
        eventFontFamily = source.readString();

        // Read 27 comes last, so this field must also stay last in writeToParcel.
        wtveBackground = source.readString();
    }
    /**
     * Android unmarshalling looks up this public static CREATOR field by name to rebuild single
     * instances and arrays of this class.
     */
    public static final Creator<StyleProgramguide> CREATOR=new Creator<StyleProgramguide>(){

        @Override
        public StyleProgramguide[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the caller fills it.
            return new StyleProgramguide[size];
        }

        @Override
        public StyleProgramguide createFromParcel(Parcel source) {
            return new StyleProgramguide(source);
        }
    };

    /**
     * Zero declares that the parcel holds no file descriptors, which fits because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter passes its field through MasterActivity.checkStringIsNull on every read.
     * Whatever that call does is applied when the value is read and never when it is stored, and
     * the field itself is not reassigned.
     */
    public String getChannelBackground() {
        return MasterActivity.checkStringIsNull(channelBackground);
    }

    public String getChannelDivider() {
        return MasterActivity.checkStringIsNull(channelDivider);
    }

    public String getChannelFontFamily() {
        return MasterActivity.checkStringIsNull(channelFontFamily);
    }

    public String getChannelFontSizeLarge() {
        return MasterActivity.checkStringIsNull(channelFontSizeLarge);
    }

    public String getChannelFontSizeSmall() {
        return MasterActivity.checkStringIsNull(channelFontSizeSmall);
    }

    public String getChannelMobileFontSize() {
        return MasterActivity.checkStringIsNull(channelMobileFontSize);
    }

    public String getChannelTabletFontSize() {
        return MasterActivity.checkStringIsNull(channelTabletFontSize);
    }

    public String getChannelTextColor() {
        return MasterActivity.checkStringIsNull(channelTextColor);
    }

    public String getEventFocusBackground() {
        return MasterActivity.checkStringIsNull(eventFocusBackground);
    }

    public String getEventFocusBorder() {
        return MasterActivity.checkStringIsNull(eventFocusBorder);
    }

    public String getEventFontFamily() {
        return MasterActivity.checkStringIsNull(eventFontFamily);
    }

    public String getEventFontSizeLarge() {
        return MasterActivity.checkStringIsNull(eventFontSizeLarge);
    }

    public String getEventFontSizeSmall() {
        return MasterActivity.checkStringIsNull(eventFontSizeSmall);
    }

    public String getEventMobileFontSize() {
        return MasterActivity.checkStringIsNull(eventMobileFontSize);
    }

    public String getEventNormalBackground() {
        return MasterActivity.checkStringIsNull(eventNormalBackground);
    }

    public String getEventNormalBorder() {
        return MasterActivity.checkStringIsNull(eventNormalBorder);
    }

    public String getEventTabletFontSize() {
        return MasterActivity.checkStringIsNull(eventTabletFontSize);
    }

    public String getEventTextColor() {
        return MasterActivity.checkStringIsNull(eventTextColor);
    }

    /**
     * The timebar getters follow the same read-time pattern as the channel and event getters
     * above.
     */
    public String getTimebarBackground() {
        return MasterActivity.checkStringIsNull(timebarBackground);
    }

    public String getTimebarDivider() {
        return MasterActivity.checkStringIsNull(timebarDivider);
    }

    public String getTimebarFontFamily() {
        return MasterActivity.checkStringIsNull(timebarFontFamily);
    }

    public String getTimebarFontSizeLarge() {
        return MasterActivity.checkStringIsNull(timebarFontSizeLarge);
    }

    public String getTimebarFontSizeSmall() {
        return MasterActivity.checkStringIsNull(timebarFontSizeSmall);
    }

    public String getTimebarMobileFontSize() {
        return MasterActivity.checkStringIsNull(timebarMobileFontSize);
    }

    public String getTimebarTabletFontSize() {
        return MasterActivity.checkStringIsNull(timebarTabletFontSize);
    }

    public String getTimebarTextColor() {
        return MasterActivity.checkStringIsNull(timebarTextColor);
    }

    /**
     * The single field outside the three groups uses the same read-time check.
     */
    public String getWtveBackground() {
        return MasterActivity.checkStringIsNull(wtveBackground);
    }

    /**
     * Setters store the argument as given, including null; any change to the value happens only in
     * the matching getter.
     */
    public void setChannelBackground(String channelBackground) {
        this.channelBackground = channelBackground;
    }

    public void setChannelDivider(String channelDivider) {
        this.channelDivider = channelDivider;
    }

    public void setChannelFontFamily(String channelFontFamily) {
        this.channelFontFamily = channelFontFamily;
    }

    public void setChannelFontSizeLarge(String channelFontSizeLarge) {
        this.channelFontSizeLarge = channelFontSizeLarge;
    }

    public void setChannelFontSizeSmall(String channelFontSizeSmall) {
        this.channelFontSizeSmall = channelFontSizeSmall;
    }

    public void setChannelMobileFontSize(String channelMobileFontSize) {
        this.channelMobileFontSize = channelMobileFontSize;
    }

    public void setChannelTabletFontSize(String channelTabletFontSize) {
        this.channelTabletFontSize = channelTabletFontSize;
    }

    public void setChannelTextColor(String channelTextColor) {
        this.channelTextColor = channelTextColor;
    }

    public void setEventFocusBackground(String eventFocusBackground) {
        this.eventFocusBackground = eventFocusBackground;
    }

    public void setEventFocusBorder(String eventFocusBorder) {
        this.eventFocusBorder = eventFocusBorder;
    }

    public void setEventFontFamily(String eventFontFamily) {
        this.eventFontFamily = eventFontFamily;
    }

    public void setEventFontSizeLarge(String eventFontSizeLarge) {
        this.eventFontSizeLarge = eventFontSizeLarge;
    }

    public void setEventFontSizeSmall(String eventFontSizeSmall) {
        this.eventFontSizeSmall = eventFontSizeSmall;
    }

    public void setEventMobileFontSize(String eventMobileFontSize) {
        this.eventMobileFontSize = eventMobileFontSize;
    }

    public void setEventNormalBackground(String eventNormalBackground) {
        this.eventNormalBackground = eventNormalBackground;
    }

    public void setEventNormalBorder(String eventNormalBorder) {
        this.eventNormalBorder = eventNormalBorder;
    }

    public void setEventTabletFontSize(String eventTabletFontSize) {
        this.eventTabletFontSize = eventTabletFontSize;
    }

    public void setEventTextColor(String eventTextColor) {
        this.eventTextColor = eventTextColor;
    }

    public void setTimebarBackground(String timebarBackground) {
        this.timebarBackground = timebarBackground;
    }

    public void setTimebarDivider(String timebarDivider) {
        this.timebarDivider = timebarDivider;
    }

    public void setTimebarFontFamily(String timebarFontFamily) {
        this.timebarFontFamily = timebarFontFamily;
    }

    public void setTimebarFontSizeLarge(String timebarFontSizeLarge) {
        this.timebarFontSizeLarge = timebarFontSizeLarge;
    }

    public void setTimebarFontSizeSmall(String timebarFontSizeSmall) {
        this.timebarFontSizeSmall = timebarFontSizeSmall;
    }

    public void setTimebarMobileFontSize(String timebarMobileFontSize) {
        this.timebarMobileFontSize = timebarMobileFontSize;
    }

    public void setTimebarTabletFontSize(String timebarTabletFontSize) {
        this.timebarTabletFontSize = timebarTabletFontSize;
    }

    public void setTimebarTextColor(String timebarTextColor) {
        this.timebarTextColor = timebarTextColor;
    }

    public void setWtveBackground(String wtveBackground) {
        this.wtveBackground = wtveBackground;
    }

    /**
     * Writes the 27 fields in the fixed order that the Parcel constructor reads, and ignores
     * flags. writeString accepts null and readString returns it as null, so unset fields survive
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 to 8 are the timebar group.
        dest.writeString(timebarBackground);
        dest.writeString(timebarTextColor);
        dest.writeString(timebarFontSizeSmall);
        dest.writeString(timebarFontSizeLarge);
        dest.writeString(timebarMobileFontSize);
        dest.writeString(timebarTabletFontSize);
        dest.writeString(timebarFontFamily);
        dest.writeString(timebarDivider);

        // Writes 9 to 16 are the channel group. A new field added here needs a read at the same
        // position in the constructor.
        dest.writeString(channelBackground);
        dest.writeString(channelTextColor);
        dest.writeString(channelFontSizeSmall);
        dest.writeString(channelFontSizeLarge);
        dest.writeString(channelMobileFontSize);
        dest.writeString(channelTabletFontSize);
        dest.writeString(channelFontFamily);
        dest.writeString(channelDivider);

        // Writes 17 to 26 are the event group, with normal before focus.
        dest.writeString(eventNormalBackground);
        dest.writeString(eventNormalBorder);
        dest.writeString(eventFocusBackground);
        dest.writeString(eventFocusBorder);
        dest.writeString(eventTextColor);
        dest.writeString(eventFontSizeSmall);
        dest.writeString(eventFontSizeLarge);
        dest.writeString(eventMobileFontSize);
        dest.writeString(eventTabletFontSize);
        dest.writeString(eventFontFamily);

        // Write 27 is the last value, and the constructor also reads it last.
        dest.writeString(wtveBackground);
    }
}
