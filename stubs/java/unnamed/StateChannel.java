package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/** Stand-in for the coroutine channel that carries constraint states to a work's tracker. */
public class StateChannel {
    public final LinkedBlockingQueue<ConstraintState> states = new LinkedBlockingQueue<>();

    public void send(ConstraintState state) {
        states.offer(state);
    }
}
