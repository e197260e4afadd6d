package unnamed;

/** The result of a server call: the response body, or a failure message. */
public interface ApiCallback {

    void onSuccess(String response);

    void onFailure(String message);
}
