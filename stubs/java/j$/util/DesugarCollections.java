package j$.util;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for desugar_jdk_libs' j$.util.DesugarCollections (D8's desugared
 * java.util.Collections, not served here): the called members delegate to java.util.Collections.
 */
public final class DesugarCollections {
    private DesugarCollections() {
    }

    public static <T> List<T> unmodifiableList(List<? extends T> list) {
        return Collections.unmodifiableList(list);
    }
}
