package unnamed;

/**
 * One day of the guide's date bar: its label, the time range it covers and whether it is the
 * highlighted (selected) day.
 */
public final class DateRange {
    public long start;
    public long end;
    public String label;
    public boolean highlighted;
}
