/*
 * Top-level model holding the screen and dataset strings, the favorites_text string, and a list of
 * ApplicationDefaultModel groups. Each group holds favourites, categories and apps. Gson builds
 * the whole tree from nested JSON. The Parcel form nests the same way, since writeList writes each
 * group through its own writeToParcel.
 */
package com.welvetro.mobile.model.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApplicationModel implements Parcelable {

    @SerializedName("screen")
    private String screen;
    @SerializedName("dataset")
    private String dataset;
    @SerializedName("favorites_text")
    private String favoritesText;
    @SerializedName("defaults")
    private List<ApplicationDefaultModel> defaults = null;

    public ApplicationModel() {
    }

    /**
     * The three strings are read before the list, matching writeToParcel. The list reader gets
     * ApplicationDefaultModel's class loader so each group, and the models inside it, can be
     * rebuilt.
     */
    public ApplicationModel(Parcel in) {
        screen = (String) in.readValue(String.class.getClassLoader());
        dataset = (String) in.readValue(String.class.getClassLoader());
        favoritesText = (String) in.readValue(String.class.getClassLoader());
        defaults = in.readArrayList(ApplicationDefaultModel.class.getClassLoader());
    }

    public static final Creator<ApplicationModel> CREATOR = new Creator<ApplicationModel>() {
        @Override
        public ApplicationModel createFromParcel(Parcel in) {
            return new ApplicationModel(in);
        }

        @Override
        public ApplicationModel[] newArray(int size) {
            return new ApplicationModel[size];
        }
    };

    public String getDataset() {
        return MasterActivity.checkStringIsNull(dataset);
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no defaults key.
     */
    public List<ApplicationDefaultModel> getDefaults() {
        return defaults;
    }

    public String getFavoritesText() {
        return MasterActivity.checkStringIsNull(favoritesText);
    }

    public String getScreen() {
        return MasterActivity.checkStringIsNull(screen);
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public void setDefaults(List<ApplicationDefaultModel> defaults) {
        this.defaults = defaults;
    }

    public void setFavoritesText(String favoritesText) {
        this.favoritesText = favoritesText;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList stores the list length and then each group as a Parcelable, so the nested
     * favourites, categories and apps travel along with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        dest.writeValue(dataset);
        dest.writeValue(favoritesText);
        dest.writeList(defaults);
    }
}
