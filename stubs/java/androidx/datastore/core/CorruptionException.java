package androidx.datastore.core;

import java.io.IOException;

/**
 * Stand-in for Jetpack DataStore's CorruptionException (datastore-core is not served here): the
 * exception a DataStore serializer throws when the stored file can't be read.
 */
public class CorruptionException extends IOException {
    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
