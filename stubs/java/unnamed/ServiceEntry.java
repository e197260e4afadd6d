package unnamed;

/**
 * Stand-in for WhisperLink's service parsed from an app's whisperplay.xml: its app and description.
 */
public class ServiceEntry {
    public String appId;
    public ServiceDescription description;

    public ServiceDescription toDescription() {
        return description == null ? null : new ServiceDescription(description);
    }
}
