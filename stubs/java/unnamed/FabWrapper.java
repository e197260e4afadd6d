package unnamed;

/**
 * Stand-in for a library wrapper of a secret holder, made anew on each request.
 */
public class FabWrapper {
    public final SecretHolder holder;

    public FabWrapper(SecretHolder holder) {
        this.holder = holder;
    }
}
