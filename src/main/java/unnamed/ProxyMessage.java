/*
 * Adds nothing to BaseProxy; it only passes its target to the base constructor.
 */
package unnamed;

public final class ProxyMessage extends BaseProxy {

    public ProxyMessage(final ProxyTarget proxyTarget) {
        super(proxyTarget);
    }
}
