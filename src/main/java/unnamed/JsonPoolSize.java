/*
 * Reads the pool size once from the system property kotlinx.serialization.json.pool.size, falling
 * back to 1024 × 2048 = 2,097,152 when it is missing or not an integer.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class JsonPoolSize {
    public static final int poolSize;

    static {
        Object parseInt;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // An unset property makes this throw NullPointerException, which the catch turns into
            // a ParseFailure and so the default.
            property.getClass();
            parseInt = StringsKt.toIntOrNull(property);
        } catch (Throwable error) {
            parseInt = new ParseFailure(error);
        }
        if (parseInt instanceof ParseFailure) {
            parseInt = null;
        }
        Integer num = (Integer) parseInt;
        poolSize = num != null ? num.intValue() : 1024 * 2048;
    }
}
