/*
 * One cast entry with an id, a name and a profile path, read by Gson from JSON and passed between
 * components as a Parcelable. The Parcel constructor and writeToParcel agree on the order id,
 * name, profilePath. Each getter routes its value through MasterActivity.checkStringIsNull before
 * returning it.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class YondooDetailCast implements Parcelable {
	@SerializedName("id")
	private String id;
	@SerializedName("profile_path")
	private String profilePath;
	@SerializedName("name")
	private String name;


	/**
	 * The read order matches writeToParcel, not the field declarations: name comes second here
	 * although profilePath is declared second. Both methods must keep the same sequence.
	 */
	public YondooDetailCast(Parcel in) {
		id = (String) in.readValue(String.class.getClassLoader());
		name = (String) in.readValue(String.class.getClassLoader());
		profilePath = (String) in.readValue(String.class.getClassLoader());

	}

	public static final Parcelable.Creator<YondooDetailCast> CREATOR = new Parcelable.Creator<YondooDetailCast>() {
		@Override
		public YondooDetailCast createFromParcel(Parcel in) {
			return new YondooDetailCast(in);
		}

		@Override
		public YondooDetailCast[] newArray(int size) {
			return new YondooDetailCast[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each value goes through writeValue, which records its type, so a null field comes back
		// as null instead of shifting the later reads.
		dest.writeValue(id);
		dest.writeValue(name);
		dest.writeValue(profilePath);


	}

	public YondooDetailCast() {
	}

	public String getId() {
		return MasterActivity.checkStringIsNull(id);
	}

	public String getName() {
		return MasterActivity.checkStringIsNull(name);
	}

	public String getProfilePath() {
		return MasterActivity.checkStringIsNull(profilePath);
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}
}
