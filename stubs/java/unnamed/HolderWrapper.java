package unnamed;

/** Stand-in for mediarouter's MediaRouteControllerDialog volume-slider listener: its dialog. */
public class HolderWrapper {
    public final androidx.mediarouter.app.d dialog;

    public HolderWrapper(androidx.mediarouter.app.d dialog) {
        this.dialog = dialog;
    }
}
