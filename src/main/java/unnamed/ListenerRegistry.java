/*
 * Contract for an object that reports a count, accepts listeners and can be released.
 */
package unnamed;

public interface ListenerRegistry {

    int getCount();

    void addListener(Listener listener);

    void release();
}
