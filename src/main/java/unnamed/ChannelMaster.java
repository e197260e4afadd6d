/*
 * Holds one channel's catalogue entry as a serializable record: number and name, icon, catch-up
 * and guide mapping, subscription, favourite and PIN flags, and playback and DRM settings.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChannelMaster implements Serializable {
    public int channelId;
    public int channelNumber;

    public String channelName;

    public String iconUrl;

    public boolean catchupMode;

    public String epgMapId;

    public boolean subscribed;

    public boolean favorite;

    public boolean pinProtected;

    public String playbackUrl;

    public String drmPlatform;
    public String encryptionUrl;
    /**
     * Starts as an empty list rather than null, and toString leaves it out.
     */
    public ArrayList extras = new ArrayList<>();

    @Override
    public final String toString() {
        // epgMapId is printed without quotes, unlike the other string fields.
        return "ChannelMaster{" +
                "channelId=" + channelId +
                ", channelNumber=" + channelNumber +
                ", channelName='" + channelName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", catchupMode=" + catchupMode +
                ", epgMapId=" + epgMapId +
                ", subscribed=" + subscribed +
                ", favorite=" + favorite +
                ", pin_protected=" + pinProtected +
                ", playbackUrl='" + playbackUrl + '\'' +
                ", drm_platform='" + drmPlatform + '\'' +
                ", encryption_url='" + encryptionUrl + '\'' +
                '}';
    }
}
