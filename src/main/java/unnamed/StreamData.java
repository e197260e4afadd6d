package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One stream of a channel: a row of the streammaster table and the JSON of a channel's
 * stream_data_all lists and of the catch-up stream answer. The older download names the name and
 * code stream type and profile; both spellings are read from the JSON and both accessors are kept.
 */
public class StreamData {
    @SerializedName("channel_id")
    public int channelId;
    @SerializedName(value = "stream_name", alternate = {"stream_type"})
    private String streamName;
    @SerializedName(value = "stream_code", alternate = {"profile"})
    private String streamCode;
    @SerializedName("url")
    private String url;
    @SerializedName("drm_license_url")
    private String drmLicenseUrl;
    @SerializedName("drm_scheme")
    private String drmScheme;

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public String getStreamType() {
        return getStreamName();
    }

    public void setStreamType(String streamType) {
        setStreamName(streamType);
    }

    public String getProfile() {
        return getStreamCode();
    }

    public void setProfile(String profile) {
        setStreamCode(profile);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDrmLicenseUrl() {
        return drmLicenseUrl;
    }

    public void setDrmLicenseUrl(String drmLicenseUrl) {
        this.drmLicenseUrl = drmLicenseUrl;
    }

    public String getDrmScheme() {
        return drmScheme;
    }

    public void setDrmScheme(String drmScheme) {
        this.drmScheme = drmScheme;
    }

    @Override
    public String toString() {
        return "StreamData{channelId=" + channelId + ", streamName='" + streamName + "', streamCode='" + streamCode
                + "', url='" + url + "', drmLicenseUrl='" + drmLicenseUrl + "', drmScheme='" + drmScheme + "'}";
    }
}
