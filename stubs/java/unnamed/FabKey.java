package unnamed;

/**
 * Stand-in for a library key that holds a secret value (FabBinding compares bindings by it).
 */
public class FabKey {
    public Object holder;
}
