package unnamed;

/**
 * Stand-in for Firebase's inject Provider.
 */
public interface InstanceProvider {

    Object get();
}
