package unnamed;

/**
 * Stand-in for WorkManager's TaskExecutor as the constraint trackers get it. As a scope of Google
 * Tag Manager's JavaScript-like runtime (Play services measurement) it looks names up and assigns
 * them.
 */
public interface ExecutionContext {

    /** The value bound to the name in this scope or an enclosing one. */
    JsValue lookup(String name);

    /** Binds the name to the value. */
    void assign(String name, JsValue value);
}
