package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy whose getStatus sends the request from obtainRequest as transaction 7 and reads
 * back one int.
 */
public final class RemoteStatusProxy extends RemoteProxyBase implements RemoteStatusService {
    public RemoteStatusProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final boolean getStatus() throws RemoteException {
        Parcel reply = transactAndRead(obtainRequest(), 7);
        int marker = ParcelConstants.MARKER;
        boolean result = reply.readInt() != 0;
        // The reply parcel is returned to the pool once the int has been read.
        reply.recycle();
        return result;
    }
}
