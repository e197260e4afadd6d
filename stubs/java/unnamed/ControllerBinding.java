package unnamed;

/** Stand-in for a WorkManager constraint controller bound to the channel it reports to. */
public class ControllerBinding {
    public final ConstraintController controller;
    public final StateChannel channel;

    public ControllerBinding(ConstraintController controller, StateChannel channel) {
        this.controller = controller;
        this.channel = channel;
    }
}
