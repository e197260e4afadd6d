package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for WhisperLink's endpoint discovery filter: its parameters (service type, channels,
 * transports, proximity, account), compared by value.
 */
public class DiscoveryFilter {
    public static final List EXCLUDED_CHANNELS = Arrays.asList("cloud");

    public final Map params;
    public final Boolean cloudOnly;
    public final boolean anyAccount;

    public DiscoveryFilter(Map params) {
        this.params = new HashMap(params);
        this.cloudOnly = Boolean.valueOf(String.valueOf(params.get("CloudOnly")));
        this.anyAccount = Boolean.parseBoolean(String.valueOf(params.get("AnyAccount")));
    }

    public String getServiceType() {
        return (String) params.get("ServiceIdentifier");
    }

    public List getTransports() {
        return parseChannels((String) params.get("Transports"));
    }

    /** Comma-separated names; none gives an empty list. The list may be changed by the caller. */
    public static List parseChannels(String value) {
        ArrayList channels = new ArrayList();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    channels.add(part.trim());
                }
            }
        }
        return channels;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DiscoveryFilter && params.equals(((DiscoveryFilter) other).params);
    }

    @Override
    public int hashCode() {
        return params.hashCode();
    }

    @Override
    public String toString() {
        return "Filter" + params;
    }
}
