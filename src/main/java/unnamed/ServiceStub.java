package unnamed;

import android.os.Binder;
import android.os.IInterface;

/**
 * Binder base for {@link AidlInterface} implementations.
 */
public abstract class ServiceStub extends Binder implements IInterface {

    public static final int BASE_CODE = 0;
}
