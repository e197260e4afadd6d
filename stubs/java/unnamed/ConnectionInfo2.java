package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for WhisperLink's connection-info service: the listeners told about connections.
 */
public class ConnectionInfo2 {
    public final Set listeners = Collections.synchronizedSet(new HashSet());
}
