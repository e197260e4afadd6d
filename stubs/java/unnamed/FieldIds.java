package unnamed;

/**
 * Stand-in for the result field descriptors of WhisperLink's Registrar service: each call's result
 * is field 0 ("success"), a struct (12), list (15) or string (11).
 */
public final class FieldIds {
    public static final FieldHeader REGISTER_SERVICE_SUCCESS = new FieldHeader((byte) 12, (short) 0);
    public static final FieldHeader REGISTER_CALLBACK_SUCCESS = new FieldHeader((byte) 12, (short) 0);
    public static final FieldHeader GET_LOCAL_SERVICES_SUCCESS = new FieldHeader((byte) 15, (short) 0);
    public static final FieldHeader GET_KNOWN_DEVICES_SUCCESS = new FieldHeader((byte) 15, (short) 0);
    public static final FieldHeader GET_FILTERED_SUCCESS = new FieldHeader((byte) 15, (short) 0);
    public static final FieldHeader GET_ALL_SERVICES_SUCCESS = new FieldHeader((byte) 15, (short) 0);
    public static final FieldHeader GET_SERVICES_BY_DEVICE_SUCCESS = new FieldHeader((byte) 15, (short) 0);
    public static final FieldHeader GET_DEVICE_SUCCESS = new FieldHeader((byte) 12, (short) 0);
    public static final FieldHeader GET_DEVICES_AND_EXPLORERS_SUCCESS = new FieldHeader((byte) 15, (short) 0);
    public static final FieldHeader GET_CONNECTION_INFO_SUCCESS = new FieldHeader((byte) 12, (short) 0);
    public static final FieldHeader GET_CONNECTION_INFO2_SUCCESS = new FieldHeader((byte) 12, (short) 0);
    public static final FieldHeader GET_AVAILABLE_EXPLORERS_SUCCESS = new FieldHeader((byte) 15, (short) 0);
    public static final FieldHeader GET_APP_ID_SUCCESS = new FieldHeader((byte) 11, (short) 0);

    private FieldIds() {
    }
}
