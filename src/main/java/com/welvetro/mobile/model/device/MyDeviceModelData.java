/*
 * Carries one device entry that Gson fills from the profile answer; with no setters, its values
 * come from deserialization, and each key absent from the answer leaves its field null.
 */
package com.welvetro.mobile.model.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One device of the user's account, as the profile lists it. */
public class MyDeviceModelData implements Serializable {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_brand")
    private String deviceBrand;
    @SerializedName("device_active")
    private Boolean deviceActive;
    @SerializedName("updatedAt")
    private String updatedAt;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    /**
     * Null when device_active is absent, so check it before unboxing to a boolean.
     */
    public Boolean getDeviceActive() {
        return deviceActive;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
