package unnamed;

/**
 * Stand-in for Firebase components' OptionalProvider: a provider that may arrive later. Until it
 * does, delegate is EMPTY and handler waits to be told.
 */
public class DeferredProvider implements ValueProvider {
    public static final ValueProvider EMPTY = () -> null;

    public volatile ValueProvider delegate = EMPTY;
    public ProviderHandler handler;

    public DeferredProvider(ProviderHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
