/*
 * Stores and reads app settings and account data in Android SharedPreferences. Most members go
 * through one shared AppPreferences object. Its preferences come from the "app_info" file, and its
 * getEditor returns one Editor that is created on first use and then kept, so edits from putValue,
 * saveUserDatum and clearAll all land on that same Editor. Provisioning data and the device id use
 * separate files that are opened on each call. The static initializer reads
 * MyApplication.instance, so that application object must exist before this class is first
 * touched.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.model.ProvisioningModel;
import com.welvetro.mobile.model.device.MyProfileModel;
import com.welvetro.mobile.model.login.LoginUserDatum;

public final class AppPreferences {

    /**
     * Built once in the static block; store and INSTANCE below refer to this same object.
     */
    public static final AppPreferences instance;
    public final SharedPreferences preferences;
    /**
     * Cached by getEditor and never set back to null here, so it lasts as long as the instance.
     */
    public SharedPreferences.Editor pendingEditor;

    static {
        instance = new AppPreferences();
    }

    public AppPreferences() {
        preferences = MyApplication.instance.getSharedPreferences("app_info", Context.MODE_PRIVATE);
    }

    /**
     * Empties every key of the app_info file through the shared Editor; the provisional and device
     * files opened elsewhere are not touched.
     */
    public static void clearAll() {
        AppPreferences preferences = instance;
        preferences.getEditor().clear().commit();
        preferences.getEditor().clear().apply();
        preferences.getEditor().commit();

    }

    /**
     * A missing key gives false.
     */
    public static boolean getBoolean(String key) {
        return instance.preferences.getBoolean(key, false);
    }

    /**
     * Reads the file that saveProvisioningModel writes. Returns an empty string when no init id
     * was saved, as happens when the saved model's init id list was null or empty.
     */
    public static String getProvisionalInitId() {

        SharedPreferences preferences = MyApplication.instance.getSharedPreferences("app_info_Provisional", Context.MODE_PRIVATE);
        return preferences.getString("initId", "");

    }

    public static String getProvisionalInitIdName() {

        SharedPreferences preferences = MyApplication.instance.getSharedPreferences("app_info_Provisional", Context.MODE_PRIVATE);
        return preferences.getString("initIdName", "");

    }

    /**
     * Returns an empty string for a missing key; getString and getAccessKey both go through here.
     */
    public static String getString2(String key) {
        return instance.preferences.getString(key, "");
    }

    /**
     * Builds a new LoginUserDatum from the app_info file on each call. Absent keys become empty
     * strings, false or 0, so with nothing stored this yields a datum with an empty user id rather
     * than null.
     */
    public static LoginUserDatum getLoginUserDatum() {

        final SharedPreferences preferences = instance.preferences;
        LoginUserDatum loginUserDatum = new LoginUserDatum();

        loginUserDatum.setUserId(preferences.getString("user_id", ""));
        loginUserDatum.setFirstname(preferences.getString("firstname", ""));
        loginUserDatum.setLastname(preferences.getString("lastname", ""));
        loginUserDatum.setEmail(preferences.getString("email", ""));
        loginUserDatum.setAddress(preferences.getString("address", ""));
        loginUserDatum.setCity(preferences.getString("city", ""));
        loginUserDatum.setCountry(preferences.getString("country", ""));
        loginUserDatum.setTelephone(preferences.getString("telephone", ""));
        loginUserDatum.setTimestamp(preferences.getString("timestamp", ""));
        loginUserDatum.setDeviceId(preferences.getString("device_id", ""));
        loginUserDatum.setDeviceMacAddress(preferences.getString("device_mac_address", ""));
        loginUserDatum.setOs(preferences.getString("", ""));
        loginUserDatum.setDeviceActive(preferences.getBoolean("device_active", false));
        loginUserDatum.setDeviceIp(preferences.getString("device_ip", ""));
        loginUserDatum.setBetaUser(preferences.getBoolean("beta_user", false));
        loginUserDatum.setAccountLock(preferences.getBoolean("account_lock", false));
        loginUserDatum.setMaxLoginLimit(preferences.getInt("max_login_limit", 0));
        try {
            loginUserDatum.setTimezone(preferences.getString("timezone", ""));
            loginUserDatum.setTimezoneEpg(preferences.getString("timezone_epg", ""));
        } catch (Exception e) {

            e.printStackTrace();
        }
        loginUserDatum.setDeviceBrand(preferences.getString("device_brand", ""));
        loginUserDatum.setPin(preferences.getString("pin", ""));

        return loginUserDatum;

    }

    /**
     * Reads back only the six top-level fields. The initId, middleware_cdn, edgeCache and
     * initIdName values that saveProvisioningModel writes are not loaded here.
     */
    public static ProvisioningModel getProvisioningModel() {

        SharedPreferences preferences = MyApplication.instance.getSharedPreferences("app_info_Provisional", Context.MODE_PRIVATE);

        ProvisioningModel provisioningModel = new ProvisioningModel();
        provisioningModel.setScreen(preferences.getString("screen", ""));
        provisioningModel.setDataset(preferences.getString("dataset", ""));
        provisioningModel.setMiddleware(preferences.getString("middleware", ""));
        provisioningModel.setControl(preferences.getString("control", ""));
        provisioningModel.setRegionId(preferences.getString("region_id", ""));
        provisioningModel.setDeviceId(preferences.getString("device_id", ""));
        return provisioningModel;

    }

    /**
     * Only String, Boolean, Float, Integer and Long values are written. Any other type, or null,
     * puts nothing but still flushes whatever is pending on the shared Editor. Primitive arguments
     * such as the one from putInt arrive boxed, so an int lands in the Integer branch.
     */
    public static void putValue(Object object, String key) {

        SharedPreferences.Editor editor = instance.getEditor();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }

        editor.apply();
        editor.commit();
    }

    /**
     * Makes the stored id carry a fixed prefix. An id that already contains the prefix anywhere is
     * stored as is; otherwise the prefix is added in front, so passing the stored value back in
     * does not double it. A null id throws NullPointerException at the contains call.
     */
    public static void saveDeviceId(String deviceid) {

        SharedPreferences preferences = MyApplication.instance.getSharedPreferences("app_info_DEVICE", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedP = preferences.edit();
        if(deviceid.contains("ACME.")) {
            mSharedP.putString("DeviceId", deviceid);
        }else {
            mSharedP.putString("DeviceId", "ACME." + deviceid);

        }
        mSharedP.apply();
        mSharedP.commit();
    }

    public static void saveProvisioningModel(ProvisioningModel provisioningModel) {

        SharedPreferences preferences = MyApplication.instance.getSharedPreferences("app_info_Provisional", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEdit = preferences.edit();

        sharedPreferencesEdit.putString("screen", provisioningModel.getScreen());
        sharedPreferencesEdit.putString("dataset", provisioningModel.getDataset());
        sharedPreferencesEdit.putString("middleware", provisioningModel.getMiddleware());
        // A null middleware is written as an empty string instead.
        if (provisioningModel.getMiddleware() == null) {
            sharedPreferencesEdit.putString("middleware", "");
        }
        sharedPreferencesEdit.putString("control", provisioningModel.getControl());
        sharedPreferencesEdit.putString("region_id", provisioningModel.getRegionId());
        sharedPreferencesEdit.putString("device_id", provisioningModel.getDeviceId());

        // When the model has at least one init id, the first entry wins: its middleware, control
        // and region id overwrite the top-level values put above, and any further entries are
        // ignored.
        if (provisioningModel.getInitId() != null && provisioningModel.getInitId().size() > 0) {
            ProvisioningModel.InitId initId = (ProvisioningModel.InitId) provisioningModel.getInitId().get(0);
            sharedPreferencesEdit.putString("initId", initId.getId());
            sharedPreferencesEdit.putString("middleware", initId.getMiddleware());
            sharedPreferencesEdit.putString("middleware_cdn", initId.getMiddleware_cdn());
            if (initId.getMiddleware() == null) {
                sharedPreferencesEdit.putString("middleware", "");
            }
            sharedPreferencesEdit.putString("control", initId.getControl());
            sharedPreferencesEdit.putString("region_id", initId.getRegionId());
            sharedPreferencesEdit.putString("edgeCache", initId.getEdgecache());
            sharedPreferencesEdit.putString("initIdName", initId.getName());
        }

        sharedPreferencesEdit.apply();
        sharedPreferencesEdit.commit();
    }

    /**
     * Writes only four account fields and leaves the others stored at login in place. The commit
     * also saves any other edits pending on the shared Editor.
     */
    public static void saveUserDatum(MyProfileModel.UserDatum userDatum) {

        SharedPreferences.Editor editor = instance.getEditor();
        editor.putBoolean("beta_user", userDatum.getBetaUser());
        editor.putBoolean("account_lock", userDatum.getAccountLock());
        editor.putInt("max_login_limit", userDatum.getMaxLoginLimit());
        editor.putString("pin", userDatum.getPin());
        editor.commit();

    }

    /**
     * Creates one Editor lazily and returns that same object on every later call, so uncommitted
     * puts from one caller are saved by the next caller's commit or apply.
     */
    public final SharedPreferences.Editor getEditor() {
        if (pendingEditor != null) {
            return pendingEditor;
        } else {
            pendingEditor = preferences.edit();
            return pendingEditor;
        }
    }

    // ---- a name the screens also use for a member above ----

    /** putValue for an int: value first, then key. */
    public static void putInt(int value, String key) {
        putValue(value, key);
    }

    // ---- names other callers use for the members above ----

    /** The preferences under the name the guide download uses (AppPreferences.store.preferences). */
    public static final AppPreferences store = instance;

    public static String getString(String key) {
        return getString2(key);
    }

    /**
     * Returns 0 when the key is missing.
     */
    public static long getLong(String key) {
        return instance.preferences.getLong(key, 0);
    }

    public static ProvisioningModel getConfig() {
        return getProvisioningModel();
    }

    public static void put(Object object, String key) {
        putValue(object, key);
    }

    public static LoginUserDatum getUser() {
        return getLoginUserDatum();
    }

    /** The stored access key for generic requests; empty when none was stored. */
    public static String getAccessKey() {
        return getString2("access_key");
    }


    // Aliases under the names TaskRunnable uses.

    /** The preferences instance, as {@link #instance}. */
    public static final AppPreferences INSTANCE = instance;

    /** The logged-in account, as {@link #getLoginUserDatum}. */
    public static LoginUserDatum getAccount() {
        return getLoginUserDatum();
    }

    /** The subscriber the subscription requests name: the logged-in user. */
    public static String getSubscriberId() {
        // Returns an empty string when no user_id is stored.
        return getLoginUserDatum().getUserId();
    }
}
