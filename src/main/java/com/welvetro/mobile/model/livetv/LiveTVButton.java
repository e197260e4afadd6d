/*
 * Describes one live TV button parsed from JSON: a title, an image, a link, and separate google
 * and amazon package and deep-link strings. CREATOR rebuilds instances from a Parcel. Every getter
 * routes its field through MasterActivity.checkStringIsNull instead of returning it directly.
 */
package com.welvetro.mobile.model.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class LiveTVButton implements Parcelable {

	@SerializedName("title")
	private String title;
	@SerializedName("img")
	private String img;
	@SerializedName("link")
	private String link;
	@SerializedName("google_package")
	private String googlePackage;
	@SerializedName("amazon_package")
	private String amazonPackage;
	@SerializedName("deep_link")
	private String deepLink;
	@SerializedName("deep_link_amazon")
	private String deepLinkAmazon;

	public LiveTVButton() {
	}

	/**
	 * Reads the seven strings in exactly the order writeToParcel writes them, because readValue
	 * depends on that order. Adding or moving a field means changing both methods together.
	 */
	public LiveTVButton(Parcel in) {
		this.title = (String) in.readValue(String.class.getClassLoader());
		this.img = (String) in.readValue(String.class.getClassLoader());
		this.link = (String) in.readValue(String.class.getClassLoader());
		this.googlePackage = (String) in.readValue(String.class.getClassLoader());
		this.amazonPackage = (String) in.readValue(String.class.getClassLoader());
		this.deepLink = (String) in.readValue(String.class.getClassLoader());
		this.deepLinkAmazon = (String) in.readValue(String.class.getClassLoader());
	}

	/**
	 * Like every getter here, passes the raw field to MasterActivity.checkStringIsNull and returns
	 * that result, so callers see that helper's handling of a missing JSON key rather than the
	 * field itself.
	 */
	public String getAmazonPackage() {
		return MasterActivity.checkStringIsNull(this.amazonPackage);
	}

	public String getDeepLink() {
		return MasterActivity.checkStringIsNull(this.deepLink);
	}

	public String getDeepLinkAmazon() {
		return MasterActivity.checkStringIsNull(this.deepLinkAmazon);
	}

	public String getGooglePackage() {
		return MasterActivity.checkStringIsNull(this.googlePackage);
	}

	public String getImg() {
		return MasterActivity.checkStringIsNull(this.img);
	}

	public String getLink() {
		return MasterActivity.checkStringIsNull(this.link);
	}

	public String getTitle() {
		return MasterActivity.checkStringIsNull(this.title);
	}

	public void setAmazonPackage(String amazonPackage) {
		this.amazonPackage = amazonPackage;
	}

	public void setDeepLink(String deepLink) {
		this.deepLink = deepLink;
	}

	public void setDeepLinkAmazon(String deepLinkAmazon) {
		this.deepLinkAmazon = deepLinkAmazon;
	}

	public void setGooglePackage(String googlePackage) {
		this.googlePackage = googlePackage;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * writeValue records a type tag with each value, so null fields survive the round trip as
	 * null. The order here is the contract the Parcel constructor reads back.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.title);
		dest.writeValue(this.img);
		dest.writeValue(this.link);
		dest.writeValue(this.googlePackage);
		dest.writeValue(this.amazonPackage);
		dest.writeValue(this.deepLink);
		dest.writeValue(this.deepLinkAmazon);
	}

	/**
	 * This is the Parcelable.Creator the framework uses to rebuild instances. newArray only
	 * allocates an empty array of the requested size.
	 */
	public static final Parcelable.Creator<LiveTVButton> CREATOR = new Creator<LiveTVButton>() {
		public LiveTVButton createFromParcel(Parcel in) {
			return new LiveTVButton(in);
		}

		public LiveTVButton[] newArray(int size) {
			return (new LiveTVButton[size]);
		}
	};
}
