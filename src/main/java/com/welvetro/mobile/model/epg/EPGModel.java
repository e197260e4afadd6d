/*
 * Carries the EPG response that Gson builds from JSON: a status code, an extra_data string,
 * per-channel event lists in ChannelEPGData and version info in ResponseObjectExtra. It also
 * implements Parcelable, but the Parcel form holds only statusCode and extraData, so an EPGModel
 * sent through a Parcel arrives with both lists null. writeToParcel and the Parcel constructor
 * must keep the same field order, because a Parcel is read back strictly in sequence.
 */
package com.welvetro.mobile.model.epg;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EPGModel implements Parcelable {


    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * the given length, filled with nulls.
     */
    public static final Creator<EPGModel> CREATOR = new Creator<EPGModel>() {
        @Override
        public EPGModel createFromParcel(Parcel parcel) {
            return new EPGModel(parcel);
        }

        @Override
        public EPGModel[] newArray(int i) {
            return new EPGModel[i];
        }
    };
    @SerializedName("response_object")
    private List<ChannelEPGData> channelEPGData = null;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("response_object_extra")
    private List<ResponseObjectExtra> response_object_extra = null;

    public EPGModel() {

    }

    /**
     * Reads in the order writeToParcel writes: a presence byte, then the int only if that byte is
     * non-zero, then the string. For example, statusCode 200 is read as byte 1 followed by 200,
     * while a null statusCode is byte 0 with no int after it.
     */
    public EPGModel(Parcel parcel) {
        if (parcel.readByte() == 0) {
            statusCode = null;
        } else {
            statusCode = parcel.readInt();
        }
        extraData = parcel.readString();
    }

    public List<ChannelEPGData> getChannelEPGData() {
        return channelEPGData;
    }

    public void setChannelEPGData(List<ChannelEPGData> channelEPGData) {
        this.channelEPGData = channelEPGData;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * extraData goes through MasterActivity.checkStringIsNull, unlike the list getters, which can
     * return null.
     */
    public String getExtraData() {
        return MasterActivity.checkStringIsNull(extraData);
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public List<ResponseObjectExtra> getResponse_object_extra() {
        return response_object_extra;
    }

    public void setResponse_object_extra(List<ResponseObjectExtra> response_object_extra) {
        this.response_object_extra = response_object_extra;
    }

    @Override
    public String toString() {
        return "EPGModel{" +
                "statusCode=" + statusCode +
                ", extraData='" + extraData + '\'' +
                ", response_object_extra='" + response_object_extra + '\'' +
                ", channelEPGData=" + channelEPGData +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so the flags value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A marker byte comes first because writeInt cannot carry null; the reader uses it to
        // decide whether an int follows.
        if (statusCode == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(statusCode);
        }
        parcel.writeString(extraData);
    }

    /**
     * Version entry from response_object_extra; unlike its enclosing class it is neither
     * Parcelable nor Serializable.
     */
    public class ResponseObjectExtra {

        @SerializedName("channel_version")
        private String channel_version;

        @SerializedName("epg_version")
        private String epgVersion;

        public String getChannel_version() {
            return MasterActivity.checkStringIsNull(channel_version);
        }

        public String getEpgVersion() {
            return MasterActivity.checkStringIsNull(epgVersion);
        }

        public void setChannel_version(String channel_version) {
            this.channel_version = channel_version;
        }

        public void setEpgVersion(String epgVersion) {
            this.epgVersion = epgVersion;
        }

        @Override
        public String toString() {
            return "ResponseObjectExtra{" +
                    "epgVersion='" + epgVersion + '\'' +
                    ", channel_version='" + channel_version + '\'' +
                    '}';
        }
    }

    /**
     * EPG data for one channel. channel_id and channel_number are primitive ints, so a missing key
     * leaves them 0 rather than null, unlike the boxed Integer fields elsewhere in these models.
     */
    public class ChannelEPGData {

        @SerializedName("channel_id")
        private int channel_id;

        @SerializedName("channel_number")
        private int channel_number;

        public int getChannel_id() {
            return channel_id;
        }

        public int getChannel_number() {
            return channel_number;
        }

        public List<ChannelEvent> getChannelEvents() {
            return channelEvents;
        }

        /**
         * Null when the JSON has no channel_event key.
         */
        @SerializedName("channel_event")
        private List<ChannelEvent> channelEvents;

        public void setChannelEvents(List<ChannelEvent> channelEvents) {
            this.channelEvents = channelEvents;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_number(int channel_number) {
            this.channel_number = channel_number;
        }

        @Override
        public String toString() {
            return "ChannelEPGData{" +
                    "channel_number=" + channel_number +
                    ", channel_id=" + channel_id +
                    ", channelEvents=" + channelEvents +
                    '}';
        }
    }


}
