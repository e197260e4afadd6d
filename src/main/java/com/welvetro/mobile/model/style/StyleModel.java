/*
 * Root style object that Gson builds from JSON. It holds three plain strings (screen, dataset,
 * franchise) and sixteen nested style sections, each stored under its own JSON key. String getters
 * pass through MasterActivity.checkStringIsNull, while section getters return the stored reference
 * as is. For Parcelable transport, all nineteen fields are written one after another with
 * writeValue and read back positionally in the same order. Any field added or moved must therefore
 * change both writeToParcel and the Parcel constructor at the same position.
 */
package com.welvetro.mobile.model.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.StyleSplash;

import com.google.gson.annotations.SerializedName;

public class StyleModel implements Parcelable {

	/**
	 * The first three fields are plain strings. Every field after them holds a whole nested JSON
	 * object.
	 */
	@SerializedName("screen")
	private String screen;
	
	@SerializedName("dataset")
	private String dataset;
	
	@SerializedName("franchise")
	private String franchise;
	
	/**
	 * Gson builds each nested section from the JSON object under its key. A section whose key is
	 * missing stays null.
	 */
	@SerializedName("globals")
	private StyleGlobal globals;
	
	@SerializedName("login")
	private StyleLogin login;
	
	@SerializedName("exit")
	private StyleExit exit;
	
	@SerializedName("search")
	private StyleSearch search;
	
	@SerializedName("welveTro")
	private StyleWelvetro welveTro;
	
	@SerializedName("liveTV")
	private StyleLiveTV liveTV;
	
	@SerializedName("apps")
	private StyleApps apps;
	
	@SerializedName("movieMoreInfo")
	private StyleMovieMoreInfo movieMoreInfo;

	@SerializedName("castMoreInfo")
	private StyleCastMoreInfo castMoreInfo;

	@SerializedName("reader")
	private StyleReader reader;
	
	@SerializedName("subscription")
	private StyleSubscription subscription;
	
	@SerializedName("fullscreen")
	private StyleFullscreen fullscreen;
	
	@SerializedName("programguide")
	private StyleProgramguide programguide;

	@SerializedName("settings")
	private StyleSettings settings;

	@SerializedName("epg")
	private StyleEPG epg;
	
	/**
	 * StyleSplash comes from the com.welvetro.mobile.model package via an import. The other
	 * section types are used unqualified because they live in this package.
	 */
	@SerializedName("splash")
	private StyleSplash splash;
	
	public StyleModel() { }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Section getters, unlike the string getters, return the field without any null handling.
	 * Callers must check for null when the JSON lacked that section.
	 */
	public StyleApps getApps() {
		return apps;
	}

	public StyleCastMoreInfo getCastMoreInfo() {
		return castMoreInfo;
	}

	/**
	 * String getters pass through checkStringIsNull, matching the nested style classes.
	 */
	public String getDataset() {
		return MasterActivity.checkStringIsNull(dataset);
	}

	public StyleEPG getEpg() {
		return epg;
	}

	public StyleExit getExit() {
		return exit;
	}

	public String getFranchise() {
		return MasterActivity.checkStringIsNull(franchise);
	}

	public StyleFullscreen getFullscreen() {
		return fullscreen;
	}

	public StyleGlobal getGlobals() {
		return globals;
	}

	public StyleLiveTV getLiveTV() {
		return liveTV;
	}

	public StyleLogin getLogin() {
		return login;
	}

	public StyleMovieMoreInfo getMovieMoreInfo() {
		return movieMoreInfo;
	}

	public StyleProgramguide getProgramguide() {
		return programguide;
	}

	public StyleReader getReader() {
		return reader;
	}

	public String getScreen() {
		return MasterActivity.checkStringIsNull(screen);
	}

	public StyleSearch getSearch() {
		return search;
	}

	public StyleSettings getSettings() {
		return settings;
	}

	public StyleSplash getSplash() {
		return splash;
	}

	public StyleSubscription getSubscription() {
		return subscription;
	}

	public StyleWelvetro getWelveTro() {
		return welveTro;
	}

	public void setApps(StyleApps apps) {
		this.apps = apps;
	}

