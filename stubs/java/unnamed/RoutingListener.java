package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

/** Stand-in for media3's DefaultAudioSink.OnRoutingChangedListenerApi24: follows the track's routed device. */
public class RoutingListener {
    public AudioRouting routing;
    public final Owner owner;

    public RoutingListener(AudioRouting routing, Owner owner) {
        this.routing = routing;
        this.owner = owner;
    }

    /** The routing changed: the new routed device goes to the capabilities receiver. */
    public static void onRoutingChanged(RoutingListener listener, AudioRouting routing) {
        AudioDeviceInfo device = routing.getRoutedDevice();
        if (device != null) {
            new DispatchRunnable(46, listener, device).run();
        }
    }

    /** The sink the listener belongs to. */
    public static class Owner {
        public Object output;
    }
}
