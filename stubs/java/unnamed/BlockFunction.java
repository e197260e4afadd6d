package unnamed;

/** Stand-in for a Kotlin coroutine block (a two-argument function: receiver and completion). */
public interface BlockFunction {
    Object invoke(Object receiver, Object argument);
}
