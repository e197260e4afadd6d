package unnamed;

import android.os.IInterface;

/**
 * Stand-in for the Play services AIDL interface RemoteStatusProxy implements (its status call is
 * transaction 7).
 */
public interface RemoteStatusService extends IInterface {
}
