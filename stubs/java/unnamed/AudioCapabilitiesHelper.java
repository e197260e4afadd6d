package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.List;

/** Stand-in for media3's AudioCapabilities factory: what the routed device and HDMI state allow. */
public final class AudioCapabilitiesHelper {
    /** Stereo 16-bit PCM only. */
    public static final PlaybackMode DEFAULT = new PlaybackMode(new int[]{2}, 8);

    private AudioCapabilitiesHelper() {
    }

    /**
     * Only the HDMI intent counts here; the context, attributes, device and encodings are ignored,
     * unlike media3.
     */
    public static PlaybackMode fromIntent(Context context, Intent hdmiIntent, AudioAttrs attributes, AudioDeviceInfo device, List encodings) {
        if (hdmiIntent != null && hdmiIntent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            int[] hdmiEncodings = hdmiIntent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
            int channels = hdmiIntent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8);
            if (hdmiEncodings != null) {
                return new PlaybackMode(hdmiEncodings, channels);
            }
        }
        return DEFAULT;
    }
}
