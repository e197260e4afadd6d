package unnamed;

/** Stand-in for WhisperLink's string utility: null or empty. */
public final class TextChecks {

    private TextChecks() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
