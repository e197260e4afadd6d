package unnamed;

/**
 * Stand-in for WhisperLink's Description as the registrar names it; see ServiceInfo.
 */
public class ServiceDescription extends ServiceInfo {

    public ServiceDescription() {
    }

    public ServiceDescription(String serviceId, int accessLevel, short version) {
        this.serviceId = serviceId;
        this.name = serviceId;
        this.serviceName = serviceId;
        this.accessLevel = accessLevel;
        this.version = version;
    }

    public ServiceDescription(ServiceDescription other) {
        this.serviceId = other.serviceId;
        this.name = other.name;
        this.serviceName = other.serviceName;
        this.accessLevel = other.accessLevel;
        this.security = other.security;
        this.flags = other.flags;
        this.attributes = other.attributes;
        this.capabilities = other.capabilities;
        this.type = other.type;
        this.version = other.version;
        this.protocol = other.protocol;
        this.port = other.port;
        this.priority = other.priority;
        this.timeout = other.timeout;
        this.metadata = other.metadata;
        this.isSet = other.isSet.clone();
    }
}
