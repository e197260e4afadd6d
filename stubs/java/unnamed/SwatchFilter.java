package unnamed;

/**
 * Stand-in for androidx.palette's default Palette.Filter (a private class there); the filtering
 * itself is done by the quantizer.
 */
public class SwatchFilter {
}
