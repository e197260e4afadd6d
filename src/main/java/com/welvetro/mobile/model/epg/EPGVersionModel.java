/*
 * Maps the EPG version-check response: error and status codes, an error description, extra data, a
 * timestamp, and a list of ResponseObject entries that hold channel and EPG version strings with
 * their current dates. Every String getter here passes its value through
 * MasterActivity.checkStringIsNull. The numeric fields and the list come back as stored and may be
 * null.
 */
package com.welvetro.mobile.model.epg;

import com.welvetro.mobile.activities.MasterActivity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EPGVersionModel implements Serializable {

    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("error_description")
    private String errorDescription;
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("response_object")
    private List<ResponseObject> responseObject = null;
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * A boxed 32-bit Integer; a JSON number outside the int range makes Gson fail the parse
     * instead of wrapping the value.
     */
    @SerializedName("timestamp")
    private Integer timestamp;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return MasterActivity.checkStringIsNull(errorDescription);
    }

    public String getExtraData() {
        return MasterActivity.checkStringIsNull(extraData);
    }

    public List<ResponseObject> getResponseObject() {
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

    public void setResponseObject(List<ResponseObject> responseObject) {
        this.responseObject = responseObject;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * One version record. setChannelVersionDate pairs with getCurChannelVersionDate, and
     * curVersionDate holds the JSON cur_epg_version_date, the EPG date rather than the channel
     * date.
     */
    public class ResponseObject implements Serializable {

        @SerializedName("channel_version")
        private String channel_version;

        @SerializedName("cur_channel_version_date")
        private String cur_channel_version_date;

        @SerializedName("cur_epg_version_date")
        private String curVersionDate;

        @SerializedName("epg_version")
        private String epgVersion;

        public String getChannelVersion() {
            return MasterActivity.checkStringIsNull(channel_version);
        }

        public String getCurChannelVersionDate() {
            return MasterActivity.checkStringIsNull(cur_channel_version_date);
        }

        public String getCurVersionDate() {
            return MasterActivity.checkStringIsNull(curVersionDate);
        }

        public String getEpgVersion() {
            return MasterActivity.checkStringIsNull(epgVersion);
        }

        public void setChannelVersion(String channel_version) {
            this.channel_version = channel_version;
        }

        public void setChannelVersionDate(String cur_channel_version_date) {
            this.cur_channel_version_date = cur_channel_version_date;
        }

        public void setCurVersionDate(String curVersionDate) {
            this.curVersionDate = curVersionDate;
        }

        public void setEpgVersion(String epgVersion) {
            this.epgVersion = epgVersion;
        }
    }

}
