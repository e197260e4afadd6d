/*
 * Holds the cast and crew lists read by Gson from the cast and crew keys. It can be shown as a
 * RecyclerViewItem and passed as a Parcelable that carries both lists in a fixed order.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.model.RecyclerViewItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YondooDetailCastCrew extends RecyclerViewItem implements Parcelable {
	/**
	 * Starts as an empty list, which gives the Parcel constructor a list to read into and gives
	 * the no-argument constructor a non-null default.
	 */
	@SerializedName("cast")
	private List<YondooDetailCast> cast = new ArrayList<>();
	@SerializedName("crew")
	private List<YondooDetailCrew> crew = new ArrayList<>();


	/**
	 * readList appends into the lists that the field initializers already created, because those
	 * initializers run before this body. Cast must be read before crew because writeToParcel
	 * writes them in that order.
	 */
	public YondooDetailCastCrew(Parcel in) {
		in.readList(cast, YondooDetailCast.class.getClassLoader());
		in.readList(crew, YondooDetailCrew.class.getClassLoader());


	}

	public static final Parcelable.Creator<YondooDetailCastCrew> CREATOR = new Parcelable.Creator<YondooDetailCastCrew>() {
		@Override
		public YondooDetailCastCrew createFromParcel(Parcel in) {
			return new YondooDetailCastCrew(in);
		}

		@Override
		public YondooDetailCastCrew[] newArray(int size) {
			return new YondooDetailCastCrew[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(cast);
		dest.writeList(crew);


	}

	public YondooDetailCastCrew() {
	}

	public List<YondooDetailCast> getCast() {
		return cast;
	}

	public List<YondooDetailCrew> getCrew() {
		return crew;
	}

	public void setCast(List<YondooDetailCast> cast) {
		this.cast = cast;
	}

	public void setCrew(List<YondooDetailCrew> crew) {
		this.crew = crew;
	}
}
