package unnamed;

/**
 * Stand-in for WhisperLink's registrar task: kind 3 re-announces the discovery records.
 */
public class PreferenceChangeRunnable implements Runnable {
    public final ServiceRegistryImpl registry;
    public final int kind;

    public PreferenceChangeRunnable(ServiceRegistryImpl registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            registry.announceDiscoveryRecords();
        }
    }
}
