package unnamed;

/** Stand-in for the media3 runnable that hands a new state to its holder's listeners (kind 1). */
public class StateUpdate implements Runnable {
    public final DeviceRefreshTask holder;
    public final Object state;
    public final int kind;

    public StateUpdate(DeviceRefreshTask holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.onStateChanged(state);
    }
}
