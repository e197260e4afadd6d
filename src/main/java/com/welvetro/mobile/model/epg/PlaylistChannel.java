/*
 * Keeps an ordered list of ChannelMaster entries and a cursor for channel up and down. next and
 * previous move the cursor with wrap-around and record the channelId of the channel they land on.
 * The setCurrent methods place the cursor by matching a channel id or number. currentPosition and
 * channelId are separate state; only next, previous, setCurrentId and setCurrentIndex(String)
 * update both together.
 */
package com.welvetro.mobile.model.epg;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelMaster;

public class PlaylistChannel {
    private final List<ChannelMaster> playlist = new ArrayList<>();
    /**
     * Not bounds-checked; setCurrentPosition, setCurrentIndex(int) and clear can leave it pointing
     * outside the list.
     */
    private int currentPosition = 0;
    private int channelId = 0;


    public void add(ChannelMaster channelMaster) {
        playlist.add(channelMaster);
    }

    public void clear() {
        playlist.clear();
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Returns the first index whose channelId equals the argument, or -1 when none does; the
     * cursor does not move.
     */
    public int getCurrentIndexFromChannelId(int channelId) {
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).channelId == (channelId)) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Throws IndexOutOfBoundsException when the playlist is empty.
     */
    public ChannelMaster getDefaultIndex() {
        return playlist.get(0);
    }

    /**
     * Wraps at the end: with 3 channels and currentPosition 2, next returns index 0. On an empty
     * list it reaches get(0) and throws.
     */
    public ChannelMaster next() {
        if (currentPosition + 1 < size()) {
            currentPosition++;
            channelId = playlist.get(currentPosition).channelId;
            return playlist.get(currentPosition);
        } else {
            currentPosition = 0;
            channelId = playlist.get(currentPosition).channelId;
            return playlist.get(currentPosition);
        }

    }

    /**
     * Wraps at the start: at position 0 of 3 channels it moves to 2. On an empty list, size() - 1
     * is -1 and get throws.
     */
    public ChannelMaster previous() {
        if (currentPosition - 1 >= 0) {
            currentPosition--;
            channelId = playlist.get(currentPosition).channelId;
            return playlist.get(currentPosition);
        } else {
            currentPosition = playlist.size() - 1;
            channelId = playlist.get(currentPosition).channelId;
            return playlist.get(currentPosition);
        }
    }

    /**
     * Matches on the string form of channelNumber, ignoring case, and returns the first hit or
     * null; the cursor does not move.
     */
    public ChannelMaster selectedChannel(String channelNumber) {
        for (ChannelMaster channelMaster : playlist) {
            if (String.valueOf(channelMaster.channelNumber).equalsIgnoreCase(channelNumber)) {
                return channelMaster;
            }
        }
        return null;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * If no channelId's string form matches id, the cursor and channelId keep their previous
     * values.
     */
    public void setCurrentId(String id) {
        for (int i = 0; i < playlist.size(); i++) {
            if (String.valueOf(playlist.get(i).channelId).equalsIgnoreCase(id)) {
                currentPosition = (i);
                channelId = playlist.get(i).channelId;
                break;
            }
        }
    }

    public void setCurrentIndex(String channelNumber) {
        for (int i = 0; i < playlist.size(); i++) {
            if (String.valueOf(playlist.get(i).channelNumber).equalsIgnoreCase(channelNumber)) {
                currentPosition = (i);
                channelId = playlist.get(i).channelId;
                break;
            }
        }

    }

    public void setCurrentPosition(int i) {
        currentPosition = i;
    }

    public int size() {
        return playlist.size();
    }

    public void add(List<ChannelMaster> fullChannelList) {
        playlist.addAll(fullChannelList);
    }

    /**
     * Sets only the cursor; channelId keeps its old value until next, previous or a matching
     * setter runs.
     */
    public void setCurrentIndex(int i) {
        currentPosition = i;
    }
}
