package unnamed;

/**
 * Stand-in for the unidentified library enum whose when-mapping ModeSwitchMap holds: seven
 * entries, all() gives them in ordinal order.
 */
public enum Modes {
    MODE_0, MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6;

    public static Modes[] all() {
        return values();
    }
}
