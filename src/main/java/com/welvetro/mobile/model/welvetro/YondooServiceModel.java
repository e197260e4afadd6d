/*
 * Describes one service with a title, provider and shortcut URL, three package names and three
 * movie intent strings from the *_package and movie_intent_* keys, two flags, and a list of
 * YondooContentModel entries. Gson fills it from JSON. As a Parcelable it carries eleven values as
 * strings in declaration order, with the two booleans encoded as text. Content is not written to
 * the parcel, so a rebuilt instance has content null.
 */
package com.welvetro.mobile.model.welvetro;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YondooServiceModel implements Parcelable {
	@SerializedName("title")
	private String title;

	@SerializedName("provider")
	private String provider;

	@SerializedName("shortcut_url")
	private String shortcutUrl;

	@SerializedName("google_package")
	private String googlePackage;

	@SerializedName("aosp_package")
	private String aospPackage;

	@SerializedName("amazon_package")
	private String amazonPackage;

	@SerializedName("movie_intent_google")
	private String movie_intent_google;

	@SerializedName("movie_intent_aosp")
	private String movie_intent_aosp;

	@SerializedName("movie_intent_amazon")
	private String movie_intent_amazon;

	/**
	 * Primitive boolean, so it stays false when the has_favorites key is missing from the JSON;
	 * direct_play behaves the same way.
	 */
	@SerializedName("has_favorites")
	private boolean has_favorites;

	@SerializedName("direct_play")
	private boolean direct_play;

	@SerializedName("content")
	private List<YondooContentModel> content = null;


	/**
	 * Reads eleven strings in the order writeToParcel writes them. The last two are the text forms
	 * of the flags and are compared against "true", so "false" or any other text yields false.
	 */
	public YondooServiceModel(Parcel in) {
		title = in.readString();
		provider = in.readString();
		shortcutUrl = in.readString();
		googlePackage = in.readString();
		aospPackage = in.readString();
		amazonPackage = in.readString();
		movie_intent_google = in.readString();
		movie_intent_aosp = in.readString();
		movie_intent_amazon = in.readString();
		has_favorites = in.readString().equals("true");
		direct_play = in.readString().equals("true");
	}

	public static final Parcelable.Creator<YondooServiceModel> CREATOR = new Parcelable.Creator<YondooServiceModel>() {
		@Override
		public YondooServiceModel createFromParcel(Parcel in) {
			return new YondooServiceModel(in);
		}

		@Override
		public YondooServiceModel[] newArray(int size) {
			return new YondooServiceModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(provider);
		dest.writeString(shortcutUrl);
		// Null package and intent fields are written as "", so after a round trip those getters
		// return "" instead of null. Title, provider and shortcutUrl are written as they are, null
		// included.
		dest.writeString(googlePackage == null ? "" : googlePackage);
		dest.writeString(aospPackage == null ? "" : aospPackage);
		dest.writeString(amazonPackage == null ? "" : amazonPackage);
		dest.writeString(movie_intent_google == null ? "" : movie_intent_google);
		dest.writeString(movie_intent_aosp == null ? "" : movie_intent_aosp);
		dest.writeString(movie_intent_amazon == null ? "" : movie_intent_amazon);
		// Concatenating with "" turns the boolean into "true" or "false", which is the text the
		// Parcel constructor tests for. It also keeps these two strings non-null, so the equals
		// call there always has a receiver.
		dest.writeString(has_favorites + "");
		dest.writeString(direct_play + "");
	}

	public YondooServiceModel() {
	}

	/**
	 * The package and movie intent getters return the raw field, while getProvider, getShortcutUrl
	 * and getTitle pass through MasterActivity.checkStringIsNull.
	 */
	public String getAmazonPackage() {
		return amazonPackage;
	}

	public String getAospPackage() {
		return aospPackage;
	}

	public List<YondooContentModel> getContent() {
		return content;
	}

	public String getGooglePackage() {
		return googlePackage;
	}

	public String getMovie_intent_amazon() {
		return movie_intent_amazon;
	}

	public String getMovie_intent_aosp() {
		return movie_intent_aosp;
	}

	public String getMovie_intent_google() {
		return movie_intent_google;
	}

	public String getProvider() {
		return MasterActivity.checkStringIsNull(provider);
	}

	public String getShortcutUrl() {
		return MasterActivity.checkStringIsNull(shortcutUrl);
	}

	public String getTitle() {
		return MasterActivity.checkStringIsNull(title);
	}

	public boolean isDirect_play() {
		return direct_play;
	}

	public boolean isHas_favorites() {
		return has_favorites;
	}

	public void setAmazonPackage(String amazonPackage) {
		this.amazonPackage = amazonPackage;
	}

	public void setAospPackage(String aospPackage) {
		this.aospPackage = aospPackage;
	}

	public void setContent(List<YondooContentModel> content) {
		this.content = content;
	}

	public void setDirect_play(boolean direct_play) {
		this.direct_play = direct_play;
	}

	public void setGooglePackage(String googlePackage) {
		this.googlePackage = googlePackage;
	}

	public void setHas_favorites(boolean has_favorites) {
		this.has_favorites = has_favorites;
	}

	public void setMovie_intent_amazon(String movie_intent_amazon) {
		this.movie_intent_amazon = movie_intent_amazon;
	}

	public void setMovie_intent_aosp(String movie_intent_aosp) {
		this.movie_intent_aosp = movie_intent_aosp;
	}

	public void setMovie_intent_google(String movie_intent_google) {
		this.movie_intent_google = movie_intent_google;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setShortcutUrl(String shortcutUrl) {
		this.shortcutUrl = shortcutUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
