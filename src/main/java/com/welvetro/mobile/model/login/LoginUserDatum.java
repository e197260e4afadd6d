/*
 * Holds one user-and-device record from the login response: personal fields, timezone strings,
 * device identifiers, account flags, a login limit and a pin. Gson fills it by JSON key, and the
 * Parcel constructor and writeToParcel move all twenty-one fields in one fixed sequence. Most
 * String getters pass through MasterActivity.checkStringIsNull, while the Boolean and Integer
 * getters return boxed values that may be null.
 */
package com.welvetro.mobile.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;

import com.google.gson.annotations.SerializedName;

public class LoginUserDatum implements Parcelable  {
	
	@SerializedName("firstname")
	private String firstname;
	@SerializedName("lastname")
	private String lastname;
	@SerializedName("email")
	private String email;
	@SerializedName("address")
	private String address;
	@SerializedName("city")
	private String city;
	@SerializedName("country")
	private String country;
	@SerializedName("telephone")
	private String telephone;
	@SerializedName("timezone")
	private String timezone;
	@SerializedName("timezone_epg")
	private String timezoneEpg;
	/**
	 * The JSON timestamp is stored here as a String, whereas LoginModel holds its own timestamp
	 * key as an Integer. The two are separate values, and this code never converts one into the
	 * other.
	 */
	@SerializedName("timestamp")
	private String timestamp;
	@SerializedName("user_id")
	private String userId;
	@SerializedName("device_id")
	private String deviceId;
	@SerializedName("device_mac_address")
	private String deviceMacAddress;
	@SerializedName("os")
	private String os;
	/**
	 * This flag, betaUser, accountLock and maxLoginLimit are boxed, so a missing JSON key stays
	 * null instead of defaulting to false or zero.
	 */
	@SerializedName("device_active")
	private Boolean deviceActive;
	@SerializedName("device_ip")
	private String deviceIp;
	@SerializedName("beta_user")
	private Boolean betaUser;
	@SerializedName("account_lock")
	private Boolean accountLock;
	/**
	 * A response without max_login_limit leaves this null, so a caller writing getMaxLoginLimit()
	 * > 1 would throw NullPointerException when unboxing.
	 */
	@SerializedName("max_login_limit")
	private Integer maxLoginLimit;
	@SerializedName("device_brand")
	private String deviceBrand;
	@SerializedName("pin")
	private String pin;

