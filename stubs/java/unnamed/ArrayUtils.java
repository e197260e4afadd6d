package unnamed;

import java.util.Arrays;

/**
 * Stand-in for androidx.collection's ScatterMap metadata fill: marks every slot empty (0x80).
 */
public final class ArrayUtils {

    public static void fillEmpty(long[] metadata) {
        Arrays.fill(metadata, 0x8080808080808080L);
    }
}
