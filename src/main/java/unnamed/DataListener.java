package unnamed;

/** The end of a background load: onSuccess with its data, or onFailure with a message. */
public interface DataListener {

    void onSuccess(Object data);

    default void onFailure(String message) {
    }
}
