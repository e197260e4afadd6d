package unnamed;

/**
 * Stand-in for datatransport's Transformer: turns an event payload into bytes.
 */
public interface PayloadTransformer {

    Object apply(Object payload);
}
