package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase components' LazySet: providers added before the set is resolved are kept
 * in providers; once values exists, new providers are resolved into it at once.
 */
public class ProviderSet {
    public volatile Set<Object> values;
    public final Set<ValueProvider> providers = new HashSet<>();

    /** Resolves every kept provider into values. */
    public synchronized Set<Object> resolve() {
        if (values == null) {
            values = new HashSet<>();
            for (ValueProvider provider : providers) {
                values.add(provider.get());
            }
            providers.clear();
        }
        return values;
    }
}
