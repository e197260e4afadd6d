package unnamed;

import android.os.Handler;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.welvetro.mobile.workers.FetchChannelListWorker;

import java.util.Calendar;

/**
 * Settings "Refresh Guide" (kind 0), run off the main thread: the guide markers are reset to
 * "Fetching"/"-" and the channel list and guide download starts again (FetchChannelListWorker,
 * which chains the guide download and broadcasts "refreshGuideTiming" when it is done; the screen
 * then closes its dialog and shows the new time).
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
                AppPreferences.putValue("Fetching", "isEPGDownloaded");
                AppPreferences.putValue(Calendar.getInstance().getTimeInMillis(), "EPG_Start_Date");
                AppPreferences.putValue("-", "EPGLastSyncTime");
                AppPreferences.putValue("-", "EPGLastSyncTimeShow");
                AppPreferences.putValue("-", "EPG_VERSION_PREF");
                AppPreferences.putValue("-", "CHANNEL_VERSION_PREF");
                WorkManager.getInstance(fragment.activity.getApplicationContext()).enqueueUniqueWork("FetchChannelListWorker",
                        ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(FetchChannelListWorker.class).build());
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
