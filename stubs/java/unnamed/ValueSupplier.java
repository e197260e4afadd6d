package unnamed;

import java.math.BigInteger;

/**
 * Stand-in for a merged supplier class; kind selects the value. Kind 15 is androidx.window
 * Version's lazily computed comparison value: major, minor and patch packed 32 bits apart into one
 * BigInteger. Otherwise it is the Cast framework's install id supplier, which has no install id
 * here.
 */
public class ValueSupplier {
    public final Object owner;
    public final int kind;

    public ValueSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object getValue() {
        if (kind == 15) {
            SemanticVersion version = (SemanticVersion) owner;
            return BigInteger.valueOf(version.major).shiftLeft(32).or(BigInteger.valueOf(version.minor))
                    .shiftLeft(32).or(BigInteger.valueOf(version.patch));
        }
        return null;
    }
}
