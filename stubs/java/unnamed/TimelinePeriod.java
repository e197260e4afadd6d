package unnamed;

/** Stand-in for media3's Timeline.Period as the period queue tracker keeps it. */
public class TimelinePeriod {
    public Object uid;
}
