/*
 * Holds one genre as Gson maps it and carries it between screens as a Parcelable, writing and
 * reading the id and then the name.
 */
package com.welvetro.mobile.model.genre;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One genre of the genre list: its numeric id and its name.
 */
public class GenreNameModel implements Parcelable {

	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;

	public GenreNameModel() {
	}

	/**
	 * Must read in the order writeToParcel writes: the int id first, then the name string.
	 */
	public GenreNameModel(Parcel in) {
		id = in.readInt();
		name = in.readString();
	}

	public static final Parcelable.Creator<GenreNameModel> CREATOR = new Parcelable.Creator<GenreNameModel>() {
		@Override
		public GenreNameModel createFromParcel(Parcel in) {
			return new GenreNameModel(in);
		}

		@Override
		public GenreNameModel[] newArray(int size) {
			return new GenreNameModel[size];
		}
	};

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * A null name, from a missing key or a parcel that carried null, comes back as an empty
	 * string.
	 */
	public String getName() {
		return name == null ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
	}
}
