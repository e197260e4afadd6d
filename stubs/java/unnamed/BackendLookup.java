package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for datatransport's BackendRegistry: transport backends by name. No backend is
 * registered in this build.
 */
public class BackendLookup {
    final Map backends = new HashMap();

    public TransportBackend get(String name) {
        return (TransportBackend) backends.get(name);
    }
}
