package unnamed;

/**
 * Stand-in for protobuf's MessageInfoFactory: whether it describes a message class.
 */
public interface InfoFactory {
    boolean isSupported(Class<?> messageType);
}
