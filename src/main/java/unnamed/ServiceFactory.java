package unnamed;

import retrofit2.Call;

/** The HTTP clients ({@link HttpClients}) under the name the workers and the token check use. */
public class ServiceFactory extends HttpClients {

    public static void enqueue(Call<String> call, ApiCallback callback) {
        enqueueCallback(call, callback);
    }
}
