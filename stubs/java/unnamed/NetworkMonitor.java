package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/** Stand-in for media3's NetworkTypeObserver: the current network type and its listeners. */
public class NetworkMonitor {
    public int networkType;
    public final CopyOnWriteArrayList<IntConsumer> listeners = new CopyOnWriteArrayList<>();

    public void updateType(int type) {
        if (type != networkType) {
            networkType = type;
            for (IntConsumer listener : listeners) {
                listener.accept(type);
            }
        }
    }
}
