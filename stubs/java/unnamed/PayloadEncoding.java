package unnamed;

/**
 * Stand-in for datatransport's Encoding: the payload encoding name.
 */
public class PayloadEncoding {
    public String name;
}
