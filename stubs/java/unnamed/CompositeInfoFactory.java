package unnamed;

/**
 * Stand-in for protobuf's CompositeMessageInfoFactory: supports what any of its factories does.
 */
public class CompositeInfoFactory implements InfoFactory {
    public InfoFactory[] factories;

    @Override
    public boolean isSupported(Class<?> messageType) {
        for (InfoFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
