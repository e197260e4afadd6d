package unnamed;

/**
 * Stand-in for the unidentified library version MinVersionTracker compares (by its number).
 */
public class Version implements Comparable<Version> {
    public final long number;

    public Version(long number) {
        this.number = number;
    }

    @Override
    public int compareTo(Version other) {
        return Long.compare(this.number, other.number);
    }
}
