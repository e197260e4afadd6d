/*
 * Protobuf-lite style message with twelve private int fields and one boolean. Its default instance
 * is registered with LiteMessage when the class loads.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int fieldD;
    private int fieldE;
    private int fieldF;
    private int fieldG;
    private int fieldH;
    private int fieldI;
    private int fieldJ;
    private int fieldK;
    private int fieldL;
    private int fieldM;
    private int fieldN;
    private int fieldO;
    private boolean flagP;

    static {
        LiteMessage.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Answers requests by code: 1 returns byte 1, 3 the schema info built on the default instance,
     * 4 a new empty message, 5 a builder and 6 the default instance. Code 2 and every other code
     * throw NullPointerException through throw null.
     */
    @Override
    public final Object dispatch(int i, LiteMessage message) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", TypeVerifier.INSTANCE, "", Paint2.INSTANCE, "", ModeVerifier.INSTANCE, "", MultiplexedHandler.INSTANCE, "", EmptyData.SECOND_INSTANCE, "", EmptyData.INSTANCE, "", "", "", ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
