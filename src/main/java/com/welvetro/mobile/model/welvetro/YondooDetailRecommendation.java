/*
 * One recommended item with an id, provider, backdrop path, text and title, filled by Gson and
 * usable both as a RecyclerViewItem row and as a Parcelable. The Parcel constructor reads the five
 * strings in the order writeToParcel writes them: id, backdropPath, title, text, provider. Every
 * getter except getId passes its value through MasterActivity.checkStringIsNull, while getId
 * returns the field as stored.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.RecyclerViewItem;

import com.google.gson.annotations.SerializedName;

public class YondooDetailRecommendation extends RecyclerViewItem implements Parcelable {


	@SerializedName("id")
	private String id;

	@SerializedName("provider")
	private String provider;

	@SerializedName("backdrop_path")
	private String backdropPath;

	@SerializedName("text")
	private String text;

	@SerializedName("title")
	private String title;


	/**
	 * The order must mirror writeToParcel. Provider is read last here even though it is declared
	 * second, and moving it on only one side would swap values between fields.
	 */
	public YondooDetailRecommendation(Parcel in) {
		id = (String) in.readValue(Integer.class.getClassLoader());
		backdropPath = (String) in.readValue(String.class.getClassLoader());
		title = (String) in.readValue(String.class.getClassLoader());
		text = (String) in.readValue(String.class.getClassLoader());
		provider = (String) in.readValue(String.class.getClassLoader());
	}

	public static final Parcelable.Creator<YondooDetailRecommendation> CREATOR = new Parcelable.Creator<YondooDetailRecommendation>() {
		@Override
		public YondooDetailRecommendation createFromParcel(Parcel in) {
			return new YondooDetailRecommendation(in);
		}

		@Override
		public YondooDetailRecommendation[] newArray(int size) {
			return new YondooDetailRecommendation[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each entry's type, so a null field survives the round trip as null and
		// the later positions stay aligned.
		dest.writeValue(id);
		dest.writeValue(backdropPath);
		dest.writeValue(title);
		dest.writeValue(text);
		dest.writeValue(provider);
	}

	public YondooDetailRecommendation() {
	}

	public String getBackdropPath() {
		return MasterActivity.checkStringIsNull(backdropPath);
	}

	/**
	 * Returned as stored without checkStringIsNull, so it is null when neither JSON nor setId has
	 * supplied a value.
	 */
	public String getId() {
		return id;
	}

	public String getProvider() {
		return MasterActivity.checkStringIsNull(provider);
	}

	public String getText() {
		return MasterActivity.checkStringIsNull(text);
	}

	public String getTitle() {
		return MasterActivity.checkStringIsNull(title);
	}

	public void setBackdropPath(String backdropPath) {
		this.backdropPath = backdropPath;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
