/*
 * Wraps a server reply made of status and error codes, a timestamp, an error text, extra data, and
 * a list of subscription records under "response_object". Gson fills it from JSON, and it also
 * moves through a Parcel. writeToParcel writes the five scalar fields with writeValue and then the
 * list with writeList. The Parcel constructor reads them back in that same order, so any new field
 * must be written and read at the same position.
 */
package com.welvetro.mobile.model.check_subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckSubscriptionModel implements Parcelable {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("timestamp")
    private Integer timestamp;
    @SerializedName("error_description")
    private String errorDescription;
    @SerializedName("extra_data")
    private String extraData;
    /**
     * This stays null until Gson or the setter assigns it, and the getter and setter expose it
     * under the name responseObject.
     */
    @SerializedName("response_object")
    private List<CheckSubscriptionDataModel> checkSubscriptionDataModel = null;

    public CheckSubscriptionModel(Parcel in) {
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
        timestamp = (Integer) in.readValue(Integer.class.getClassLoader());
        errorDescription = (String) in.readValue(String.class.getClassLoader());
        extraData = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        checkSubscriptionDataModel = new ArrayList<>();
        // The class loader lets the Parcel find CheckSubscriptionDataModel when it rebuilds each
        // element. A list written as null comes back here as an empty list rather than null.
        in.readList(checkSubscriptionDataModel, CheckSubscriptionDataModel.class.getClassLoader());
    }

    public CheckSubscriptionModel() {
    }

    /**
     * Android looks up this CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<CheckSubscriptionModel> CREATOR = new Creator<CheckSubscriptionModel>() {
        @Override
        public CheckSubscriptionModel createFromParcel(Parcel in) {
            return new CheckSubscriptionModel(in);
        }

        @Override
        public CheckSubscriptionModel[] newArray(int size) {
            return new CheckSubscriptionModel[size];
        }
    };

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getExtraData() {
        return extraData;
    }

    public List<CheckSubscriptionDataModel> getResponseObject() {
        // This returns the stored list itself, so any change the caller makes to it shows up in
        // this object.
        return checkSubscriptionDataModel;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setResponseObject(List<CheckSubscriptionDataModel> responseObject) {
        this.checkSubscriptionDataModel = responseObject;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(statusCode);
        dest.writeValue(errorCode);
        dest.writeValue(timestamp);
        dest.writeValue(errorDescription);
        dest.writeValue(extraData);
        // writeList writes the element count and then passes each element through writeValue. For
        // a Parcelable element, writeValue records its class name and its own writeToParcel
        // output.
        dest.writeList(checkSubscriptionDataModel);
    }
}
