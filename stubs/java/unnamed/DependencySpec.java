package unnamed;

/**
 * Stand-in for Firebase components' Dependency: key, kind (2 = set) and injection (0 direct, 2
 * deferred, else provider).
 */
public class DependencySpec {
    public DependencyKey key;
    public int kind;
    public int injection;
}
