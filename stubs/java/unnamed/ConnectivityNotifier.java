package unnamed;

import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Stand-in for WhisperLink's NetworkStateChangeListener: tells its listeners of a connectivity change. */
public class ConnectivityNotifier {
    public NetworkInfo networkInfo;
    public final CopyOnWriteArrayList<Consumer<ConnectivityEvent>> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(ConnectivityEvent event) {
        for (Consumer<ConnectivityEvent> listener : listeners) {
            listener.accept(event);
        }
    }
}
