/*
 * Holds one credit entry of a program, a role with a list of names, as parsed by Gson and passed
 * between Android components as a Parcelable. ChannelEvent collects the names from these entries
 * and turns each entry into JSON through toJSON.
 */
package com.welvetro.mobile.model.epg;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ChannelEventCredit implements Parcelable {
    public static final Parcelable.Creator<ChannelEventCredit> CREATOR = new Parcelable.Creator<ChannelEventCredit>() {
        @Override
        public ChannelEventCredit createFromParcel(Parcel source) {
            return new ChannelEventCredit(source);
        }

        @Override
        public ChannelEventCredit[] newArray(int size) {
            return new ChannelEventCredit[size];
        }
    };

    @SerializedName("role")
    private String role;
    @SerializedName("name")
    private List<String> name = null;

    public ChannelEventCredit() {
    }

    public ChannelEventCredit(Parcel in) {
        role = in.readString();
        name = in.createStringArrayList();
    }

    public List<String> getName() {
        return name;
    }


    public String getRole() {
        return MasterActivity.checkStringIsNull(role);
    }


    public void setName(List<String> name) {
        this.name = name;
    }


    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Builds an object shaped {"name": [...], "role": ...}; if putting a value throws, the error
     * is logged and the object is returned with the keys added before the failure.
     */
    public JSONObject toJSON() {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("name", new JSONArray(this.name));
            mJsonObject.put("role", this.role);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return mJsonObject;
    }

    @Override
    public String toString() {
        return "ChannelEventCredit{" +
                "role='" + role + '\'' +
                ", name=" + name +
                '}';
    }

    /**
     * Writes role before names, the order in which the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(role);
        dest.writeStringList(name);
    }
}
