package unnamed;

/**
 * Stand-in for androidx.palette's ColorCutQuantizer.Vbox (a private class there): a box of the
 * quantized colors from lowerIndex to upperIndex, with its channel bounds and population.
 */
public class ColorBox {
    public final DiscoveryManager quantizer;
    public int lowerIndex;
    public int upperIndex;
    public int population;
    public int minRed;
    public int maxRed;
    public int minGreen;
    public int maxGreen;
    public int minBlue;
    public int maxBlue;

    public ColorBox(DiscoveryManager quantizer, int lowerIndex, int upperIndex) {
        this.quantizer = quantizer;
        this.lowerIndex = lowerIndex;
        this.upperIndex = upperIndex;
        fitBox();
    }

    public int getVolume() {
        return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) * (maxBlue - minBlue + 1);
    }

    /** Recomputes the channel bounds and population of the colors in the box. */
    public void fitBox() {
        int[] colors = (int[]) quantizer.primary;
        int[] histogram = (int[]) quantizer.secondary;
        minRed = minGreen = minBlue = Integer.MAX_VALUE;
        maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
        int count = 0;
        for (int i = lowerIndex; i <= upperIndex; i++) {
            int color = colors[i];
            count += histogram[color];
            int red = color >> 10 & 0x1f;
            int green = color >> 5 & 0x1f;
            int blue = color & 0x1f;
            minRed = Math.min(minRed, red);
            maxRed = Math.max(maxRed, red);
            minGreen = Math.min(minGreen, green);
            maxGreen = Math.max(maxGreen, green);
            minBlue = Math.min(minBlue, blue);
            maxBlue = Math.max(maxBlue, blue);
        }
        population = count;
    }
}
