package unnamed;

/**
 * Stand-in for WhisperLink's Description: a service's id, name, access level, flags and version.
 * ServiceDescription is the same record under the name the registrar uses.
 */
public class ServiceInfo {
    public String serviceId;
    public String name;
    public String serviceName;
    public int accessLevel;
    public int security;
    public int flags;
    public int attributes;
    public int capabilities;
    public int type;
    public int version;
    public short protocol;
    public int port;
    public int priority;
    public int timeout;
    public String metadata;
    public boolean[] isSet = new boolean[4];

    @Override
    public String toString() {
        return "Description(" + serviceId + ")";
    }
}
