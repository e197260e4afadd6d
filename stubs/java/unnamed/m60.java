package unnamed;

import androidx.media3.common.util.Assertions;

/**
 * media3's Assertions under its R8 name m60, as PeriodInfo calls it: j is checkArgument and
 * delegates to the real one.
 */
public final class m60 {
    private m60() {
    }

    public static void j(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
