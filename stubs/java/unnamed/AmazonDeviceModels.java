package unnamed;

/** Stand-in for WhisperLink's list of Amazon device models that get the Amazon-styled picker. */
public final class AmazonDeviceModels {
    public static final String[] MODELS = {"AFTB", "AFTM", "AFTS", "AFTT", "AFTN", "AFTMM", "AFTR"};

    private AmazonDeviceModels() {
    }
}
