package unnamed;

import android.os.Binder;

/**
 * Binder base for {@link AidlInterface} implementations.
 */
public abstract class ServiceStub extends Binder implements AidlInterface {

    public static final int BASE_CODE = 0;
}
