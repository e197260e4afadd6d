/*
 * Groups the app-wide style sections (buttons, header, body, loading, toolbar, settings, bottom
 * navigation and dialog) into one object that Gson fills from the matching JSON keys. For
 * parcelling, writeToParcel hands each section to writeValue, and the Parcel constructor reads
 * them back in the same order with readValue, passing each section class's loader. Getters return
 * the section objects themselves, so a caller that changes one changes the state held here.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StyleGlobal implements Parcelable {

    @SerializedName("buttons")
    private StyleButtons buttons;

    @SerializedName("header")
    private StyleHeader header;

    @SerializedName("body")
    private StyleBody body;

    @SerializedName("loading")
    private StyleLoading loading;

    @SerializedName("toolbar")
    private StyleToolbar toolbar;

    @SerializedName("settings")
    private StyleSettings settings;

    /**
     * The field and its accessors, getBottom_nav and setBottom_nav, keep the JSON key's underscore
     * spelling.
     */
    @SerializedName("bottom_nav")
    private StyleBottomNav bottom_nav;

    /**
     * Stored under the JSON key "dialog" but named styleDialog. Renaming the field leaves the Gson
     * mapping unchanged, while editing the annotation changes which key fills it.
     */
    @SerializedName("dialog")
    private StyleDialog styleDialog;

    /**
     * Each read passes the expected section's class loader so readValue can find that class, and
     * the cast then fixes the type. Reading in a different order than writeToParcel would throw a
     * ClassCastException when a non-null section lands in the wrong slot.
     */
    public StyleGlobal(Parcel in) {
        buttons = (StyleButtons) in.readValue(StyleButtons.class.getClassLoader());
        header = (StyleHeader) in.readValue(StyleHeader.class.getClassLoader());
        body = (StyleBody) in.readValue(StyleBody.class.getClassLoader());
        loading = (StyleLoading) in.readValue(StyleLoading.class.getClassLoader());
        toolbar = (StyleToolbar) in.readValue(StyleToolbar.class.getClassLoader());
        settings = (StyleSettings) in.readValue(StyleSettings.class.getClassLoader());
        bottom_nav = (StyleBottomNav) in.readValue(StyleBottomNav.class.getClassLoader());
        styleDialog = (StyleDialog) in.readValue(StyleDialog.class.getClassLoader());
    }

    public StyleGlobal() {}

    public static final Creator<StyleGlobal> CREATOR = new Creator<StyleGlobal>() {
        @Override
        public StyleGlobal createFromParcel(Parcel in) {
            return new StyleGlobal(in);
        }

        @Override
        public StyleGlobal[] newArray(int size) {
            return new StyleGlobal[size];
        }
    };

    /**
     * Section getters return the stored reference with no null check, so a section absent from the
     * JSON comes back as null.
     */
    public StyleBody getBody() {
        return body;
    }

    public StyleBottomNav getBottom_nav() {
        return bottom_nav;
    }

    public StyleButtons getButtons() {
        return buttons;
    }

    public StyleHeader getHeader() {
        return header;
    }

    public StyleLoading getLoading() {
        return loading;
    }

    public StyleSettings getSettings() {
        return settings;
    }

    public StyleDialog getStyleDialog() {
        return styleDialog;
    }

    public StyleToolbar getToolbar() {
        return toolbar;
    }

    public void setBody(StyleBody body) {
        this.body = body;
    }

    public void setBottom_nav(StyleBottomNav bottom_nav) {
        this.bottom_nav = bottom_nav;
    }

    public void setButtons(StyleButtons buttons) {
        this.buttons = buttons;
    }

    public void setHeader(StyleHeader header) {
        this.header = header;
    }

    public void setLoading(StyleLoading loading) {
        this.loading = loading;
    }

    public void setSettings(StyleSettings settings) {
        this.settings = settings;
    }

    public void setStyleDialog(StyleDialog styleDialog) {
        this.styleDialog = styleDialog;
    }

    public void setToolbar(StyleToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(buttons);
        dest.writeValue(header);
        dest.writeValue(body);
        dest.writeValue(loading);
        dest.writeValue(toolbar);
        dest.writeValue(settings);
        dest.writeValue(bottom_nav);
        dest.writeValue(styleDialog);
    }
}
