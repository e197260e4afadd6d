package unnamed;

/** {@link ApiCallback} under the name the login screen uses. */
public interface ResultCallback extends ApiCallback {
}
