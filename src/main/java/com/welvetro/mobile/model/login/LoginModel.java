/*
 * Wraps a login response envelope: status code, error code, timestamp, error description, extra
 * data and a list of LoginResponseObject items that hold the account payload. Gson fills it by
 * JSON key. It can be passed between components as a Parcel, with CREATOR rebuilding it through
 * the Parcel constructor.
 */
package com.welvetro.mobile.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginModel implements Parcelable {
	
	@SerializedName("response_object")
	private List<LoginResponseObject> loginResponseObject = null;
	/**
	 * Status, error code and timestamp are boxed Integers that stay null when the JSON omits them,
	 * and unboxing such a value into an int throws NullPointerException.
	 */
	@SerializedName("status_code")
	private Integer statusCode;
	@SerializedName("error_code")
	private Integer errorCode;
	@SerializedName("timestamp")
	private Integer timestamp;
	@SerializedName("error_description")
	private String errorDescription;
	@SerializedName("extra_data")
	private String extraData;

	public LoginModel() {
	}

	/**
	 * Reads the three Integers, then the two Strings, and last the response list, which is not the
	 * declaration order. writeToParcel writes in this same order, and the two must change
	 * together.
	 */
	public LoginModel(Parcel in) {
		this.statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
		this.errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
		this.timestamp = (Integer) in.readValue(Integer.class.getClassLoader());
		this.errorDescription = (String) in.readValue(String.class.getClassLoader());
		this.extraData = (String) in.readValue(String.class.getClassLoader());
		this.loginResponseObject = new ArrayList<>();
		in.readList(this.loginResponseObject, LoginResponseObject.class.getClassLoader());
	}

	/**
	 * Returns the boxed value as is, unlike the String getters, which go through
	 * MasterActivity.checkStringIsNull.
	 */
	public Integer getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return MasterActivity.checkStringIsNull(this.errorDescription);
	}

	public String getExtraData() {
		return MasterActivity.checkStringIsNull(this.extraData);
	}

	public List<LoginResponseObject> getLoginResponseObject() {
		return loginResponseObject;
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public Integer getTimestamp() {
		return timestamp;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public void setLoginResponseObject(
			List<LoginResponseObject> loginResponseObject) {
		this.loginResponseObject = loginResponseObject;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	public void setTimestamp(Integer timestamp) {
		this.timestamp = timestamp;
	}
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.statusCode);
		dest.writeValue(this.errorCode);
		dest.writeValue(this.timestamp);
		dest.writeValue(this.errorDescription);
		dest.writeValue(this.extraData);
		// Each LoginResponseObject in the list is written through its own writeToParcel, which in
		// turn writes its LoginUserDatum list, so the whole login tree travels in one parcel.
		dest.writeList(this.loginResponseObject);
	}

	public static final Parcelable.Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
		public LoginModel createFromParcel(Parcel in) {
			return new LoginModel(in);
		}

		public LoginModel[] newArray(int size) {
			return (new LoginModel[size]);
		}
	}; 

}
