/*
 * Groups one set of defaults as three lists that Gson fills from the favorites, categories and
 * apps keys. writeList parcels each list whole and readArrayList rebuilds it, with every element
 * written and read as a Parcelable of its own model class. The getters return the stored lists
 * themselves, so callers share them and any change they make is seen here.
 */
package com.welvetro.mobile.model.application;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApplicationDefaultModel implements Parcelable {

    /**
     * Starts as null and stays null when the JSON omits the key, so callers must check it before
     * iterating.
     */
    @SerializedName("favorites")
    private List<ApplicationFavoriteModel> favorites = null;
    @SerializedName("categories")
    private List<ApplicationCategoryModel> categories = null;
    @SerializedName("apps")
    private List<ApplicationAppModel> apps = null;

    public ApplicationDefaultModel() {
    }

    /**
     * Each list is read with its element class's loader so the Parcelable elements inside can be
     * rebuilt. The order favorites, categories, apps must match writeToParcel, and a list written
     * as null comes back as null.
     */
    public ApplicationDefaultModel(Parcel in) {
        favorites = in.readArrayList(ApplicationFavoriteModel.class.getClassLoader());
        categories = in.readArrayList(ApplicationCategoryModel.class.getClassLoader());
        apps = in.readArrayList(ApplicationAppModel.class.getClassLoader());
    }

    public static final Creator<ApplicationDefaultModel> CREATOR = new Creator<ApplicationDefaultModel>() {
        @Override
        public ApplicationDefaultModel createFromParcel(Parcel in) {
            return new ApplicationDefaultModel(in);
        }

        @Override
        public ApplicationDefaultModel[] newArray(int size) {
            return new ApplicationDefaultModel[size];
        }
    };

    public List<ApplicationAppModel> getApps() {
        return apps;
    }

    public List<ApplicationCategoryModel> getCategories() {
        return categories;
    }

    public List<ApplicationFavoriteModel> getFavorites() {
        return favorites;
    }

    public void setApps(List<ApplicationAppModel> apps) {
        this.apps = apps;
    }

    public void setCategories(List<ApplicationCategoryModel> categories) {
        this.categories = categories;
    }

    public void setFavorites(List<ApplicationFavoriteModel> favorites) {
        this.favorites = favorites;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(favorites);
        dest.writeList(categories);
        dest.writeList(apps);
    }
}
