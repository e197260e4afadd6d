/*
 * Holds one channel row: id, number, name, icon and playback URLs, and catchup, subscribed and
 * favorite flags, plus an in-memory list of EventMaster entries. The package-private constructor
 * builds a ChannelMaster from a ChannelDataModel, and toChannelDataModel converts back. The DAO
 * implementation reads and writes the eight scalar fields through the getters and setters;
 * mProgramList is not among the stored columns.
 */
package com.welvetro.mobile.database;

import androidx.room.PrimaryKey;

import com.welvetro.mobile.model.epg.ChannelDataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelMaster implements Serializable {
    
    /**
     * Marked as the primary key, so under the INSERT OR REPLACE used by addData a second row with
     * the same id replaces the first.
     */
    @PrimaryKey
    private int channelId;
    
    private int channelNumber;
    
    private String channelName;
    
    private String iconUrl;
    
    private boolean catchupMode;
    
    private boolean subscribed;
    
    private boolean favorite;
    
    private String playbackUrl;

    /**
     * Starts empty and is left untouched by both conversions.
     */
    public ArrayList<EventMaster> mProgramList = new ArrayList<>();
    
    /**
     * Used when rows are read back, with the fields then filled one by one through the setters.
     */
    public ChannelMaster() {
    }

    /**
     * Leaves catchupMode unset, so it stays false. favorite and subscribed become true only for
     * the text true in any case, such as "TRUE" or "True"; "yes" or "1" give false. Both getters
     * must return non-null, or equalsIgnoreCase throws NullPointerException.
     */
    ChannelMaster(ChannelDataModel channelDataModel) {
        setChannelId(channelDataModel.getChannelId());
        setChannelName(channelDataModel.getChannelName());
        setChannelNumber(channelDataModel.getChannelNumber());
        setIconUrl(channelDataModel.getIconUrl());
        setPlaybackUrl(channelDataModel.getPlaybackUrl());
        setFavorite(channelDataModel.getFavorite().equalsIgnoreCase("true"));
        setSubscribed(channelDataModel.getSubscribed().equalsIgnoreCase("true"));
    }

    public int getChannelId() {
        return channelId;
    }
    
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    
    public int getChannelNumber() {
        return channelNumber;
    }
    
    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getChannelName() {
        return channelName;
    }
    
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    
    public String getIconUrl() {
        return iconUrl;
    }
    
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    
    public boolean isCatchupMode() {
        return catchupMode;
    }
    
    public void setCatchupMode(boolean catchupMode) {
        this.catchupMode = catchupMode;
    }
    
    public boolean isSubscribed() {
        return subscribed;
    }
    
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
    
    public boolean isFavorite() {
        return favorite;
    }
    
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
    
    public String getPlaybackUrl() {
        return playbackUrl;
    }
    
    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    /**
     * Copies back only the id, name, number, icon and playback URL; the three flags are not set on
     * the returned model, so a round trip through the constructor does not carry them.
     */
    public ChannelDataModel toChannelDataModel(){
        ChannelDataModel channelDataModel = new ChannelDataModel();
        channelDataModel.setChannelId(getChannelId());
        channelDataModel.setChannelName(getChannelName());
        channelDataModel.setChannelNumber(getChannelNumber());
        channelDataModel.setIconUrl(getIconUrl());
        channelDataModel.setPlaybackUrl(getPlaybackUrl());
        return channelDataModel;
    }

    @Override
    public String toString() {
        return "ChannelMaster{" +
                "channelId=" + channelId +
                ", channelNumber=" + channelNumber +
                ", channelName='" + channelName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", catchupMode=" + catchupMode +
                ", subscribed=" + subscribed +
                ", favorite=" + favorite +
                ", playbackUrl='" + playbackUrl + '\'' +
                '}';
    }
}
