package androidx.media3.cast;

/**
 * Stand-in for media3-cast's SessionAvailabilityListener (media3-cast is not served): told when a
 * cast session starts or ends.
 */
public interface SessionAvailabilityListener {

    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
