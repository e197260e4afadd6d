/*
 * Top-level object read by Gson, holding screen, poster_cdn, trailer_uri and dataset strings plus
 * a list of YondooDefaultModel entries. As a Parcelable it carries only the four strings, using
 * writeString and readString in the order screen, posterCDN, trailerURL, dataset. Defaults is not
 * written, so an instance rebuilt from a Parcel has defaults null.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YondooModel implements Parcelable {
	@SerializedName("screen")
	private String screen;
	@SerializedName("poster_cdn")
	private String posterCDN;
	/**
	 * The JSON key trailer_uri maps to the field named trailerURL.
	 */
	@SerializedName("trailer_uri")
	private String trailerURL;
	@SerializedName("dataset")
	private String dataset;
	@SerializedName("defaults")
	private List<YondooDefaultModel> defaults = null;

	/**
	 * Reads in the same order writeToParcel writes. Defaults keeps its null initializer because it
	 * is not part of the parcel.
	 */
	public YondooModel(Parcel in) {
		screen = in.readString();
		posterCDN = in.readString();
		trailerURL = in.readString();
		dataset = in.readString();
	}

	public static final Parcelable.Creator<YondooModel> CREATOR = new Parcelable.Creator<YondooModel>() {
		@Override
		public YondooModel createFromParcel(Parcel in) {
			return new YondooModel(in);
		}

		@Override
		public YondooModel[] newArray(int size) {
			return new YondooModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(screen);
		dest.writeString(posterCDN);
		dest.writeString(trailerURL);
		dest.writeString(dataset);
	}

	public YondooModel() {
	}

	public String getDataset() {
		return MasterActivity.checkStringIsNull(dataset);
	}

	public List<YondooDefaultModel> getDefaults() {
		return defaults;
	}

	/**
	 * getPosterCDN and getTrailerURL return their fields directly, while getScreen and getDataset
	 * go through MasterActivity.checkStringIsNull.
	 */
	public String getPosterCDN() {
		return posterCDN;
	}

	public String getScreen() {
		return MasterActivity.checkStringIsNull(screen);
	}

	public String getTrailerURL() {
		return trailerURL;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public void setDefaults(List<YondooDefaultModel> defaults) {
		this.defaults = defaults;
	}

	public void setPosterCDN(String posterCDN) {
		this.posterCDN = posterCDN;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setTrailerURL(String trailerURL) {
		this.trailerURL = trailerURL;
	}
}
