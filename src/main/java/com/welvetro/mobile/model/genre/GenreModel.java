/*
 * Holds the genre list that Gson reads from the JSON "genres" key, and carries it across Android
 * Parcel boundaries: writeToParcel writes the list with writeList, and CREATOR rebuilds it through
 * the Parcel constructor.
 */
package com.welvetro.mobile.model.genre;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GenreModel implements Parcelable {

	@SerializedName("genres")
	private List<GenreNameModel> genres = null;

	public GenreModel() {
	}

	/**
	 * Starts from a fresh ArrayList, so the field is non-null after unparceling even though a
	 * default-constructed instance holds null.
	 */
	public GenreModel(Parcel in) {
		this.genres = new ArrayList<>();
		in.readList(this.genres,
				GenreNameModel.class.getClassLoader());
	}

	public List<GenreNameModel> getGenres() {
		return genres;
	}

	public void setGenres(List<GenreNameModel> genres) {
		this.genres = genres;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.genres);
	}

	public static final Parcelable.Creator<GenreModel> CREATOR = new Creator<GenreModel>() {
		public GenreModel createFromParcel(Parcel in) {
			return new GenreModel(in);
		}

		public GenreModel[] newArray(int size) {
			return (new GenreModel[size]);
		}
	};
}
