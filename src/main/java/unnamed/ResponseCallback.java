package unnamed;

/** {@link ApiCallback} under the name the profile and cast-details callbacks use. */
public interface ResponseCallback extends ApiCallback {
}
