package unnamed;

/**
 * Stand-in for the value type a Play services config option is declared with.
 */
public class ValueType {
}
