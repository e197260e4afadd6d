/*
 * Wraps the channel list answer as Gson maps it (status code, an extra text and the channels), and
 * the list getter guards against a null list.
 */
package com.welvetro.mobile.model.epg;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel list answer: the common envelope with the channels in response_object.
 */
public class ChannelModel {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("response_object")
    private List<ChannelDataModel> channelDataModel = new ArrayList<>();

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * Gson sets the field to null when the answer carries response_object as null. The empty list
     * returned then isn't held by the model, so items added to it are lost.
     */
    public List<ChannelDataModel> getChannelDataModel() {
        return channelDataModel == null ? new ArrayList<>() : channelDataModel;
    }

    @Override
    public String toString() {
        return "ChannelModel{statusCode=" + statusCode + ", extraData='" + extraData + "', channels=" + channelDataModel + '}';
    }
}
