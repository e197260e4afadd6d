package unnamed;

/**
 * Stand-in for WhisperLink's list of Amazon device models that get the Amazon-styled picker.
 * withSeparator is an R8-outlined string template merged here: the separator, then the text.
 */
public final class AmazonDeviceModels {
    public static final String[] MODELS = {"AFTB", "AFTM", "AFTS", "AFTT", "AFTN", "AFTMM", "AFTR"};

    private AmazonDeviceModels() {
    }

    public static String withSeparator(String text, String separator) {
        return separator + text;
    }
}
