package unnamed;

import android.os.Handler;

import com.welvetro.mobile.activities.MasterActivity;

/**
 * Settings "Refresh Guide" (kind 0), run off the main thread: the sync time and versions shown
 * become "-" and the channel list and guide download starts again (MasterActivity.reDownloadEPGData:
 * the stored guide is replaced; the guide worker broadcasts "refreshGuideTiming" when it is done,
 * and the screen then closes its dialog and shows the new time).
 */
public final class RefreshGuideTask implements Runnable {
    public final ProfileSettingsFragment fragment;
    public final Handler handler;
    public final int kind;

    public RefreshGuideTask(ProfileSettingsFragment fragment, Handler handler, int kind) {
        this.fragment = fragment;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppPreferences.putValue("-", "EPGLastSyncTime");
                AppPreferences.putValue("-", "EPGLastSyncTimeShow");
                AppPreferences.putValue("-", "EPG_VERSION_PREF");
                AppPreferences.putValue("-", "CHANNEL_VERSION_PREF");
                MasterActivity.reDownloadEPGData(fragment.activity.getApplicationContext());
                handler.post(() -> {
                    fragment.updateRefreshGuideInfo();
                    fragment.updateEpgVersionInfo();
                });
                break;
            default:
                break;
        }
    }
}
