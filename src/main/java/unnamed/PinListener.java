package unnamed;

/** The outcome of a PinDialog: the right PIN, or the dialog closed without it. */
public interface PinListener {
    void onCancelPlayProtected();

    void onCorrectPin();
}
