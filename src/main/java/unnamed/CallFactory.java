/*
 * Defines a synchronous call that turns a service bundle into a call response and may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface CallFactory {
    CallResponse execute(ServiceBundle request) throws IOException;
}
