package unnamed;

/** Stand-in for Compose's RoundRect: the four corner radii, each packed as x and y floats. */
public class RoundedRect {
    public long topLeft;
    public long topRight;
    public long bottomRight;
    public long bottomLeft;
}
