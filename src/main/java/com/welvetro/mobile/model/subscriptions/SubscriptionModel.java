/*
 * Holds subscription screen data: several JSON strings, a player count and a list of
 * SubscriptionDefault, each of which in turn holds SubscriptionChannel entries. Parcelling nests,
 * because writeList hands each default to its own writeToParcel, which then writes its channels.
 * The Parcel constructor must read the five scalar values and then the list in exactly the order
 * writeToParcel wrote them.
 */
package com.welvetro.mobile.model.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubscriptionModel implements Parcelable {

    @SerializedName("screen")
    private String screen;
    @SerializedName("image_cdn")
    private String image_cdn;
    /**
     * This is a primitive int, so Gson leaves it at 0 when the "players" key is absent.
     */
    @SerializedName("players")
    private int players;
    @SerializedName("dataset")
    private String dataset;
    @SerializedName("header_logo")
    private String header_logo;
    @SerializedName("defaults")
    private List<SubscriptionDefault> defaults = null;

    public SubscriptionModel() {
    }

    public String getScreen() {
        return MasterActivity.checkStringIsNull(screen);
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    /**
     * Unlike screen, dataset and header_logo, this getter returns the raw field, which may be
     * null.
     */
    public String getImage_cdn() {
        return image_cdn;
    }

    public void setImage_cdn(String image_cdn) {
        this.image_cdn = image_cdn;
    }

    public int getPlayers() {
        return players;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public String getDataset() {
        return MasterActivity.checkStringIsNull(dataset);
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getHeader_logo() {
        return MasterActivity.checkStringIsNull(header_logo);
    }

    public void setHeader_logo(String header_logo) {
        this.header_logo = header_logo;
    }

    public List<SubscriptionDefault> getDefaults() {
        return defaults;
    }

    public void setDefaults(List<SubscriptionDefault> defaults) {
        this.defaults = defaults;
    }

    public SubscriptionModel(Parcel in) {
        this.screen = ((String) in.readValue((String.class.getClassLoader())));
        this.image_cdn = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue boxes the int into an Integer, so the value read back is cast to Integer and
        // then unboxed. It cannot be null here, because the writer always held a primitive.
        this.players = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.dataset = ((String) in.readValue((String.class.getClassLoader())));
        this.header_logo = ((String) in.readValue((String.class.getClassLoader())));
        // A fresh list is created before readList fills it, so defaults is non-null after
        // unparcelling even when it ends up empty.
        this.defaults = new ArrayList<>();
        in.readList(this.defaults, SubscriptionDefault.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        dest.writeValue(image_cdn);
        dest.writeValue(players);
        dest.writeValue(dataset);
        dest.writeValue(header_logo);
        dest.writeList(defaults);
    }

    public static final Creator<SubscriptionModel> CREATOR = new Creator<SubscriptionModel>() {
        @Override
        public SubscriptionModel createFromParcel(Parcel in) {
            return new SubscriptionModel(in);
        }

        @Override
        public SubscriptionModel[] newArray(int size) {
            return new SubscriptionModel[size];
        }
    };
}
