package unnamed;

/**
 * Stand-in for the combiner PolymorphicHolder.combine applies to a mapped key and its value.
 */
public interface Combiner {
    Object apply(Object key, SourceEntry value);
}
