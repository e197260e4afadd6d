package unnamed;

/**
 * Stand-in for a library key mapping R8 merged into PolymorphicHolder.combine.
 */
public interface KeyMapper {
    Object map(KeyMapper key);
}
