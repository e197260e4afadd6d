package unnamed;

/** Whether the full-screen live player is open; the player clears it when it closes. */
public final class PlayerScreenState {

    public static boolean isActive;

    private PlayerScreenState() {
    }
}
