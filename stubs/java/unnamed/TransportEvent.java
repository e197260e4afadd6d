package unnamed;

/**
 * Stand-in for datatransport's Event: payload, priority, code and product data.
 */
public class TransportEvent {
    public Object payload;
    public int priority;
    public Integer code;
    public ProductInfo productData;
}