	public LoginUserDatum() {
	}
	/**
	 * Reads the fields in the order writeToParcel writes them: fourteen strings from firstname to
	 * os, then deviceActive, deviceIp, betaUser, accountLock, maxLoginLimit, deviceBrand and pin.
	 * Each cast expects the type written at that slot, so swapping neighbours such as os and
	 * deviceActive would cast a Boolean to String and throw ClassCastException.
	 */
	public LoginUserDatum(Parcel in) {
		this.firstname = (String) in.readValue(String.class.getClassLoader());
		this.lastname = (String) in.readValue(String.class.getClassLoader());
		this.email = (String) in.readValue(String.class.getClassLoader());
		this.address = (String) in.readValue(String.class.getClassLoader());
		this.city = (String) in.readValue(String.class.getClassLoader());
		this.country = (String) in.readValue(String.class.getClassLoader());
		this.telephone = (String) in.readValue(String.class.getClassLoader());
		this.timezone = (String) in.readValue(String.class.getClassLoader());
		this.timezoneEpg = (String) in.readValue(String.class.getClassLoader());
		this.timestamp = (String) in.readValue(String.class.getClassLoader());
		this.userId = (String) in.readValue(String.class.getClassLoader());
		this.deviceId = (String) in.readValue(String.class.getClassLoader());
		this.deviceMacAddress = (String) in.readValue(String.class.getClassLoader());
		this.os = (String) in.readValue(String.class.getClassLoader());
		this.deviceActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.deviceIp = (String) in.readValue(String.class.getClassLoader());
		this.betaUser = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.accountLock = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.maxLoginLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.deviceBrand = (String) in.readValue(String.class.getClassLoader());
		this.pin = (String) in.readValue(String.class.getClassLoader());
	}
	/**
	 * Returns the boxed flag directly, so a caller testing if (getAccountLock()) gets
	 * NullPointerException when the JSON omitted account_lock.
	 */
	public Boolean getAccountLock() {
		return accountLock;
	}
	public String getAddress() {
		// Passes the field through MasterActivity.checkStringIsNull and returns that result; the
		// other string getters follow the same pattern except getDeviceBrand and getPin.
		return MasterActivity.checkStringIsNull(this.address);
	}
	public Boolean getBetaUser() {
		return betaUser;
	}
	public String getCity() {
		return MasterActivity.checkStringIsNull(this.city);
	}
	public String getCountry() {
		return MasterActivity.checkStringIsNull(this.country);
	}
	public Boolean getDeviceActive() {
		return deviceActive;
	}
	/**
	 * Returns the raw field without the MasterActivity.checkStringIsNull step the other string
	 * getters use, so a missing device_brand reaches the caller as null.
	 */
	public String getDeviceBrand() {
		return deviceBrand;
	}
	public String getDeviceId() {
		return MasterActivity.checkStringIsNull(this.deviceId);
	}
	public String getDeviceIp() {
		return MasterActivity.checkStringIsNull(this.deviceIp);
	}
	public String getDeviceMacAddress() {
		return MasterActivity.checkStringIsNull(this.deviceMacAddress);
	}
	public String getEmail() {
		return MasterActivity.checkStringIsNull(this.email);
	}
	public String getFirstname() {
		return MasterActivity.checkStringIsNull(this.firstname);
	}
	public String getLastname() {
		return MasterActivity.checkStringIsNull(this.lastname);
	}
	public Integer getMaxLoginLimit() {
		return maxLoginLimit;
	}
	public String getOs() {
		return MasterActivity.checkStringIsNull(this.os);
	}
	/**
	 * Like getDeviceBrand, returns the stored pin unchanged rather than through
	 * MasterActivity.checkStringIsNull, so it may be null.
	 */
	public String getPin() {
		return pin;
	}
	public String getTelephone() {
		return MasterActivity.checkStringIsNull(this.telephone);
	}
	public String getTimestamp() {
		return MasterActivity.checkStringIsNull(this.timestamp);
	}
	public String getTimezone() {
		return MasterActivity.checkStringIsNull(this.timezone);
	}
	public String getTimezoneEpg() {
		return MasterActivity.checkStringIsNull(this.timezoneEpg);
	}
	public String getUserId() {
		return MasterActivity.checkStringIsNull(this.userId);
	}
	public void setAccountLock(Boolean accountLock) {
		this.accountLock = accountLock;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBetaUser(Boolean betaUser) {
		this.betaUser = betaUser;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setDeviceActive(Boolean deviceActive) {
		this.deviceActive = deviceActive;
	}
	public void setDeviceBrand(String deviceBrand) {
		this.deviceBrand = deviceBrand;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}
	public void setDeviceMacAddress(String deviceMacAddress) {
		this.deviceMacAddress = deviceMacAddress;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public void setMaxLoginLimit(Integer maxLoginLimit) {
		this.maxLoginLimit = maxLoginLimit;
	}
	public void setOs(String os) {
		this.os = os;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	public void setTimezoneEpg(String timezoneEpg) {
		this.timezoneEpg = timezoneEpg;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes each field with writeValue, which stores a type tag before the value so that nulls
	 * are preserved. This sequence is the contract the Parcel constructor reads, and any new field
	 * must go in the same position in both methods.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.firstname);
		dest.writeValue(this.lastname);
		dest.writeValue(this.email);
		dest.writeValue(this.address);
		dest.writeValue(this.city);
		dest.writeValue(this.country);
		dest.writeValue(this.telephone);
		dest.writeValue(this.timezone);
		dest.writeValue(this.timezoneEpg);
		dest.writeValue(this.timestamp);
		dest.writeValue(this.userId);
		dest.writeValue(this.deviceId);
		dest.writeValue(this.deviceMacAddress);
		dest.writeValue(this.os);
		dest.writeValue(this.deviceActive);
		dest.writeValue(this.deviceIp);
		dest.writeValue(this.betaUser);
		dest.writeValue(this.accountLock);
		dest.writeValue(this.maxLoginLimit);
		dest.writeValue(this.deviceBrand);
		dest.writeValue(this.pin);
	}
	/**
	 * The framework uses this, including when LoginResponseObject reads its user list with
	 * readList, to rebuild each record from its parcel.
	 */
	public static final Parcelable.Creator<LoginUserDatum> CREATOR = new Creator<LoginUserDatum>() {
		public LoginUserDatum createFromParcel(Parcel in) {
			return new LoginUserDatum(in);
		}
		public LoginUserDatum[] newArray(int size) {
			return (new LoginUserDatum[size]);
		}
	};
}
