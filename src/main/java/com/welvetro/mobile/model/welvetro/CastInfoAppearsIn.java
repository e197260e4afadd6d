/*
 * One entry in a cast member's list of appearances, holding id, poster path, title and provider
 * from JSON. It travels as a Parcelable element of CastInfoModel's list. Every getter passes its
 * field through MasterActivity.checkStringIsNull. Writing and reading the parcel use the same
 * four-field order, and CastInfoModel relies on this class's CREATOR when it rebuilds its list.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class CastInfoAppearsIn implements Parcelable {

    @SerializedName("id")
    private String id;
    /**
     * The Java name posterPath maps to the snake_case JSON key "poster_path".
     */
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("title")
    private String title;
    @SerializedName("provider")
    private String provider;

    public CastInfoAppearsIn() {

    }

    public String getId() {
        return MasterActivity.checkStringIsNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosterPath() {
        return MasterActivity.checkStringIsNull(posterPath);
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProvider() {
        return MasterActivity.checkStringIsNull(provider);
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Reads id, posterPath, title and provider in the order writeToParcel writes them. A field
     * added to one side but not the other misaligns every later value.
     */
    public CastInfoAppearsIn(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.posterPath = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.provider = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(posterPath);
        dest.writeValue(title);
        dest.writeValue(provider);
    }

    public static final Creator<CastInfoAppearsIn> CREATOR = new Creator<CastInfoAppearsIn>() {
        @Override
        public CastInfoAppearsIn createFromParcel(Parcel in) {
            return new CastInfoAppearsIn(in);
        }

        @Override
        public CastInfoAppearsIn[] newArray(int size) {
            return new CastInfoAppearsIn[size];
        }
    };
}
