package unnamed;

/**
 * Stand-in for datatransport's ProductData: the product id.
 */
public class ProductInfo {
    public Integer productId;
}
