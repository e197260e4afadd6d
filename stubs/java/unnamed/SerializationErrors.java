package unnamed;

/**
 * Stand-in for kotlinx-serialization's missing-field check (kotlinx-serialization is not served):
 * fails with the fields of the golden mask that were not seen.
 */
public final class SerializationErrors {

    public static void throwMissingFieldException(int seen, int goldenMask, Object descriptor) {
        int missing = goldenMask & ~seen;
        throw new IllegalArgumentException("Fields missing in " + descriptor + ": mask 0x" + Integer.toHexString(missing));
    }
}
