package unnamed;

import retrofit2.Call;

/**
 * The app's HTTP clients (see {@link HttpClients}) under the names the older screen code uses:
 * forBaseUrl/builder for a service on a base URL, enqueue to run a call with an
 * {@link ApiCallback}.
 */
public class ApiClient extends HttpClients {

    public static Client forBaseUrl(String baseUrl) {
        return getClient(baseUrl);
    }

    public static Builder builder(String baseUrl) {
        return new Builder(baseUrl);
    }

    public static void enqueue(Call<String> call, ApiCallback callback) {
        enqueueCallback(call, callback);
    }

    /** Builds the client for one base URL. */
    public static final class Builder {
        final String baseUrl;

        Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public Client build() {
            return getClient(baseUrl);
        }
    }
}
