/*
 * Holds one channel as parsed by Gson from the keys in the SerializedName annotations, together
 * with its program events, stream variants and packages, and passes it between Android components
 * as a Parcelable. Most string getters pass the raw field through MasterActivity.checkStringIsNull
 * before returning it, while the setters store values unchanged. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order; stream data, package data and
 * setPlayerIndex are not part of that parcel. toChannelMaster copies the record into a
 * ChannelMaster and turns the flag strings into booleans.
 */
package com.welvetro.mobile.model.epg;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelMaster;
import unnamed.StreamData;
import com.google.gson.annotations.SerializedName;

public class ChannelDataModel implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel by delegating to the Parcel
     * constructor; newArray only allocates an array of null slots.
     */
    public static final Creator<ChannelDataModel> CREATOR = new Creator<ChannelDataModel>() {
        @Override
        public ChannelDataModel createFromParcel(Parcel in) {
            return new ChannelDataModel(in);
        }

        @Override
        public ChannelDataModel[] newArray(int size) {
            return new ChannelDataModel[size];
        }
    };
    @SerializedName("number")
    private Integer channelNumber;
    @SerializedName("title")
    private String channelName;
    @SerializedName("channel_id")
    private Integer channelId;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("playback_url")
    private String playbackUrl;
    /**
     * Starts as an empty list, so a record whose JSON has no channel_event key still yields a
     * list; the Parcel constructor replaces it with the unparcelled events.
     */
    @SerializedName("channel_event")
    private List<ChannelEvent> channelEvent = new ArrayList<>();

    /**
     * Flags such as subscribed, favorite and catchup_mode arrive as strings, and toChannelMaster
     * treats only a case-insensitive "true" as set.
     */
    @SerializedName("subscribed")
    private String subscribed;

    @SerializedName("favorite")
    private String favorite;
    @SerializedName("catchup_mode")
    private String catchup_mode;
    @SerializedName("epg_map_id")
    private String epg_map_id;
    @SerializedName("drm_platform")
    private String drm_platform;
    @SerializedName("encryption_url")
    private String encryption_url;

    /**
     * index and setPlayerIndex have no JSON key and are filled only through their setters; index
     * is parcelled but setPlayerIndex is not, so a copy built from a Parcel has setPlayerIndex 0.
     */
    private int index;
    private int setPlayerIndex;
    /**
     * Its getter returns the field without the null check the other strings get, so callers may
     * receive null.
     */
    @SerializedName("pin_protected")
    private String pinProtected;
    /**
     * Filled only by Gson or setStreamDataAll; because it is not parcelled and has no initializer,
     * it is null on a copy built from a Parcel.
     */
    @SerializedName("stream_data_all")
    private StreamDataAll streamDataAll;

    public List<PackageData> getPackageDataList() {
        return packageDataList;
    }

    public void setPackageDataList(List<PackageData> packageDataList) {
        this.packageDataList = packageDataList;
    }

    /**
     * Starts empty; because it is not parcelled, a copy built from a Parcel keeps this initial
     * empty list.
     */
    @SerializedName("package_data")
    private List<PackageData> packageDataList = new ArrayList<>();

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later read.
     */
    public ChannelDataModel(Parcel in) {
        // A leading byte of 0 marks a null Integer, and any other byte means an int follows,
        // mirroring writeToParcel.
        if (in.readByte() == 0) {
            channelNumber = null;
        } else {
            channelNumber = in.readInt();
        }
        channelName = in.readString();
        if (in.readByte() == 0) {
            channelId = null;
        } else {
            channelId = in.readInt();
        }
        iconUrl = in.readString();
        playbackUrl = in.readString();
        // Replaces the initial empty list with events rebuilt through ChannelEvent.CREATOR.
        channelEvent = in.createTypedArrayList(ChannelEvent.CREATOR);
        subscribed = in.readString();
        favorite = in.readString();
        index = in.readInt();
        catchup_mode = in.readString();
        epg_map_id = in.readString();
        drm_platform = in.readString();
        encryption_url = in.readString();
        pinProtected = in.readString();

    }

    public ChannelDataModel() {
    }


    public String getCatchup_mode() {
        return MasterActivity.checkStringIsNull(catchup_mode);
    }

    public List<ChannelEvent> getChannelEvent() {
        return channelEvent;
    }

    public Integer getChannelId() {
        return channelId;
    }


    public String getChannelName() {
        return MasterActivity.checkStringIsNull(channelName);
    }


    public Integer getChannelNumber() {
        return channelNumber;
    }


    public String getDrm_platform() {
        return MasterActivity.checkStringIsNull(drm_platform);
    }


    /**
     * Callers get an empty string instead of the marker "0", so code that tests for an empty
     * encryption URL covers both cases.
     */
    public String getEncryption_url() {
        String encryption_url = MasterActivity.checkStringIsNull(this.encryption_url);
        // "0" means there is no encryption url
        if (encryption_url.equals("0")) {
            return "";
        }
        return encryption_url;
    }


    public String getEpg_map_id() {
        return MasterActivity.checkStringIsNull(epg_map_id);
    }


    public String getFavorite() {
        return MasterActivity.checkStringIsNull(favorite);
    }


    public String getIconUrl() {
        return MasterActivity.checkStringIsNull(iconUrl);
    }


    public int getIndex() {
        return index;
    }


    public String getPinProtected() {
        return pinProtected;
    }

    public String getPlaybackUrl() {
        return MasterActivity.checkStringIsNull(playbackUrl);
    }

    public int getSetPlayerIndex() {
        return setPlayerIndex;
    }

    public StreamDataAll getStreamDataAll() {
        return streamDataAll;
    }

    public String getSubscribed() {
        return MasterActivity.checkStringIsNull(subscribed);
    }

    public void setCatchup_mode(String catchup_mode) {
        this.catchup_mode = catchup_mode;
    }

    public void setChannelEvent(List<ChannelEvent> channelEvent) {
        this.channelEvent = channelEvent;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNumber(Integer channelNumber) {
        this.channelNumber = channelNumber;
    }


    public void setDrm_platform(String drm_platform) {
        this.drm_platform = drm_platform;
    }

    public void setEncryption_url(String encryption_url) {
        this.encryption_url = encryption_url;
    }

    public void setEpg_map_id(String epg_map_id) {
        this.epg_map_id = epg_map_id;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }


    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    public void setIndex(int index) {
        this.index = index;
    }


    public void setPinProtected(String pinProtected) {
        this.pinProtected = pinProtected;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }


    public void setSetPlayerIndex(int setPlayerIndex) {
        this.setPlayerIndex = setPlayerIndex;
    }

    public void setStreamDataAll(StreamDataAll streamDataAll) {
        this.streamDataAll = streamDataAll;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds the ChannelMaster from the getters rather than the raw fields, so strings have passed
     * the null check and encryptionUrl has "0" mapped to "". Example: favorite "TRUE" sets
     * favorite to true, while "1" or "yes" sets it to false.
     */
    public ChannelMaster toChannelMaster() {
        ChannelMaster channelMaster = new ChannelMaster();
        channelMaster.channelId = getChannelId();
        channelMaster.channelNumber = getChannelNumber();
        channelMaster.channelName = getChannelName();
        channelMaster.iconUrl = getIconUrl();
        channelMaster.playbackUrl = getPlaybackUrl();
        // The literal is the receiver here because getPinProtected skips the null check; a null
        // pin flag therefore yields false.
        channelMaster.pinProtected = "true".equalsIgnoreCase(getPinProtected());
        channelMaster.epgMapId = getEpg_map_id();
        channelMaster.drmPlatform = getDrm_platform();
        channelMaster.encryptionUrl = getEncryption_url();
        channelMaster.catchupMode = getCatchup_mode().equalsIgnoreCase("true");
        channelMaster.subscribed = getSubscribed().equalsIgnoreCase("true");
        channelMaster.favorite = getFavorite().equalsIgnoreCase("true");
        return channelMaster;
    }

    @Override
    public String toString() {
        return "ChannelDataModel{" +
                "channelNumber=" + channelNumber +
                ", channelName='" + channelName + '\'' +
                ", channelId=" + channelId +
                ", iconUrl='" + iconUrl + '\'' +
                ", playbackUrl='" + playbackUrl + '\'' +
                ", channelEvent=" + channelEvent +
                ", subscribed='" + subscribed + '\'' +
                ", favorite='" + favorite + '\'' +
                ", catchup_mode='" + catchup_mode + '\'' +
                ", epg_map_id='" + epg_map_id + '\'' +
                ", drm_platform='" + drm_platform + '\'' +
                ", encryption_url='" + encryption_url + '\'' +
                ", index=" + index +
                ", setPlayerIndex=" + setPlayerIndex +
                ", pinProtected=" + pinProtected +
                '}';
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; streamDataAll, packageDataList
     * and setPlayerIndex are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable Integers get a presence byte, 0 for null or 1 before the int, so the reader can
        // restore null.
        if (channelNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(channelNumber);
        }
        dest.writeString(channelName);
        if (channelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(channelId);
        }
        dest.writeString(iconUrl);
        dest.writeString(playbackUrl);
        dest.writeTypedList(channelEvent);
        dest.writeString(subscribed);
        dest.writeString(favorite);
        dest.writeInt(index);
        dest.writeString(catchup_mode);
        dest.writeString(epg_map_id);
        dest.writeString(drm_platform);
        dest.writeString(encryption_url);
        dest.writeString(pinProtected);
    }


    /**
     * Groups stream entries by format key: HLS, MPEG, SS and Other each map to a list of
     * StreamData, which stays empty when the JSON omits that key.
     */
    public class StreamDataAll {

        @SerializedName("HLS")
        private List<StreamData> hlsStreamData = new ArrayList<>();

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

        @SerializedName("Other")
        private List<StreamData> otherStreamData = new ArrayList<>();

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

        @SerializedName("MPEG")
        private List<StreamData> mpegStreamData = new ArrayList<>();

        @SerializedName("SS")
        private List<StreamData> smoothStreamStreamData = new ArrayList<>();

        @Override
        public String toString() {
            return "StreamDataAll{" +
                    "hlsStreamData=" + hlsStreamData +
                    ", mpegStreamData=" + mpegStreamData +
                    ", smoothStreamStreamData=" + smoothStreamStreamData +
                    ", otherStreamData=" + otherStreamData +
                    '}';
        }
    }


    /**
     * Package id and name as given in package_data; its only method is toString, so the values are
     * visible only through that text.
     */
    public class PackageData {

        @SerializedName("package_id")
        private String package_id;

        @SerializedName("package_name")
        private String package_name;

        @Override
        public String toString() {
            return "PackageData{" +
                    "package_id='" + package_id + '\'' +
                    ", package_name='" + package_name + '\'' +
                    '}';
        }
    }

}
