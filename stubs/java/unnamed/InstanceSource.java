package unnamed;

/**
 * Stand-in for Dagger's Provider as datatransport's generated factories hold it.
 */
public interface InstanceSource {

    Object get();
}
