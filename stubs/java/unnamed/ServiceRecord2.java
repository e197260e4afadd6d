package unnamed;

import java.util.List;

/**
 * Stand-in for WhisperLink's registered service entry: description, channels, whether in-process
 * connections are allowed, and the registering app.
 */
public class ServiceRecord2 {
    public ServiceDescription description;
    public List channels;
    public boolean localConnectionAllowed;
    public String appId;
}
