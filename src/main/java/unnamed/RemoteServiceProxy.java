/*
 * Binder proxy that sends the invalidated table names of a Room invalidation callback to the
 * remote object without waiting for a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.IMultiInstanceInvalidationCallback;

public final class RemoteServiceProxy implements IMultiInstanceInvalidationCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onInvalidation(String[] values) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(IMultiInstanceInvalidationCallback.DESCRIPTOR);
            obtain.writeStringArray(values);
            // One-way transaction with code 1
            this.remote.transact(1, obtain, null, 1);
        } finally {
            // Recycled in finally so the Parcel goes back to the pool even when transact throws.
            obtain.recycle();
        }
    }
}
