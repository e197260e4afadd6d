package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Stand-in for androidx.core's ColorUtils as palette calls it (its temp array is private there).
 */
public final class ColorConversions {
    public static final ThreadLocal TEMP_ARRAY = new ThreadLocal();

    public static void rgbToHsl(int red, int green, int blue, float[] hsl) {
        ColorUtils.RGBToHSL(red, green, blue, hsl);
    }
}
