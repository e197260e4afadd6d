package unnamed;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.welvetro.mobile.activities.DialogActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.epg.EPGVersionModel;
import com.welvetro.mobile.services.BackgroundServices;

import org.json.JSONObject;

/**
 * The answer of the background service's token and guide-version check (version_data with the
 * login token). With status 200 the server's guide or channel version is compared with the stored
 * one, and a changed version downloads the guide anew. Any other status means the token no longer
 * holds: the user is told in the DialogActivity logout message, whose OK leads to the login.
 */
public class TokenCallback implements ApiCallback {
    public final BackgroundServices service;
    public final Handler handler;

    public TokenCallback(BackgroundServices service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        EPGVersionModel model;
        try {
            model = new Gson().fromJson(response, EPGVersionModel.class);
        } catch (RuntimeException e) {
            CrashReporter.report(new Exception(e + response));
            return;
        }
        if (model == null) return;
        if (model.getStatusCode() != null && model.getStatusCode() == 200) {
            if (model.getResponseObject() == null || model.getResponseObject().isEmpty()) return;
            EPGVersionModel.ResponseObject versions = model.getResponseObject().get(0);
            String epgVersion = AppPreferences.getString("EPG_VERSION_PREF");
            String channelVersion = AppPreferences.getString("CHANNEL_VERSION_PREF");
            AppLog.log("checkEPGVersion: stored " + epgVersion + "/" + channelVersion + ", server "
                    + versions.getEpgVersion() + "/" + versions.getChannelVersion());
            if (!MasterActivity.checkStringIsNull(versions.getEpgVersion()).equals(epgVersion)
                    || !MasterActivity.checkStringIsNull(versions.getChannelVersion()).equals(channelVersion)) {
                MasterActivity.reDownloadEPGData(service.getApplicationContext());
            }
        } else {
            String message = MasterActivity.checkStringIsNull(model.getExtraData());
            handler.post(() -> {
                try {
                    JSONObject data = new JSONObject().put("title", "Logout_User").put("body", message);
                    service.startActivity(new Intent(service, DialogActivity.class).putExtra("DATA", data.toString())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
            });
        }
    }

    @Override
    public void onFailure(String message) {
        AppLog.log("checkEPGVersion failed: " + message);
    }
}
