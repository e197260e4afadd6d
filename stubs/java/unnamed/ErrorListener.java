package unnamed;

/**
 * Stand-in for an unidentified library visitor of key/value entries R8 merged into
 * PolymorphicHolder: combine takes one key with its value and a combiner.
 */
public interface ErrorListener {
    Object combine(KeyMapper key, Object value, Object combiner);
}
