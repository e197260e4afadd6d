package unnamed;

/**
 * Stand-in for Dagger's Lazy as datatransport's generated factories hold it.
 */
public interface LazyInstance {

    Object get();
}
