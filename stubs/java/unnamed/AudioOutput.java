package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for media3's DefaultAudioSink: its capabilities receiver, and the shared executor that
 * releases audio tracks (shut down once no release is pending).
 */
public class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    public CapabilitiesReceiver capabilitiesReceiver;
}
