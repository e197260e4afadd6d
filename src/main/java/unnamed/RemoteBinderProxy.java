/*
 * A concrete RemoteProxyBase that adds nothing, passing the binder, token and int straight to the
 * base constructor.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends RemoteProxyBase {

    public RemoteBinderProxy(IBinder transactInterface,
                             String interfaceToken, int responseReceiver) {
        super(transactInterface, interfaceToken, responseReceiver);
    }
}
