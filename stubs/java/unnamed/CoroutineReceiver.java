package unnamed;

/** Stand-in for the receiver a coroutine block is started on. */
public interface CoroutineReceiver {
}
