/*
 * Passes the given GeneratedMessageLite straight to MeasurementBase and adds nothing.
 */
package unnamed;

public final class MeasurementDelegate extends MeasurementBase {
    public MeasurementDelegate(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
