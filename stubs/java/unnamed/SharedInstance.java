package unnamed;

/**
 * Stand-in for a library's shared default instance that PolymorphicHolder keeps.
 */
public class SharedInstance {
}
