package unnamed;

/**
 * Stand-in for WhisperLink's DeviceCallback record as the server keeps it: the callback's
 * description.
 */
public class CallbackInfo {
    public ServiceDescription description;
}
