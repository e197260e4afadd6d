/*
 * Builder type that hands its ProxyTarget message straight to BaseProxy.
 */
package unnamed;

public final class GeneratedMessageBuilder extends BaseProxy {
    public GeneratedMessageBuilder(ProxyTarget messageLite) {
        super(messageLite);
    }
}
