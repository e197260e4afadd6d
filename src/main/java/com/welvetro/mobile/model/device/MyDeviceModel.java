/*
 * Wraps a server reply with status and error codes, a timestamp, an error text, extra data, and a
 * list of MyDeviceModelData entries under "response_object". Gson fills the fields from JSON.
 * writeToParcel and the Parcel constructor move the same six values through a Parcel in one fixed
 * order, with the list last, so the two methods must stay in step.
 */
package com.welvetro.mobile.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceModel implements Parcelable {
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
    @SerializedName("response_object")
    private List<MyDeviceModelData> responseObject = null;

    public MyDeviceModel(Parcel in) {
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
        timestamp = (Integer) in.readValue(Integer.class.getClassLoader());
        errorDescription = (String) in.readValue(String.class.getClassLoader());
        extraData = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        responseObject = new ArrayList<>();
        // The list is created first because readList only adds to an existing list.
        // MyDeviceModelData's class loader lets each element's class be resolved. A list written
        // as null or empty comes back empty.
        in.readList(responseObject, MyDeviceModelData.class.getClassLoader());
    }

    public MyDeviceModel() {
    }

    /**
     * Android looks up this CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MyDeviceModel> CREATOR = new Creator<MyDeviceModel>() {
        @Override
        public MyDeviceModel createFromParcel(Parcel in) {
            return new MyDeviceModel(in);
        }

        @Override
        public MyDeviceModel[] newArray(int size) {
            return new MyDeviceModel[size];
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

    public List<MyDeviceModelData> getResponseObject() {
        return responseObject;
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

    public void setResponseObject(List<MyDeviceModelData> responseObject) {
        this.responseObject = responseObject;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(errorCode);
        dest.writeValue(timestamp);
        dest.writeValue(errorDescription);
        dest.writeValue(extraData);
        // Each element goes through Parcel.writeValue, so its type must be one that Parcel can
        // write, or writeList throws at runtime.
        dest.writeList(responseObject);

    }
}
