package unnamed;

/**
 * Stand-in for play-services-measurement's shaded protobuf-lite GeneratedMessageLite.Builder: a
 * builder over its message's default instance.
 */
public class MeasurementBase {
    public final GeneratedMessageLite defaultInstance;

    public MeasurementBase(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
