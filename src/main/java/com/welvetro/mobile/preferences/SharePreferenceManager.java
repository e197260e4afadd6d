/*
 * Stores the app's settings, login profile, provisioning answer, cached channel list and chosen
 * player tracks in Android SharedPreferences. Most values go to the private file "app_info"
 * through one shared instance, whose single lazily created Editor is reused by every static
 * writer. The device id and the provisioning data live in their own files, "app_info_DEVICE" and
 * "app_info_Provisional", and track choices live in the default preferences. Most readers return
 * "", false or 0 for an absent key, so a missing value looks like a stored empty one; the track
 * getters return null instead.
 */
package com.welvetro.mobile.preferences;

import static androidx.preference.PreferenceManager.getDefaultSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.google.gson.Gson;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.model.ProvisioningModel;
import com.welvetro.mobile.model.epg.ChannelDataModel;
import com.welvetro.mobile.model.login.LoginUserDatum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharePreferenceManager {
    private static final String APPINFO = "app_info";
    /**
     * Built during class initialization, so the constructor reads MyApplication.sContext at that
     * moment; if sContext is still null then, class initialization fails.
     */
    private static final SharePreferenceManager INSTANCE = new SharePreferenceManager();
    private final SharedPreferences mSharedPreferences;
    private Editor mEditor;

    public SharePreferenceManager() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.mSharedPreferences = MyApplication.sContext.getSharedPreferences(APPINFO, 0);
    }

    public static SharePreferenceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores o under title according to its runtime type. For example, save("count", 5L) stores a
     * long, so getLong("count") returns 5. A value of any other type, or null, matches no branch
     * and stores nothing, but the shared Editor is still written, which also flushes puts that
     * other callers left pending on it.
     */
    public static void save(String title, Object o) {
        Editor editor = getInstance().getEditor();
        if (o instanceof String) {
            editor.putString(title, (String) o);
        } else if (o instanceof Boolean) {
            editor.putBoolean(title, (Boolean) o);
        } else if (o instanceof Float) {
            editor.putFloat(title, (Float) o);
        } else if (o instanceof Integer) {
            editor.putInt(title, (Integer) o);
        } else if (o instanceof Long) {
            editor.putLong(title, (Long) o);
        }
        editor.apply();
        // apply updates the in-memory map and queues the disk write; commit then writes
        // synchronously and returns only once the file is written.
        editor.commit();
    }

    /**
     * Reading a key that was saved with another type throws ClassCastException instead of
     * returning the default.
     */
    public static String getString(String title) {
        return getPreferences().getString(title, "");
    }

    public static boolean getBoolean(String title) {
        return getPreferences().getBoolean(title, false);
    }

    public static float getFloat(String title) {
        return getPreferences().getFloat(title, 0.0f);
    }

    public static int getInt(String title) {
        return getPreferences().getInt(title, 0);
    }

    public static long getLong(String title) {
        return getPreferences().getLong(title, 0);
    }

    /**
     * Empties only "app_info"; the device and provisioning files and the default preferences keep
     * their values.
     */
    private static void clear() {
        Editor editor = getInstance().getEditor();
        editor.clear();
        editor.apply();
        editor.commit();
    }

    private static SharedPreferences getPreferences() {
        return getInstance().getPreference();
    }

    /**
     * Kept in its own file, so clearDB leaves the device id in place.
     */
    public static void saveDeviceId(String model) {
        SharedPreferences pref = MyApplication.sContext.getSharedPreferences("app_info_DEVICE", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DeviceId", model);
        editor.apply();
        editor.commit();
    }

    public static String getDeviceId() {
        return MyApplication.sContext.getSharedPreferences("app_info_DEVICE", 0).getString("DeviceId", "");
    }

    /**
     * Writes the top-level fields first; then, when initId has an entry, the first entry
     * overwrites middleware, control and region_id. Example: a model with middleware "m1" and one
     * initId entry whose middleware is null ends with "middleware" stored as "", not "m1". A null
     * user throws NullPointerException.
     */
    public static void saveProvision(ProvisioningModel user) {
        SharedPreferences pref = MyApplication.sContext.getSharedPreferences("app_info_Provisional", 0);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("screen", user.getScreen());
        editor.putString("dataset", user.getDataset());
        editor.putString("middleware", user.getMiddleware());
        // putString with null removes the key, so this second put makes a null middleware stored
        // as "" instead; the later put replaces the earlier one in the Editor.
        if (user.getMiddleware() == null) {
            editor.putString("middleware", "");
        }

        editor.putString("control", user.getControl());
        editor.putString("region_id", user.getRegionId());
        editor.putString("device_id", user.getDeviceId());

        // Only index 0 is read, and any further entries are ignored. initId, initIdName and
        // middleware_cdn are written only on this path, so they keep any earlier values when the
        // list is null or empty.
        if (user.getInitId() != null && user.getInitId().size() > 0) {
            ProvisioningModel.InitId initId = user.getInitId().get(0);
            editor.putString("initId", initId.getId());
            editor.putString("middleware", initId.getMiddleware());
            editor.putString("middleware_cdn", initId.getMiddleware_cdn());
            if (initId.getMiddleware() == null) {
                editor.putString("middleware", "");
            }
            editor.putString("control", initId.getControl());
            editor.putString("region_id", initId.getRegionId());
            editor.putString("initIdName", initId.getName());
            Log.e("PKB", "saveProvision: " + initId);
        }
        editor.apply();
        editor.commit();
    }

    /**
     * Rebuilds a ProvisioningModel from six stored strings only; the initId list is not restored,
     * and getInitId and getInitName read those entries separately.
     */
    public static ProvisioningModel loadProvision() {
        SharedPreferences pref = MyApplication.sContext.getSharedPreferences("app_info_Provisional", 0);
        ProvisioningModel user = new ProvisioningModel();
        user.setScreen(pref.getString("screen", ""));
        user.setDataset(pref.getString("dataset", ""));
        user.setMiddleware(pref.getString("middleware", ""));
        user.setControl(pref.getString("control", ""));
        user.setRegionId(pref.getString("region_id", ""));
        user.setDeviceId(pref.getString("device_id", ""));
        return user;
    }

    public static String getInitId() {
        return MyApplication.sContext.getSharedPreferences("app_info_Provisional", 0).getString("initId", "");
    }

    public static String getInitName() {
        return MyApplication.sContext.getSharedPreferences("app_info_Provisional", 0).getString("initIdName", "");
    }

    public static void clearProvision() {
        SharedPreferences pref = MyApplication.sContext.getSharedPreferences("app_info_Provisional", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        // Uses commit alone, so the file is empty before the method returns.
        editor.commit();
    }

    /**
     * Clears "app_info" through the shared Editor and commits, then clear() clears and writes that
     * same Editor again. The device, provisioning and default preference stores are untouched.
     */
    public static void clearDB() {
        Editor editor = getInstance().getEditor();
        editor.clear();
        editor.commit();
        clear();
    }

    /**
     * Fields never set come back as "", false or 0. The try covers the two timezone reads, which
     * throw ClassCastException if those keys hold a value that is not a string.
     */
    public static LoginUserDatum getUserData() {
        SharedPreferences pref = getPreferences();

        LoginUserDatum user = new LoginUserDatum();
        user.setUserId(pref.getString("user_id", ""));
        user.setFirstname(pref.getString("firstname", ""));
        user.setLastname(pref.getString("lastname", ""));
        user.setEmail(pref.getString("email", ""));
        user.setAddress(pref.getString("address", ""));
        user.setCity(pref.getString("city", ""));
        user.setCountry(pref.getString("country", ""));
        user.setTelephone(pref.getString("telephone", ""));
        user.setTimestamp(pref.getString("timestamp", ""));
        user.setDeviceId(pref.getString("device_id", ""));
        user.setDeviceMacAddress(pref.getString("device_mac_address", ""));
        user.setOs(pref.getString("os", ""));
        user.setDeviceActive(pref.getBoolean("device_active", false));
        user.setDeviceIp(pref.getString("device_ip", ""));
        user.setBetaUser(pref.getBoolean("beta_user", false));
        user.setAccountLock(pref.getBoolean("account_lock", false));
        user.setMaxLoginLimit(pref.getInt("max_login_limit", 0));
        try {
            user.setTimezone(pref.getString("timezone", ""));
            user.setTimezoneEpg(pref.getString("timezone_epg", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        user.setDeviceBrand(pref.getString("device_brand", ""));
        user.setPin(pref.getString("pin", ""));
        return user;
    }

    /**
     * Every field is put on the shared Editor and written by one commit. A null string from a
     * getter removes its key instead of storing it.
     */
    public static void setUserData(LoginUserDatum user) {
        Editor editor = getInstance().getEditor();
        editor.putString("firstname", user.getFirstname());
        editor.putString("lastname", user.getLastname());
        editor.putString("email", user.getEmail());
        editor.putString("address", user.getAddress());
        editor.putString("city", user.getCity());
        editor.putString("country", user.getCountry());
        editor.putString("telephone", user.getTelephone());
        editor.putString("timezone", user.getTimezone());
        editor.putString("timezone_epg", user.getTimezoneEpg());
        editor.putString("timestamp", user.getTimestamp());
        editor.putString("user_id", user.getUserId());
        editor.putString("device_id", user.getDeviceId());
        editor.putString("device_mac_address", user.getDeviceMacAddress());
        editor.putString("os", user.getOs());
        editor.putBoolean("device_active", user.getDeviceActive());
        editor.putString("device_ip", user.getDeviceIp());
        editor.putBoolean("beta_user", user.getBetaUser());
        editor.putBoolean("account_lock", user.getAccountLock());
        editor.putInt("max_login_limit", user.getMaxLoginLimit());
        editor.putString("device_brand", user.getDeviceBrand());
        editor.putString("pin", user.getPin());
        editor.commit();
    }


    /**
     * The whole list is turned into one JSON string under "DATA", replacing any earlier list. Both
     * getEditor calls return the same Editor, so the commit writes the put made on the line
     * before.
     */
    public static void saveChannels(List<ChannelDataModel> user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        SharePreferenceManager instance = getInstance();
        instance.getEditor().putString("DATA", json);
        instance.getEditor().commit();
    }

    public static ArrayList<ChannelDataModel> getAllChannels() {
        ArrayList<ChannelDataModel> return_users = new ArrayList();
        ArrayList<ChannelDataModel> users;
        SharePreferenceManager instance = getInstance();
        // Without "DATA" the method returns an empty list. Otherwise Gson builds a
        // ChannelDataModel array, which is copied into a new ArrayList because Arrays.asList alone
        // would give a fixed-size list.
        if (instance.mSharedPreferences.contains("DATA")) {

            String json = instance.mSharedPreferences.getString("DATA", null);
            Gson gson = new Gson();
            ChannelDataModel[] userArray = gson.fromJson(json, ChannelDataModel[].class);
            users = new ArrayList(Arrays.asList(userArray));

        } else {
            users = new ArrayList<>();
        }
        return_users = users;

        return return_users;
    }

    /**
     * Writes to the default preferences under the caller's key; getVideoTrack reads only
     * "VIDEO_TRACK", so a value saved under any other key is not seen by it.
     */
    public static void saveVideoTrack(Context mContext, String key, String user_text) {

        SharedPreferences sharedprefrences;
        Editor edt;

        sharedprefrences = getDefaultSharedPreferences(mContext);
        edt = sharedprefrences.edit();
        edt.putString(key, user_text);
        edt.commit();
    }

    /**
     * Returns null, not "", when no video track was saved.
     */
    public static String getVideoTrack(Context mContext) {
        SharedPreferences sharedprefrences;
        sharedprefrences = getDefaultSharedPreferences(mContext);

        return sharedprefrences.getString("VIDEO_TRACK", null);
    }

    /**
     * Uses the same store as saveVideoTrack; getAudioTrack finds the value only when key is
     * "AUDIO_TRACK".
     */
    public static void saveAudioTrack(Context mContext, String key, String user_text) {

        SharedPreferences sharedprefrences;
        SharedPreferences.Editor edt;

        sharedprefrences = getDefaultSharedPreferences(mContext);
        edt = sharedprefrences.edit();
        edt.putString(key, user_text);
        edt.commit();
    }

    public static String getAudioTrack(Context mContext) {
        SharedPreferences sharedprefrences;
        sharedprefrences = getDefaultSharedPreferences(mContext);

        return sharedprefrences.getString("AUDIO_TRACK", null);
    }

    /**
     * Uses the same store as saveVideoTrack; getSubTitleTrack finds the value only when key is
     * "SUBTITLE_TRACK".
     */
    public static void saveSubTitleTrack(Context mContext, String key, String user_text) {

        SharedPreferences sharedprefrences;
        SharedPreferences.Editor edt;

        sharedprefrences = getDefaultSharedPreferences(mContext);
        edt = sharedprefrences.edit();
        edt.putString(key, user_text);
        edt.commit();
    }

    public static String getSubTitleTrack(Context mContext) {
        SharedPreferences sharedprefrences;
        sharedprefrences = getDefaultSharedPreferences(mContext);

        return sharedprefrences.getString("SUBTITLE_TRACK", null);
    }


    public SharedPreferences getPreference() {
        return this.mSharedPreferences;
    }

    /**
     * Returns the same Editor on every call, so changes one caller has put but not yet written are
     * written by whichever caller commits or applies next.
     */
    public Editor getEditor() {
        if (this.mEditor == null) {
            this.mEditor = this.mSharedPreferences.edit();
        }
        return this.mEditor;
    }
}
