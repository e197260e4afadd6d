package unnamed;

/** Stand-in for a Play services task callable whose result settles a task. */
public interface ResolvableHandler {
    Object resolve() throws Exception;
}
