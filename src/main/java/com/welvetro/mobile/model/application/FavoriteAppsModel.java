/*
 * Gson-bound model for a favourites payload: screen, dataset, favorites_text, device_type and a
 * list of Favorite entries, each holding one app id. Unlike the other application models it is not
 * Parcelable. Its getters return fields untouched, so any key missing from the JSON reads back as
 * null.
 */
package com.welvetro.mobile.model.application;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FavoriteAppsModel {

    @SerializedName("dataset")
    private String dataset;
    @SerializedName("favorites_text")
    private String favoritesText;
    @SerializedName("screen")
    private String screen;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("favorites")
    private List<Favorite> favorites = null;

    public FavoriteAppsModel() {
    }

    public String getDataset() {
        return dataset;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public String getFavoritesText() {
        return favoritesText;
    }

    public String getScreen() {
        return screen;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    public void setFavoritesText(String favoritesText) {
        this.favoritesText = favoritesText;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    /**
     * Favorite is a non-static inner class, so creating one in code needs an enclosing
     * FavoriteAppsModel instance, as in outer.new Favorite(). Its only field is the app_id value.
     */
    public class Favorite {

        @SerializedName("app_id")
        private String appId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

    }

}
