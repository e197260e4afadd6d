package unnamed;

/**
 * Stand-in for Retrofit's package-private ParameterHandler: applies one method argument to the
 * request being built.
 */
public abstract class ParameterApplier {
    public final int kind;

    public ParameterApplier(int kind) {
        this.kind = kind;
    }

    public abstract void addPart(HttpRequestBuilder builder, Object part);
}
