package unnamed;

/** Stand-in for media3's MediaPeriodId of the playing period: its uid, and whether it is an inserted ad. */
public class MediaId {
    public final Object uid;
    public final int adGroupIndex;

    public MediaId(Object uid, int adGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isInserted() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaId && java.util.Objects.equals(uid, ((MediaId) other).uid) && adGroupIndex == ((MediaId) other).adGroupIndex;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(uid) * 31 + adGroupIndex;
    }
}
