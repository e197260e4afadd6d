package unnamed;

import android.media.AudioManager;

/** Stand-in for media3's AudioManagerCompat: the audio manager, fetched once on a background thread. */
public final class AudioManagerHolder {
    public static volatile AudioManager audioManager;

    private AudioManagerHolder() {
    }
}
