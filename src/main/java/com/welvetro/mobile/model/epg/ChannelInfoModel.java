/*
 * Holds the channel list response as Gson maps it from JSON. The top level carries a status code
 * and a list of ResponseObject channels. Each channel carries its package list and a
 * StreamDataAll, which splits its streams into HLS, MPEG, SS and Other lists. The nested types are
 * inner (non-static) classes, so each instance is tied to an enclosing ChannelInfoModel, and all
 * of them implement Serializable so the whole tree can be passed as one serialized object. The
 * getters for catchup mode, favorite and subscribed pass the raw value through
 * MasterActivity.checkStringIsNull; every other getter returns its field as stored.
 */
package com.welvetro.mobile.model.epg;

import com.welvetro.mobile.activities.MasterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.StreamData;

public class ChannelInfoModel implements Serializable {
    /**
     * Fixed serial version ID, so serialized forms stay readable only while the class shape stays
     * compatible with the one that wrote them.
     */
    private static final long serialVersionUID = 7911946474398578662L;
    /**
     * Stays null when the JSON has no response_object key, so callers must null-check it before
     * iterating.
     */
    @SerializedName("response_object")
    private List<ResponseObject> responseObject = null;

    /**
     * Boxed, so a missing status_code reads as null rather than 0.
     */
    @SerializedName("status_code")
    private Integer statusCode;


    public List<ResponseObject> getResponseObject() {
        return responseObject;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setResponseObject(List<ResponseObject> responseObject) {
        this.responseObject = responseObject;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }


    /**
     * One entry of a channel's package_data array; the package id is kept as a String exactly as
     * received.
     */
    public class PackageData implements Serializable {

        @SerializedName("package_id")
        private String package_id;

        public String getPackage_id() {
            return package_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        @SerializedName("package_name")
        private String package_name;

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        @Override
        public String toString() {
            return "PackageData{" +
                    "package_id='" + package_id + '\'' +
                    ", package_name='" + package_name + '\'' +
                    '}';
        }
    }



    /**
     * One channel entry. channelId and number are boxed Integers, so they are null when the JSON
     * omits them, and unboxing them into an int without a check throws NullPointerException.
     */
    public class ResponseObject implements Serializable {


        @SerializedName("catchup_mode")
        private String catchupMode;


        @SerializedName("channel_id")
        private Integer channelId;


        @SerializedName("description")
        private String description;

        @SerializedName("epg_map_id")
        private String epgMapId;


        @SerializedName("favorite")
        private String favorite;


        @SerializedName("icon_url")
        private String iconUrl;


        @SerializedName("number")
        private Integer number;


        @SerializedName("title")
        private String title;


        @SerializedName("subscribed")
        private String subscribed;



        /**
         * Null unless the JSON includes package_data.
         */
        @SerializedName("package_data")
        private List<PackageData> packageData = null;


        /**
         * Null unless stream_data_all is present; when it is present, Gson fills the stream lists
         * inside it.
         */
        @SerializedName("stream_data_all")
        private StreamDataAll streamDataAll;


        /**
         * Only catchup mode, favorite and subscribed go through MasterActivity.checkStringIsNull;
         * description, title, epgMapId and iconUrl are returned raw.
         */
        public String getCatchupMode() {
            return MasterActivity.checkStringIsNull(catchupMode);
        }

        public Integer getChannelId() {
            return channelId;
        }

        public String getDescription() {
            return description;
        }

        public String getEpgMapId() {
            return epgMapId;
        }

        public String getFavorite() {
            return MasterActivity.checkStringIsNull(favorite);
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public Integer getNumber() {
            return number;
        }

        public List<PackageData> getPackageData() {
            return packageData;
        }

        public StreamDataAll getStreamDataAll() {
            return streamDataAll;
        }

        public String getSubscribed() {
            return MasterActivity.checkStringIsNull(subscribed);
        }

        public String getTitle() {
            return title;
        }

        public void setCatchupMode(String catchupMode) {
            this.catchupMode = catchupMode;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEpgMapId(String epgMapId) {
            this.epgMapId = epgMapId;
        }

        public void setFavorite(String favorite) {
            this.favorite = favorite;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }

        public void setPackageData(List<PackageData> packageData) {
            this.packageData = packageData;
        }

        public void setStreamDataAll(StreamDataAll streamDataAll) {
            this.streamDataAll = streamDataAll;
        }

        public void setSubscribed(String subscribed) {
            this.subscribed = subscribed;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }

    /**
     * Streams for one channel, grouped under the JSON keys HLS, MPEG, SS and Other. Each list
     * starts empty when built through the constructor. The setters store the given list reference
     * itself, so later changes to that list show up here.
     */
    public class StreamDataAll implements Serializable {

        @SerializedName("HLS")
        private List<StreamData> hlsStreamData = new ArrayList<>();

        @SerializedName("Other")
        private List<StreamData> otherStreamData = new ArrayList<>();

        @SerializedName("MPEG")
        private List<StreamData> mpegStreamData = new ArrayList<>();

        @SerializedName("SS")
        private List<StreamData> smoothStreamStreamData = new ArrayList<>();

        public List<StreamData> getHlsStreamData() {
            return hlsStreamData;
        }

        public List<StreamData> getMpegStreamData() {
            return mpegStreamData;
        }

        public List<StreamData> getOtherStreamData() {
            return otherStreamData;
        }

        public List<StreamData> getSmoothStreamStreamData() {
            return smoothStreamStreamData;
        }

        public void setHlsStreamData(List<StreamData> hlsStreamData) {
            this.hlsStreamData = hlsStreamData;
        }

        public void setMpegStreamData(List<StreamData> mpegStreamData) {
            this.mpegStreamData = mpegStreamData;
        }

        public void setOtherStreamData(List<StreamData> otherStreamData) {
            this.otherStreamData = otherStreamData;
        }

        public void setSmoothStreamStreamData(List<StreamData> smoothStreamStreamData) {
            this.smoothStreamStreamData = smoothStreamStreamData;
        }

        /**
         * Prints the Other list under the label otherStreamStreamData and places it last, after
         * the SS list.
         */
        @Override
        public String toString() {
            return "StreamDataAll{" +
                    "hlsStreamData=" + hlsStreamData +
                    ", mpegStreamData=" + mpegStreamData +
                    ", smoothStreamStreamData=" + smoothStreamStreamData +
                    ", otherStreamStreamData=" + otherStreamData +
                    '}';
        }

    }
}
