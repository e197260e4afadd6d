package unnamed;

/**
 * Stand-in for a library holder of a secret value.
 */
public class SecretHolder {
    public Object value;
}
