/*
 * Wraps a single app id that marks a favourite, read from the JSON key app_id and parceled as one
 * string. getAppId passes it through MasterActivity.checkStringIsNull. It uses the same app_id key
 * as ApplicationAppModel but holds nothing else.
 */
package com.welvetro.mobile.model.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class ApplicationFavoriteModel implements Parcelable {

    @SerializedName("app_id")
    private String appId;

    public ApplicationFavoriteModel() {
    }

    /**
     * Reads back the one value writeToParcel wrote; a null id comes back as null.
     */
    public ApplicationFavoriteModel(Parcel in) {
        appId = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<ApplicationFavoriteModel> CREATOR = new Creator<ApplicationFavoriteModel>() {
        @Override
        public ApplicationFavoriteModel createFromParcel(Parcel in) {
            return new ApplicationFavoriteModel(in);
        }

        @Override
        public ApplicationFavoriteModel[] newArray(int size) {
            return new ApplicationFavoriteModel[size];
        }
    };

    public String getAppId() {
        return MasterActivity.checkStringIsNull(appId);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(appId);
    }
}
