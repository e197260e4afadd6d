package unnamed;

/**
 * Stand-in for Firebase components' Qualified: a dependency key, here just its class.
 */
public final class DependencyKey {
    public final Class type;

    DependencyKey(Class type) {
        this.type = type;
    }

    public static DependencyKey of(Class type) {
        return new DependencyKey(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DependencyKey && type.equals(((DependencyKey) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
