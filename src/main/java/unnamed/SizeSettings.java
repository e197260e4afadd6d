/*
 * Holds a bit field and two enum codes, and registers an instance as the class default at load
 * time. dispatchMethod answers i minus 1 with a byte 1, schema info, a new instance, a builder,
 * the default or the shared parser.
 */
package unnamed;

public final class SizeSettings extends ProxyTarget {
    private static final SizeSettings DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int heightCode;
    private int widthCode;

    static {
        SizeSettings sizeSettings = new SizeSettings();
        DEFAULT_INSTANCE = sizeSettings;
        ProxyTarget.registerDefault(SizeSettings.class, sizeSettings);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // An i of 2, or one outside 1 to 7, reaches throw null, which raises a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[5];
                objects[0] = "";
                objects[1] = "";
                objects[2] = FieldVerifier.DEFAULT;
                objects[3] = "";
                objects[4] = FieldVerifier.DEFAULT;
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SizeSettings();
            case 4:
                return new SizeSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER creates a single DefaultParser
                // even when the first calls race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SizeSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getHeight() {
        int code = EnumCodes.decode(this.heightCode);
        // A decoded 0 is reported as 1 and other values pass through; getWidth does the same.
        return code == 0 ? 1 : code;
    }

    public final int getWidth() {
        int code = EnumCodes.decode(this.widthCode);
        return code == 0 ? 1 : code;
    }
}
