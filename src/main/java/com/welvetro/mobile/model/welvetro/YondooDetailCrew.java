/*
 * Holds one crew member of a title's details, filled by Gson from the answer or by the setters,
 * and passed between screens as a Parcelable. Its four strings go through writeValue and readValue
 * in the same order, and getters hand each string through MasterActivity.checkStringIsNull.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

/**
 * Crew member entry of a title's details: id, name, picture and job.
 */
public class YondooDetailCrew implements Parcelable {
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	@SerializedName("profile_path")
	private String profilePath;
	@SerializedName("job")
	private String job;

	/**
	 * Gson builds entries through this constructor before it fills the fields.
	 */
	public YondooDetailCrew() {
	}

	/** Reads id, name, profilePath and job in the order writeToParcel writes them. */
	public YondooDetailCrew(Parcel in) {
		// readValue reads the type tag that writeValue put before each value, so both sides must
		// use this pair, not writeString; the cast fails if a non-string sits at that position.
		id = (String) in.readValue(String.class.getClassLoader());
		name = (String) in.readValue(String.class.getClassLoader());
		profilePath = (String) in.readValue(String.class.getClassLoader());
		job = (String) in.readValue(String.class.getClassLoader());
	}

	public static final Parcelable.Creator<YondooDetailCrew> CREATOR = new Parcelable.Creator<YondooDetailCrew>() {
		@Override
		public YondooDetailCrew createFromParcel(Parcel in) {
			return new YondooDetailCrew(in);
		}

		@Override
		public YondooDetailCrew[] newArray(int size) {
			return new YondooDetailCrew[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are in the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(name);
		dest.writeValue(profilePath);
		dest.writeValue(job);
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

	public String getJob() {
		return MasterActivity.checkStringIsNull(job);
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

	public void setJob(String job) {
		this.job = job;
	}
}