	public void setCastMoreInfo(StyleCastMoreInfo castMoreInfo) {
		this.castMoreInfo = castMoreInfo;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public void setEpg(StyleEPG epg) {
		this.epg = epg;
	}

	public void setExit(StyleExit exit) {
		this.exit = exit;
	}

	public void setFranchise(String franchise) {
		this.franchise = franchise;
	}

	public void setFullscreen(StyleFullscreen fullscreen) {
		this.fullscreen = fullscreen;
	}

	public void setGlobals(StyleGlobal globals) {
		this.globals = globals;
	}

	public void setLiveTV(StyleLiveTV liveTV) {
		this.liveTV = liveTV;
	}

	public void setLogin(StyleLogin login) {
		this.login = login;
	}

	public void setMovieMoreInfo(StyleMovieMoreInfo movieMoreInfo) {
		this.movieMoreInfo = movieMoreInfo;
	}

	public void setProgramguide(StyleProgramguide programguide) {
		this.programguide = programguide;
	}

	public void setReader(StyleReader reader) {
		this.reader = reader;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setSearch(StyleSearch search) {
		this.search = search;
	}

	public void setSettings(StyleSettings settings) {
		this.settings = settings;
	}

	public void setSplash(StyleSplash splash) {
		this.splash = splash;
	}

	public void setSubscription(StyleSubscription subscription) {
		this.subscription = subscription;
	}

	public void setWelveTro(StyleWelvetro welveTro) {
		this.welveTro = welveTro;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes nineteen values in a fixed order that the Parcel constructor relies on. Each
		// nested section must be a type Parcel.writeValue supports, such as a Parcelable, or the
		// write throws at runtime.
		dest.writeValue(screen);
		dest.writeValue(dataset);
		dest.writeValue(franchise);
		// For a Parcelable value, writeValue also records the class name, which readValue uses to
		// find that class's CREATOR.
		dest.writeValue(globals);
		dest.writeValue(login);
		dest.writeValue(exit);
		dest.writeValue(search);
		dest.writeValue(welveTro);
		dest.writeValue(liveTV);
		dest.writeValue(apps);
		dest.writeValue(movieMoreInfo);
		dest.writeValue(castMoreInfo);
		dest.writeValue(reader);
		dest.writeValue(subscription);
		dest.writeValue(fullscreen);
		dest.writeValue(programguide);
		dest.writeValue(settings);
		dest.writeValue(epg);
		dest.writeValue(splash);
	}

	public StyleModel(Parcel in) {
		// Reads positionally in the writeToParcel order. If the two sides drift apart, a value
		// lands in the wrong field, or its cast to the declared type fails with
		// ClassCastException.
		screen = (String)in.readValue(String.class.getClassLoader());
		dataset = (String)in.readValue(String.class.getClassLoader());
		franchise = (String)in.readValue(String.class.getClassLoader());
		// The class loader is passed so readValue can resolve the nested class name written to the
		// parcel.
		globals = (StyleGlobal)in.readValue(StyleGlobal.class.getClassLoader());
		login = (StyleLogin)in.readValue(StyleLogin.class.getClassLoader());
		exit = (StyleExit)in.readValue(StyleExit.class.getClassLoader());
		search = (StyleSearch)in.readValue(StyleSearch.class.getClassLoader());
		welveTro = (StyleWelvetro)in.readValue(StyleWelvetro.class.getClassLoader());
		liveTV = (StyleLiveTV)in.readValue(StyleLiveTV.class.getClassLoader());
		apps = (StyleApps)in.readValue(StyleApps.class.getClassLoader());
		movieMoreInfo = (StyleMovieMoreInfo)in.readValue(StyleMovieMoreInfo.class.getClassLoader());
		castMoreInfo = (StyleCastMoreInfo)in.readValue(StyleCastMoreInfo.class.getClassLoader());
		reader = (StyleReader)in.readValue(StyleReader.class.getClassLoader());
		subscription = (StyleSubscription)in.readValue(StyleSubscription.class.getClassLoader());
		fullscreen = (StyleFullscreen)in.readValue(StyleFullscreen.class.getClassLoader());
		programguide = (StyleProgramguide)in.readValue(StyleProgramguide.class.getClassLoader());
		settings = (StyleSettings)in.readValue(StyleSettings.class.getClassLoader());
		epg = (StyleEPG)in.readValue(StyleSettings.class.getClassLoader());
		splash = (StyleSplash)in.readValue(StyleSettings.class.getClassLoader());
	}

	/**
	 * Android uses this to recreate a StyleModel, and transitively its sections, from a Parcel,
	 * and to allocate typed arrays.
	 */
	public static final Parcelable.Creator<StyleModel> CREATOR = new Parcelable.Creator<StyleModel>() {
		@Override
		public StyleModel createFromParcel(Parcel in) {
			return new StyleModel(in);
		}

		@Override
		public StyleModel[] newArray(int size) {
			return new StyleModel[size];
		}
	};
}
