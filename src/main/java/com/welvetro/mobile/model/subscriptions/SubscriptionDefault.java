/*
 * Wraps the JSON "channels" array as a list of SubscriptionChannel and parcels it as one list.
 */
package com.welvetro.mobile.model.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubscriptionDefault implements Parcelable {

    @SerializedName("channels")
    private List<SubscriptionChannel> channels = null;

    public SubscriptionDefault() {
    }

    public List<SubscriptionChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<SubscriptionChannel> channels) {
        this.channels = channels;
    }

    /**
     * Always starts from a fresh ArrayList and fills it with readList. SubscriptionChannel's class
     * loader is passed so each element can be rebuilt through that class's CREATOR. After
     * unparcelling, getChannels therefore returns a list rather than null.
     */
    public SubscriptionDefault(Parcel in) {
        this.channels = new ArrayList<>();
        in.readList(this.channels, SubscriptionChannel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with writeValue, which stores the Parcelable class name
        // followed by the channel's own writeToParcel output.
        dest.writeList(channels);
    }

    public static final Creator<SubscriptionDefault> CREATOR = new Creator<SubscriptionDefault>() {
        @Override
        public SubscriptionDefault createFromParcel(Parcel in) {
            return new SubscriptionDefault(in);
        }

        @Override
        public SubscriptionDefault[] newArray(int size) {
            return new SubscriptionDefault[size];
        }
    };
}
