/*
 * Reports a connection on a cast client that has remote callbacks. First its status listener, when
 * one is set, hears onConnected. Then a parcel holding the int 0 is sent through the callbacks
 * proxy with code 1. A RemoteException from that send is logged, not rethrown, and the next step
 * still runs: a new record is added to the discovery manager when a map holder is present. When
 * the client has no callbacks, nothing happens.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class ConnectedNotifier {
    public final CastClient client;

    public ConnectedNotifier(CastClient castClient) {
        this.client = castClient;
    }

    public final void notifyConnected() {
        CastClient castClient = this.client;
        RemoteCallbacks codec = castClient.callbacks;
        if (codec != null) {
            try {
                // never taken; keeps the RemoteException handler below valid
                if (false) {
                    throw (RemoteException) null;
                }
                StatusListener callbackHandler = castClient.statusListener;
                if (callbackHandler != null) {
                    callbackHandler.onConnected();
                }
                BinderProxy proxy = (RemoteCallbacksProxy) codec;
                Parcel obj = proxy.obtainParcel();
                int parcelFlag = ParcelUtils.FLAG;
                obj.writeInt(0);
                proxy.send(obj, 1);
            } catch (RemoteException e) {
                CastClient.LOG.logException(e, "Unable to call %s on %s.", "onConnected", RemoteCallbacks.class.getSimpleName());
            }
            SortedMapHolder sortedMapHolder = castClient.mapHolder;
            if (sortedMapHolder != null) {
                ResponseListener responseListener = new ResponseListener(3, 16);
                RecordWrapper record = new RecordWrapper(responseListener);
                DiscoveryManager.addRecord((DiscoveryManager) sortedMapHolder.target, record);
            }
        }
    }
}
