/*
 * Wraps a profile reply made of a status code, extra data, and a list of ResponseObject entries,
 * each holding device entries and per-user settings. Gson maps the JSON keys onto the fields and
 * the nested classes. The Parcelable side writes statusCode, extraData and the list in that order,
 * and the Parcel constructor reads them back in the same order. A field added to one side must be
 * added at the same position on the other.
 */
package com.welvetro.mobile.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyProfileModel implements Parcelable {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("response_object")
    private List<ResponseObject> responseObject = null;

    public MyProfileModel(Parcel in) {
        statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
        extraData = (String) in.readValue(String.class.getClassLoader());
        // readArrayList builds a fresh ArrayList, so a list written as null comes back null here,
        // not empty. ResponseObject's class loader lets the Parcel resolve the element class while
        // reading.
        responseObject = in.readArrayList(ResponseObject.class.getClassLoader());
    }

    public MyProfileModel() {
    }

    /**
     * Android looks up this CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MyProfileModel> CREATOR = new Creator<MyProfileModel>() {
        @Override
        public MyProfileModel createFromParcel(Parcel in) {
            return new MyProfileModel(in);
        }

        @Override
        public MyProfileModel[] newArray(int size) {
            return new MyProfileModel[size];
        }
    };

    public String getExtraData() {
        return extraData;
    }

    public List<ResponseObject> getResponseObject() {
        return responseObject;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setResponseObject(List<ResponseObject> responseObject) {
        this.responseObject = responseObject;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusCode);
        dest.writeValue(extraData);
        // Each ResponseObject goes through writeValue, which falls back to Java serialization
        // because the class implements Serializable rather than Parcelable.
        dest.writeList(responseObject);
    }


    /**
     * One element of "response_object", pairing the "device_data" entries with the "user_data"
     * entries that come with it in the same JSON object.
     */
    public class ResponseObject implements Serializable {

        @SerializedName("device_data")
        private List<MyDeviceModelData> deviceData;
        @SerializedName("user_data")
        private List<UserDatum> userData;

        public List<MyDeviceModelData> getDeviceData() {
            return deviceData;
        }

        public List<UserDatum> getUserData() {
            return userData;
        }

        public void setDeviceData(List<MyDeviceModelData> deviceData) {
            this.deviceData = deviceData;
        }

        public void setUserData(List<UserDatum> userData) {
            this.userData = userData;
        }
    }

    /**
     * Per-user account settings read from "user_data". Boolean and Integer wrappers mean a key
     * missing from the JSON leaves the field null rather than false or 0, so callers must check
     * for null before unboxing.
     */
    public class UserDatum implements Serializable {

        @SerializedName("account_lock")
        private Boolean accountLock;
        @SerializedName("beta_user")
        private Boolean betaUser;
        @SerializedName("get_ads")
        private Boolean getAds;
        @SerializedName("get_messages")
        private Boolean getMessages;
        @SerializedName("max_login_limit")
        private Integer maxLoginLimit;
        @SerializedName("pin")
        private String pin;
        @SerializedName("show_adult")
        private Boolean showAdult;
        @SerializedName("username")
        private String username;


        public Boolean getAccountLock() {
            return accountLock;
        }

        public Boolean getBetaUser() {
            return betaUser;
        }

        /**
         * The getter takes its doubled prefix because the field itself, mapped from "get_ads",
         * already starts with get.
         */
        public Boolean getGetAds() {
            return getAds;
        }

        public Boolean getGetMessages() {
            return getMessages;
        }

        public Integer getMaxLoginLimit() {
            return maxLoginLimit;
        }

        public String getPin() {
            return pin;
        }

        public Boolean getShowAdult() {
            return showAdult;
        }

        public String getUsername() {
            return username;
        }

        public void setAccountLock(Boolean accountLock) {
            this.accountLock = accountLock;
        }

        public void setBetaUser(Boolean betaUser) {
            this.betaUser = betaUser;
        }

        public void setGetAds(Boolean getAds) {
            this.getAds = getAds;
        }

        public void setGetMessages(Boolean getMessages) {
            this.getMessages = getMessages;
        }

        public void setMaxLoginLimit(Integer maxLoginLimit) {
            this.maxLoginLimit = maxLoginLimit;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public void setShowAdult(Boolean showAdult) {
            this.showAdult = showAdult;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
