package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for static list helpers R8 merged under this name (Guava ImmutableList.of).
 */
public final class DrmLicenseResolver {
    private DrmLicenseResolver() {
    }

    public static <T> List<T> singletonOf(T value) {
        return Collections.singletonList(value);
    }
}
