/*
 * Wraps a favourites screen: screen, dataset and device type strings plus a list of
 * FavoriteMovies, mapped from JSON and passed around as a Parcelable. Its getters return the raw
 * fields without the checkStringIsNull step used by the other models, so any of them may be null.
 * The list is always written to the parcel, with an empty list used in its place when it is null.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MyFavorites implements Parcelable {

    @SerializedName("screen")
    private String screen;
    @SerializedName("dataset")
    private String dataset;
    @SerializedName("device_type")
    private String device_type;
    @SerializedName("favorites")
    private ArrayList<FavoriteMovies> favorites;

    public MyFavorites() {
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public ArrayList<FavoriteMovies> getFavorites() {
        return favorites;
    }

    public void setFavorites(ArrayList<FavoriteMovies> favorites) {
        this.favorites = favorites;
    }

    public MyFavorites(Parcel in) {
        this.screen = ((String) in.readValue((String.class.getClassLoader())));
        this.dataset = ((String) in.readValue((String.class.getClassLoader())));
        this.device_type = ((String) in.readValue((String.class.getClassLoader())));
        // The list is created before readList runs, so the FavoriteMovies elements rebuilt through
        // their CREATOR have a list to be appended to.
        this.favorites = new ArrayList<>();
        in.readList(this.favorites, FavoriteMovies.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        dest.writeValue(dataset);
        dest.writeValue(device_type);
        // A null list is written as an empty one, so after a round trip favorites is an empty
        // ArrayList rather than null. For example, a Gson object without a "favorites" key comes
        // back with a list of size 0.
        dest.writeList((favorites == null) ? new ArrayList<>() : favorites);
    }

    public static final Creator<MyFavorites> CREATOR = new Creator<MyFavorites>() {
        @Override
        public MyFavorites createFromParcel(Parcel in) {
            return new MyFavorites(in);
        }

        @Override
        public MyFavorites[] newArray(int size) {
            return new MyFavorites[size];
        }
    };
}
