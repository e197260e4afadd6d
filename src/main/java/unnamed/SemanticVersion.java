/*
 * Holds a major.minor.patch version with an optional pre-release label. Equality and hashing use
 * only the three numbers, so 1.0.0 with and without a label are equal. Ordering instead compares a
 * BigInteger obtained from a LazyValue that wraps a ValueSupplier built in the constructor.
 */
package unnamed;

import java.math.BigInteger;

public final class SemanticVersion implements Comparable {
    public static final SemanticVersion BASE_VERSION;
    public final int major;
    public final int minor;
    public final int patch;
    public final String preRelease;
    public final LazyValue comparableValue;

    static {
        new SemanticVersion(0, 0, 0, "");
        // Only the 0.1.0 instance is kept, as BASE_VERSION.
        BASE_VERSION = new SemanticVersion(0, 1, 0, "");
        new SemanticVersion(1, 0, 0, "");
    }

    public SemanticVersion(final int major, final int minor, final int patch, final String preRelease) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.preRelease = preRelease;
        final ValueSupplier valueSupplier = new ValueSupplier(this, 15);
        this.comparableValue = new LazyValue(valueSupplier);
    }

    public final String toString() {
        final String preRelease = this.preRelease;
        String withSeparator;
        // Unless g64.s0 holds for the label, the label is passed with "-" to withSeparator;
        // otherwise no suffix follows the patch, giving for example "1.2.3".
        if (!g64.s0(preRelease)) {
            withSeparator = AmazonDeviceModels.withSeparator(preRelease, "-");
        } else {
            withSeparator = "";
        }
        final StringBuilder builder = new StringBuilder();
        final int major = this.major;
        builder.append(major);
        builder.append('.');
        final int minor = this.minor;
        builder.append(minor);
        builder.append('.');
        return StringBuilderUtils.appendAndBuild(this.patch, withSeparator, builder);
    }
    
    public final boolean equals(final Object o) {
        if (!(o instanceof SemanticVersion)) {
            return false;
        }
        final SemanticVersion semanticVersion = (SemanticVersion)o;
        final int major = semanticVersion.major;
        final int major2 = this.major;
        return major2 == major && this.minor == semanticVersion.minor && this.patch == semanticVersion.patch;
    }

    public final int hashCode() {
        // Uses only the numbers, matching equals; 1.2.3 gives ((527+1)*31+2)*31+3 = 507473.
        return (((527 + this.major) * 31) + this.minor) * 31 + this.patch;
    }

    public final int compareTo(final Object o) {
        final SemanticVersion other = (SemanticVersion)o;
        // The getClass calls throw NullPointerException if the other version or either computed
        // value is null; an argument that is not a SemanticVersion fails the cast with
        // ClassCastException.
        other.getClass();
        final Object value = this.comparableValue.getValue();
        value.getClass();
        final BigInteger bigInteger = (BigInteger)value;
        final Object value2 = other.comparableValue.getValue();
        value2.getClass();
        return bigInteger.compareTo((BigInteger)value2);
    }
}
