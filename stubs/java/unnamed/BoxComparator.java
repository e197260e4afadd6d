package unnamed;

import java.util.Comparator;

/**
 * Stand-in for androidx.palette's box volume comparator: larger boxes first.
 */
public class BoxComparator implements Comparator<ColorBox> {
    public final int kind;

    public BoxComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ColorBox first, ColorBox second) {
        return second.getVolume() - first.getVolume();
    }
}
