/*
 * Holds one navigation entry (id, title, text margin, image, action and url) as strings that Gson
 * fills from the JSON keys in the annotations, and that Android can pass between components as a
 * Parcelable. Getters return each field through MasterActivity.checkStringIsNull, while setters
 * store raw values. writeToParcel and the Parcel constructor share one fixed six-field sequence.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleNavigation implements Parcelable {
    @SerializedName("id")private String id;
    @SerializedName("title")private String title;
    /**
     * The only hyphenated key in this class; the annotation maps it onto a field name without the
     * hyphen.
     */
    @SerializedName("text-margin")private String textMargin;
    @SerializedName("img")private String img;
    @SerializedName("action")private String action;
    @SerializedName("url")private String url;

    public StyleNavigation() {
    }


    /**
     * Reads the six values back as id, title, textMargin, img, action, url, the sequence
     * writeToParcel uses. Swapping two lines on either side swaps those fields after a round trip.
     */
    public StyleNavigation(Parcel in) {
        this.id = ((String) in.readValue(String.class.getClassLoader()));
        this.title = ((String) in.readValue(String.class.getClassLoader()));
        this.textMargin = ((String) in.readValue(String.class.getClassLoader()));
        this.img = ((String) in.readValue(String.class.getClassLoader()));
        this.action = ((String) in.readValue(String.class.getClassLoader()));
        this.url = ((String) in.readValue(String.class.getClassLoader()));
    }

    public String getAction() {
        return MasterActivity.checkStringIsNull(action);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return MasterActivity.checkStringIsNull(img);
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTextMargin() {
        return MasterActivity.checkStringIsNull(textMargin);
    }

    public void setTextMargin(String textMargin) {
        this.textMargin = textMargin;
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return MasterActivity.checkStringIsNull(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Android rebuilds parcelled entries through this field, and createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<StyleNavigation> CREATOR = new Parcelable.Creator<StyleNavigation>() {
        public StyleNavigation createFromParcel(Parcel in) {
            return new StyleNavigation(in);
        }

        public StyleNavigation[] newArray(int size) {
            return new StyleNavigation[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes raw fields rather than getter results, so a null field is written as null and read
     * back as null; flags is unused.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(textMargin);
        dest.writeValue(img);
        dest.writeValue(action);
        dest.writeValue(url);
    }


}
