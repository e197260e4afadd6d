/*
 * Holds four style strings read from JSON by Gson under the keys given in @SerializedName, and
 * carries them between Android components as a Parcelable. Each getter passes its raw field
 * through MasterActivity.checkStringIsNull. writeToParcel and the Parcel constructor must list the
 * fields in the same order.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class StyleLoading implements Parcelable {

	/**
	 * The JSON key mixes an underscore and a hyphen, and Gson fills this field only when the key
	 * is spelled exactly that way.
	 */
	@SerializedName("body_background-color")
	private String bodyBackgroundColor;
	
	@SerializedName("text-color")
	private String textColor;
	
	@SerializedName("logo_image")
	private String logoImage;
	
	@SerializedName("tag_line")
	private String tagLine;

	/**
	 * No-argument constructor that Gson can use to create the object before it sets the fields
	 * from JSON.
	 */
	public StyleLoading() { }

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBodyBackgroundColor() {
		// Hands back the result of checkStringIsNull rather than the raw field, so a missing JSON
		// key reaches callers as whatever that helper returns for null.
		return MasterActivity.checkStringIsNull(bodyBackgroundColor);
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

	public void setBodyBackgroundColor(String bodyBackgroundColor) {
		this.bodyBackgroundColor = bodyBackgroundColor;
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
		// writeValue tags each entry with its type, so a null field is still written and is read
		// back as null.
		dest.writeValue(bodyBackgroundColor);
		dest.writeValue(textColor);
		dest.writeValue(logoImage);
		dest.writeValue(tagLine);
	}

	public StyleLoading(Parcel in) {
		// Reads in the order writeToParcel wrote: background, text color, logo, tag line.
		// Reordering only one side would put values into the wrong fields.
		bodyBackgroundColor = (String)in.readValue(String.class.getClassLoader());
		textColor = (String)in.readValue(String.class.getClassLoader());
		logoImage = (String)in.readValue(String.class.getClassLoader());
		tagLine = (String)in.readValue(String.class.getClassLoader());
	}

	/**
	 * Android calls this static field to rebuild instances from a Parcel and to allocate typed
	 * arrays.
	 */
	public static final Parcelable.Creator<StyleLoading> CREATOR = new Parcelable.Creator<StyleLoading>() {
		@Override
		public StyleLoading createFromParcel(Parcel in) {
			return new StyleLoading(in);
		}

		@Override
		public StyleLoading[] newArray(int size) {
			return new StyleLoading[size];
		}
	};
}
