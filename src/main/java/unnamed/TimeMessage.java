/*
 * Holds an int, two longs and a list, and its static block creates the one default instance that h
 * hands out or builds from.
 */
package unnamed;

public final class TimeMessage extends em6 {

    private static final TimeMessage DEFAULT_INSTANCE;
    // Fields below are resolved reflectively by name through the message info.
    private int zzd;
    private long zze;
    private long zzf;
    private rm6 zzg;

    static {
        TimeMessage timeMessage = new TimeMessage();
        DEFAULT_INSTANCE = timeMessage;
        em6.e(TimeMessage.class, timeMessage);
    }

    public TimeMessage() {
        this.zzg = ProtobufLists.EMPTY_LIST;
    }

    @Override
    public final Object h(int method, em6 arg) {
        // h shifts its code down by one. 1 returns byte 1, 3 an ap6 built from DEFAULT_INSTANCE
        // and an array ending in ItemMessage.class, 4 a new instance, 5 a builder and 6 the
        // default. Any other code reaches throw null, a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ItemMessage.class};
                return new ap6(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TimeMessage();
            case 4:
                return new NewMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
