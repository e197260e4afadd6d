package unnamed;

import java.util.HashMap;

/**
 * Stand-in for WhisperLink's registrar store of data exporters and their providers.
 */
public class RegistrarStore {
    static final RegistrarStore INSTANCE = new RegistrarStore();

    public final HashMap exporterProviders = new HashMap();
    public final HashMap providerExporters = new HashMap();

    public static RegistrarStore getInstance() {
        return INSTANCE;
    }
}
