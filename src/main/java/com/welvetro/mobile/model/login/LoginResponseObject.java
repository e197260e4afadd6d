/*
 * Holds one login response entry: an encryption key, a company id, a password hash and the list of
 * LoginUserDatum records for the account. It sits inside LoginModel's response list and is
 * parcelled as part of that list, with its own user list nested inside it.
 */
package com.welvetro.mobile.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginResponseObject implements Parcelable {
	
	@SerializedName("encryption_key")
	private String encryptionKey;
	@SerializedName("company_id")
	private Integer companyId;
	@SerializedName("password_hash")
	private String passwordHash;
	@SerializedName("user_data")
	private List<LoginUserDatum> userData = null;

	public LoginResponseObject() {
	}

	/**
	 * Reads encryptionKey, companyId, passwordHash, then userData, the same order writeToParcel
	 * uses. A mismatch would cast a value of the wrong type, for example an Integer to String, and
	 * throw ClassCastException.
	 */
	public LoginResponseObject(Parcel in) {
		this.encryptionKey = (String) in.readValue(String.class.getClassLoader());
		this.companyId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.passwordHash = (String) in.readValue(String.class.getClassLoader());
		this.userData = new ArrayList<>();
		in.readList(this.userData, LoginUserDatum.class.getClassLoader());
	}

	/**
	 * Returns a boxed Integer, which is null when the JSON lacks company_id or a setter stored
	 * null.
	 */
	public Integer getCompanyId() {
		return companyId;
	}

	public String getEncryptionKey() {
		return MasterActivity.checkStringIsNull(this.encryptionKey);
	}

	public String getPasswordHash() {
		return MasterActivity.checkStringIsNull(this.passwordHash);
	}

	/**
	 * Returns the stored list rather than a copy. After unparceling it is a non-null ArrayList,
	 * while a default-constructed instance holds null.
	 */
	public List<LoginUserDatum> getUserData() {
		return userData;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}

	public void setPasswordHash(String passwordHash) {
		this.passwordHash = passwordHash;
	}

	public void setUserData(List<LoginUserDatum> userData) {
		this.userData = userData;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.encryptionKey);
		dest.writeValue(this.companyId);
		dest.writeValue(this.passwordHash);
		dest.writeList(this.userData);
	}

	public static final Parcelable.Creator<LoginResponseObject> CREATOR = new Creator<LoginResponseObject>() {
		public LoginResponseObject createFromParcel(Parcel in) {
			return new LoginResponseObject(in);
		}

		public LoginResponseObject[] newArray(int size) {
			return (new LoginResponseObject[size]);
		}
	};
}
