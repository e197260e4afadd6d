/*
 * One similar item with an id, provider, poster path and title, filled by Gson from JSON and
 * usable as a RecyclerViewItem row and as a Parcelable. The Parcel constructor and writeToParcel
 * share the order id, posterPath, title, provider. All getters except getId pass their value
 * through MasterActivity.checkStringIsNull.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.RecyclerViewItem;

import com.google.gson.annotations.SerializedName;

public class YondooDetailSimilar extends RecyclerViewItem implements Parcelable {
	@SerializedName("id")
	private String id;

	@SerializedName("provider")
	private String provider;

	@SerializedName("poster_path")
	private String posterPath;

	@SerializedName("title")
	private String title;


	/**
	 * Follows the write order rather than the declaration order, with provider read last; both
	 * sides must change together.
	 */
	public YondooDetailSimilar(Parcel in) {
		id = (String) in.readValue(String.class.getClassLoader());
		posterPath = (String) in.readValue(String.class.getClassLoader());
		title = (String) in.readValue(String.class.getClassLoader());
		provider = (String) in.readValue(String.class.getClassLoader());
	}

	public static final Parcelable.Creator<YondooDetailSimilar> CREATOR = new Parcelable.Creator<YondooDetailSimilar>() {
		@Override
		public YondooDetailSimilar createFromParcel(Parcel in) {
			return new YondooDetailSimilar(in);
		}

		@Override
		public YondooDetailSimilar[] newArray(int size) {
			return new YondooDetailSimilar[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue records each value's type, so a null field is written as a tagged null and
		// read back as null.
		dest.writeValue(id);
		dest.writeValue(posterPath);
		dest.writeValue(title);
		dest.writeValue(provider);
	}

	public YondooDetailSimilar() {
	}

	/**
	 * Returned without checkStringIsNull, so it can be null when no id was set.
	 */
	public String getId() {
		return id;
	}

	public String getPosterPath() {
		return MasterActivity.checkStringIsNull(posterPath);
	}

	public String getProvider() {
		return MasterActivity.checkStringIsNull(provider);
	}

	public String getTitle() {
		return MasterActivity.checkStringIsNull(title);
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPosterPath(String posterPath) {
		this.posterPath = posterPath;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
