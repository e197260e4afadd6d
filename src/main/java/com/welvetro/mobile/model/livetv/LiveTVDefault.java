/*
 * Groups a live TV URL, a volume string and the list of LiveTVButton entries parsed from JSON. It
 * flattens them into a Parcel, and each button is parcelled through its own writeToParcel.
 */
package com.welvetro.mobile.model.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveTVDefault implements Parcelable {
	
	@SerializedName("buttons")
	private List<LiveTVButton> buttons = null;
	@SerializedName("live_tv_url")
	private String liveTvUrl;
	/**
	 * Volume is kept as the string the JSON delivers, and nothing in this class parses it as a
	 * number.
	 */
	@SerializedName("volume")
	private String volume;

	public LiveTVDefault() {
	}

	/**
	 * The Parcel order is liveTvUrl, volume, then buttons, which differs from the field
	 * declaration order; this constructor and writeToParcel must keep the same sequence. The
	 * buttons list is created fresh, so it is non-null after unparceling.
	 */
	public LiveTVDefault(Parcel in) {
		this.liveTvUrl = (String) in.readValue(String.class.getClassLoader());
		this.volume = (String) in.readValue(String.class.getClassLoader());
		this.buttons = new ArrayList<>();
		in.readList(this.buttons, LiveTVButton.class.getClassLoader());
	}

	public List<LiveTVButton> getButtons() {
		return buttons;
	}

	public String getLiveTvUrl() {
		return MasterActivity.checkStringIsNull(this.liveTvUrl);
	}

	public String getVolume() {
		return MasterActivity.checkStringIsNull(this.volume);
	}

	public void setButtons(List<LiveTVButton> buttons) {
		this.buttons = buttons;
	}

	public void setLiveTvUrl(String liveTvUrl) {
		this.liveTvUrl = liveTvUrl;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.liveTvUrl);
		dest.writeValue(this.volume);
		dest.writeList(this.buttons);
	}

	public static final Parcelable.Creator<LiveTVDefault> CREATOR = new Creator<LiveTVDefault>() {
		public LiveTVDefault createFromParcel(Parcel in) {
			return new LiveTVDefault(in);
		}

		public LiveTVDefault[] newArray(int size) {
			return (new LiveTVDefault[size]);
		}
	};

}
