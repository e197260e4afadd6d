/*
 * Represents one app category, made of an id, a name and a type, which Gson binds from cat_id,
 * cat_name and cat_type. It travels between components as a Parcelable: the Parcel constructor
 * reads the three strings in the order writeToParcel writes them. Every getter passes its field
 * through MasterActivity.checkStringIsNull. Unlike the app and splash models it defines no
 * toString, so logging it shows only the default object text.
 */
package com.welvetro.mobile.model.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class ApplicationCategoryModel implements Parcelable {

    @SerializedName("cat_id")
    private String catId;
    @SerializedName("cat_name")
    private String catName;
    @SerializedName("cat_type")
    private String catType;

    public ApplicationCategoryModel() {
    }

    /**
     * The read order catId, catName, catType must match writeToParcel. Because all three are plain
     * strings, swapping two lines would silently exchange their values after a round trip instead
     * of failing.
     */
    public ApplicationCategoryModel(Parcel in) {
        catId = (String) in.readValue(String.class.getClassLoader());
        catName = (String) in.readValue(String.class.getClassLoader());
        catType = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<ApplicationCategoryModel> CREATOR = new Creator<ApplicationCategoryModel>() {
        @Override
        public ApplicationCategoryModel createFromParcel(Parcel in) {
            return new ApplicationCategoryModel(in);
        }

        @Override
        public ApplicationCategoryModel[] newArray(int size) {
            return new ApplicationCategoryModel[size];
        }
    };

    public String getCatId() {
        return MasterActivity.checkStringIsNull(catId);
    }

    public String getCatName() {
        return MasterActivity.checkStringIsNull(catName);
    }

    public String getCatType() {
        return MasterActivity.checkStringIsNull(catType);
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(catId);
        dest.writeValue(catName);
        dest.writeValue(catType);
    }
}
