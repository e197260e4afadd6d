/*
 * Holds the top-level live TV payload: screen and dataset strings plus a list of LiveTVDefault
 * entries, so one parcel write carries the whole tree of defaults and their buttons. Reading back
 * goes through CREATOR into the Parcel constructor.
 */
package com.welvetro.mobile.model.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveTVModel implements Parcelable {
	
	@SerializedName("screen")
	private String screen;
	@SerializedName("dataset")
	private String dataset;
	@SerializedName("defaults")
	private List<LiveTVDefault> defaults = null;

	public LiveTVModel() {
	}

	/**
	 * Reads screen, dataset, then the defaults list, matching writeToParcel. readList uses
	 * LiveTVDefault's class loader to recreate each nested entry.
	 */
	public LiveTVModel(Parcel in) {
		this.screen = (String) in.readValue(String.class.getClassLoader());
		this.dataset = (String) in.readValue(String.class.getClassLoader());
		this.defaults = new ArrayList<>();
		in.readList(this.defaults, LiveTVDefault.class.getClassLoader());
	}

	public String getDataset() {
		return MasterActivity.checkStringIsNull(this.dataset);
	}

	/**
	 * Returns the stored list itself, so a caller's changes show up in this model. It is null on a
	 * default-constructed instance until setDefaults runs or the JSON supplies the key.
	 */
	public List<LiveTVDefault> getDefaults() {
		return defaults;
	}

	public String getScreen() {
		return MasterActivity.checkStringIsNull(this.screen);
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public void setDefaults(List<LiveTVDefault> defaults) {
		this.defaults = defaults;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.screen);
		dest.writeValue(this.dataset);
		dest.writeList(this.defaults);
	}

	public static final Parcelable.Creator<LiveTVModel> CREATOR = new Creator<LiveTVModel>() {
		public LiveTVModel createFromParcel(Parcel in) {
			return new LiveTVModel(in);
		}

		public LiveTVModel[] newArray(int size) {
			return (new LiveTVModel[size]);
		}
	};

}
