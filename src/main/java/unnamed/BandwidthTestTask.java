package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.CountDownTimer;
import android.text.Html;

/**
 * The Settings bandwidth summary (as the older SettingsFragment.showSpeed): a five-second timer that
 * restarts itself and, each time it ends, shows the active network's link speeds as "Download: N mbps,
 * Upload: M mbps" under "Bandwidth Test". cancel() stops it.
 */
public final class BandwidthTestTask extends CountDownTimer {
    public final ProfileSettingsFragment fragment;

    public BandwidthTestTask(ProfileSettingsFragment fragment) {
        super(5000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        start();
        try {
            ConnectivityManager cm = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            int downSpeed = nc.getLinkDownstreamBandwidthKbps() / 1000;
            int upSpeed = nc.getLinkUpstreamBandwidthKbps() / 1000;
            fragment.speedTestScreen.setSummary(Html.fromHtml("<font color='" + fragment.textColor + "'>Download: " + downSpeed + "mbps, Upload: " + upSpeed + "mbps</font>"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
