/*
 * Describes one app entry that Gson binds from JSON and that passes between components as a
 * Parcelable. It holds an id, category, name, description, button text, logo, poster, package and
 * launch activity, plus a comma-separated wtve_ids string. The static getAppItem scans the shared
 * MyApplication.appList under the MyApplication.class monitor to find the entry that lists a given
 * id. Most getters pass their field through MasterActivity.checkStringIsNull, but getPackage_name
 * and getLaunch_activity return the raw field.
 */
package com.welvetro.mobile.model.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.RecyclerViewItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ApplicationAppModel extends RecyclerViewItem implements Parcelable {

    @SerializedName("app_id")
    private String appId;
    @SerializedName("app_category")
    private String appCategory;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_description")
    private String appDescription;
    @SerializedName("app_button")
    private String appButton;
    @SerializedName("app_logo")
    private String appLogo;
    @SerializedName("app_poster")
    private String appPoster;
    @SerializedName("package_name")
    private String package_name;
    @SerializedName("launch_activity")
    private String launch_activity;
    /**
     * Holds several ids in one string separated by commas, such as "4, 17". getAppItem splits it
     * and trims each part, so spaces around the commas still match.
     */
    @SerializedName("wtve_ids")
    private String wtve_ids;

    private String appCategoryName;

    public ApplicationAppModel() {
    }

    /**
     * appCategoryName is read before wtve_ids, package_name and launch_activity. That order
     * differs from the field declarations but matches writeToParcel exactly. If the two drift
     * apart, every later field lands in the wrong slot, and no error is raised because all of them
     * are strings.
     */
    public ApplicationAppModel(Parcel in) {
        appId = (String) in.readValue(String.class.getClassLoader());
        appCategory = (String) in.readValue(String.class.getClassLoader());
        appName = (String) in.readValue(String.class.getClassLoader());
        appDescription = (String) in.readValue(String.class.getClassLoader());
        appButton = (String) in.readValue(String.class.getClassLoader());
        appLogo = (String) in.readValue(String.class.getClassLoader());
        appPoster = (String) in.readValue(String.class.getClassLoader());
        appCategoryName = (String) in.readValue(String.class.getClassLoader());
        wtve_ids = (String) in.readValue(String.class.getClassLoader());
        package_name = (String) in.readValue(String.class.getClassLoader());
        launch_activity = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<ApplicationAppModel> CREATOR = new Creator<ApplicationAppModel>() {
        @Override
        public ApplicationAppModel createFromParcel(Parcel in) {
            return new ApplicationAppModel(in);
        }

        @Override
        public ApplicationAppModel[] newArray(int size) {
            return new ApplicationAppModel[size];
        }
    };

    /**
     * Returns the first entry in MyApplication.appList whose comma-separated wtve_ids lists id as a
     * whole id, or null if none does. Every element is cast, so an element of another type throws
     * ClassCastException. Ids are compared whole, so id "1" does not match wtve_ids "12,31".
     * An empty id matches only an entry whose list holds an empty id, and a null id matches none.
     */
    public static ApplicationAppModel getAppItem(String id) {
        ArrayList<?> items = MyApplication.appList;
        // The scan holds the MyApplication.class monitor, so code that changes appList under the
        // same monitor cannot alter it mid-loop. Returning from inside the block still releases
        // the monitor.
        synchronized (MyApplication.class) {
            for (Object item : items) {
                ApplicationAppModel model = (ApplicationAppModel) item;
                // With wtve_ids "3, 7" and id "7", split gives "3" and " 7". Trimming turns " 7"
                // into "7", which equals id, so this model is returned.
                for (String wtveId : model.getWtve_ids().split(",")) {
                    if (wtveId.trim().equals(id)) return model;
                }
            }
        }
        return null;
    }

    public String getAppButton() {
        return MasterActivity.checkStringIsNull(appButton);
    }

    public String getAppCategory() {
        return MasterActivity.checkStringIsNull(appCategory);
    }

    public String getAppCategoryName() {
        return MasterActivity.checkStringIsNull(appCategoryName);
    }

    public String getAppDescription() {
        return MasterActivity.checkStringIsNull(appDescription);
    }

    public String getAppId() {
        return MasterActivity.checkStringIsNull(appId);
    }

    public String getAppLogo() {
        return MasterActivity.checkStringIsNull(appLogo);
    }

    public String getAppName() {
        return MasterActivity.checkStringIsNull(appName);
    }

    public String getAppPoster() {
        return MasterActivity.checkStringIsNull(appPoster);
    }

    /**
     * Returns the field as stored, without checkStringIsNull, so it is null whenever neither JSON
     * nor a setter supplied a value.
     */
    public String getLaunch_activity() {
        return launch_activity;
    }

    /**
     * Like getLaunch_activity, this bypasses checkStringIsNull and can return null.
     */
    public String getPackage_name() {
        return package_name;
    }

    public String getWtve_ids() {
        return MasterActivity.checkStringIsNull(wtve_ids);
    }

    public void setAppButton(String appButton) {
        this.appButton = appButton;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setAppCategoryName(String appCategoryName) {
        this.appCategoryName = appCategoryName;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPoster(String appPoster) {
        this.appPoster = appPoster;
    }

    public void setLaunch_activity(String launch_activity) {
        this.launch_activity = launch_activity;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setWtve_ids(String wtve_ids) {
        this.wtve_ids = wtve_ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven fields in the sequence the Parcel constructor reads them. A new field has
     * to go in at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(appId);
        dest.writeValue(appCategory);
        dest.writeValue(appName);
        dest.writeValue(appDescription);
        dest.writeValue(appButton);
        dest.writeValue(appLogo);
        dest.writeValue(appPoster);
        dest.writeValue(appCategoryName);
        dest.writeValue(wtve_ids);
        dest.writeValue(package_name);
        dest.writeValue(launch_activity);
    }

    /**
     * Prints the raw fields, so an unset one shows as the text null rather than whatever its
     * getter would return.
     */
    @Override
    public String toString() {
        return "ApplicationAppModel{" +
                "appId='" + appId + '\'' +
                ", appCategory='" + appCategory + '\'' +
                ", appName='" + appName + '\'' +
                ", appDescription='" + appDescription + '\'' +
                ", appButton='" + appButton + '\'' +
                ", appLogo='" + appLogo + '\'' +
                ", appPoster='" + appPoster + '\'' +
                ", package_name='" + package_name + '\'' +
                ", launch_activity='" + launch_activity + '\'' +
                ", wtve_ids='" + wtve_ids + '\'' +
                ", appCategoryName='" + appCategoryName + '\'' +
                '}';
    }
}
