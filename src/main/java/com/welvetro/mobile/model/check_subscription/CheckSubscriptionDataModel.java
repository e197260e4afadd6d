/*
 * Holds one subscription record that Gson maps from JSON through the SerializedName keys, and
 * carries it between Android components as a Parcelable. writeToParcel writes the five fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. A field added on one
 * side must be added at the same position on the other.
 */
package com.welvetro.mobile.model.check_subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckSubscriptionDataModel implements Parcelable {

    @SerializedName("package_name")
    private String packageName;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("updatedAt")
    private String updatedAt;
    /**
     * This is a primitive int, so a key missing from the JSON leaves it at 0 rather than null.
     */
    @SerializedName("isActive")
    private int isActive;


    public CheckSubscriptionDataModel(Parcel in) {
        packageName = (String) in.readValue(String.class.getClassLoader());
        startDate = (String) in.readValue(String.class.getClassLoader());
        endDate = (String) in.readValue(String.class.getClassLoader());
        updatedAt = (String) in.readValue(String.class.getClassLoader());
        // writeValue boxed isActive into an Integer, so readValue returns an Integer that this
        // cast unboxes back to int.
        isActive = (int) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson can build the object through this no-arg constructor and then set the fields by
     * reflection.
     */
    public CheckSubscriptionDataModel() {
    }

    /**
     * Android looks up this CREATOR field by name to rebuild single instances and arrays of them
     * from a Parcel.
     */
    public static final Creator<CheckSubscriptionDataModel> CREATOR = new Creator<CheckSubscriptionDataModel>() {
        @Override
        public CheckSubscriptionDataModel createFromParcel(Parcel in) {
            return new CheckSubscriptionDataModel(in);
        }

        @Override
        public CheckSubscriptionDataModel[] newArray(int size) {
            return new CheckSubscriptionDataModel[size];
        }
    };

    public String getEndDate() {
        return endDate;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(packageName);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(updatedAt);
        dest.writeValue(isActive);
    }

}
