/*
 * Describes one subscription channel as four JSON-mapped strings (id, number, title, uri) and is
 * Parcelable so it can sit inside the list held by SubscriptionDefault. Each getter goes through
 * MasterActivity.checkStringIsNull rather than returning its field directly. writeToParcel and the
 * Parcel constructor handle the fields in the same fixed order, and that shared order is the
 * contract both sides must keep.
 */
package com.welvetro.mobile.model.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class SubscriptionChannel implements Parcelable {
    @SerializedName("channel_id")
    private String channel_id;
    /**
     * The channel number is kept as the string delivered in JSON and is not parsed into an int.
     */
    @SerializedName("channel_num")
    private String channel_num;
    @SerializedName("title")
    private String title;
    @SerializedName("uri")
    private String uri;

    public SubscriptionChannel() {
    }

    public String getChannel_id() {
        return MasterActivity.checkStringIsNull(channel_id);
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_num() {
        return MasterActivity.checkStringIsNull(channel_num);
    }

    public void setChannel_num(String channel_num) {
        this.channel_num = channel_num;
    }

    public String getTitle() {
        return MasterActivity.checkStringIsNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return MasterActivity.checkStringIsNull(uri);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * CREATOR calls this, including when SubscriptionDefault's readList rebuilds each list
     * element. Reading in any order other than the one writeToParcel uses would shift values
     * between fields.
     */
    public SubscriptionChannel(Parcel in) {
        this.channel_id = ((String) in.readValue((String.class.getClassLoader())));
        this.channel_num = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.uri = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(channel_id);
        dest.writeValue(channel_num);
        dest.writeValue(title);
        dest.writeValue(uri);
    }

    public static final Creator<SubscriptionChannel> CREATOR = new Creator<SubscriptionChannel>() {
        @Override
        public SubscriptionChannel createFromParcel(Parcel in) {
            return new SubscriptionChannel(in);
        }

        @Override
        public SubscriptionChannel[] newArray(int size) {
            return new SubscriptionChannel[size];
        }
    };
}
