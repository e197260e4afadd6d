package unnamed;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperLink's message helpers.
 */
public final class StringFormat {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /** True for transport failures that carry a known thrift transport type. */
    public static boolean isTransportError(TTransportException error) {
        return error != null && error.getType() != TTransportException.UNKNOWN;
    }
}
