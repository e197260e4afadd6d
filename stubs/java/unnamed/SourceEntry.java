package unnamed;

/**
 * Stand-in for the value of a key/value entry that PolymorphicHolder.combine passes on.
 */
public class SourceEntry {
}
