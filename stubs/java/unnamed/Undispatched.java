package unnamed;

/** Stand-in for kotlinx-coroutines' undispatched start: the block runs at once on this thread. */
public final class Undispatched {

    private Undispatched() {
    }

    public static Object start(BlockFunction block, Object receiver, Object completion) {
        return block.invoke(receiver, completion);
    }
}
