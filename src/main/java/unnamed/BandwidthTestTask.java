package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MasterActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The Settings bandwidth measure: on a background thread it reads the bandwidth test stream (the
 * style's video_bandwidth_uri, else the fixed test stream) for at most five seconds and shows the
 * measured rate as the "Bandwidth Test" summary. cancel() stops it.
 */
public final class BandwidthTestTask {
    public final ProfileSettingsFragment fragment;
    public volatile boolean cancelled;
    public Thread thread;

    public BandwidthTestTask(ProfileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void start() {
        String url = "http://flux.example/bwt/bwt.m3u8";
        if (MyApplication.styleModel != null && MyApplication.styleModel.getSettings() != null) {
            String videoUrl = MasterActivity.checkStringIsNull(MyApplication.styleModel.getSettings().getVideoBandWidthUri());
            if (videoUrl.length() > 0)
                url = videoUrl;
        }
        final String testUrl = url;
        final Handler handler = new Handler(Looper.getMainLooper());
        thread = new Thread(() -> {
            long bytes = 0;
            long started = System.currentTimeMillis();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(testUrl).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!cancelled && (read = in.read(buffer)) != -1 && System.currentTimeMillis() - started < 5000) {
                        bytes += read;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                AppLog.warn("Bandwidth test failed: " + e);
                return;
            }
            long millis = Math.max(1, System.currentTimeMillis() - started);
            final String rate = String.format(java.util.Locale.ENGLISH, "%.2f Mbps", bytes * 8.0 / millis / 1000.0);
            handler.post(() -> {
                if (!cancelled && fragment.speedTestScreen != null) {
                    fragment.speedTestScreen.setSummary(Html.fromHtml("<font color='" + fragment.textColor + "'>" + rate + "</font>"));
                }
            });
        }, "BandwidthTest");
        thread.start();
    }

    public void cancel() {
        cancelled = true;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
