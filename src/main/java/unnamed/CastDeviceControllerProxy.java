/*
 * Binder proxy for the cast device controller interface, built on RemoteProxyBase with that
 * interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class CastDeviceControllerProxy extends RemoteProxyBase {
    public CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController", 3);
    }
}
