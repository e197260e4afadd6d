/*
 * Holds six style strings read from JSON by Gson: tag line, background color, text color, logo
 * image, featured text and featured image. It is also a Parcelable, so StyleModel can pass it
 * between Android components as one of its nested sections. Each getter routes its field through
 * MasterActivity.checkStringIsNull. The parcel methods use their own fixed field order, which
 * differs from the declaration order.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleLogin implements Parcelable {

	@SerializedName("tag_line")
	private String tagLine;

	/**
	 * Uses the same JSON key as the background color in StyleLoading, but the field here is named
	 * backgroundColor.
	 */
	@SerializedName("body_background-color")
	private String backgroundColor;

	@SerializedName("text-color")
	private String textColor;

	@SerializedName("logo_image")
	private String logoImage;

	@SerializedName("featured_text")
	private String featuredText;

	@SerializedName("featured_image")
	private String featuredImage;

	/**
	 * Empty constructor for Gson. Fields whose keys are absent from the JSON stay null.
	 */
	public StyleLogin() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBackgroundColor() {
		// Every getter in this class returns the checkStringIsNull result, never the raw field.
		return MasterActivity.checkStringIsNull(backgroundColor);
	}

	public String getFeaturedImage() {
		return MasterActivity.checkStringIsNull(featuredImage);
	}

	public String getFeaturedText() {
		return MasterActivity.checkStringIsNull(featuredText);
	}

	public String getLogoImage() {
		return MasterActivity.checkStringIsNull(logoImage);
	}

	public String getTagLine() {
		return MasterActivity.checkStringIsNull(tagLine);
	}

	public String getTextColor() {
		return MasterActivity.checkStringIsNull(textColor);
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setFeaturedImage(String featuredImage) {
		this.featuredImage = featuredImage;
	}

	public void setFeaturedText(String featuredText) {
		this.featuredText = featuredText;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public void setTagLine(String tagLine) {
		this.tagLine = tagLine;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel order is featured text, featured image, background, text color, logo, tag
		// line. Only agreement with the Parcel constructor matters, not the declaration order.
		dest.writeValue(featuredText);
		dest.writeValue(featuredImage);
		dest.writeValue(backgroundColor);
		dest.writeValue(textColor);
		dest.writeValue(logoImage);
		dest.writeValue(tagLine);
	}

	public StyleLogin(Parcel in) {
		// Must read in exactly the writeToParcel order. Because all six values are Strings, a
		// mismatch would not throw; it would silently swap values between fields.
		featuredText = (String)in.readValue(String.class.getClassLoader());
		featuredImage = (String)in.readValue(String.class.getClassLoader());
		backgroundColor = (String)in.readValue(String.class.getClassLoader());
		textColor = (String)in.readValue(String.class.getClassLoader());
		logoImage = (String)in.readValue(String.class.getClassLoader());
		tagLine = (String)in.readValue(String.class.getClassLoader());
	}

	/**
	 * Android uses this to recreate a StyleLogin from a Parcel, including when StyleModel reads
	 * one back through readValue.
	 */
	public static final Parcelable.Creator<StyleLogin> CREATOR = new Parcelable.Creator<StyleLogin>() {
		@Override
		public StyleLogin createFromParcel(Parcel in) {
			return new StyleLogin(in);
		}

		@Override
		public StyleLogin[] newArray(int size) {
			return new StyleLogin[size];
		}
	};
}
