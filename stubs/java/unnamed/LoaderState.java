package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for a library loader that computes a result from its config and keeps it in resultRef. */
public class LoaderState {
    public final AtomicReference<Object> resultRef = new AtomicReference<>();
    public Object config;

    public Object compute(Object input, Object config, int direction) {
        return input;
    }
}
