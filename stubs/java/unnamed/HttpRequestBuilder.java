package unnamed;

import okhttp3.MultipartBody;

/**
 * Stand-in for Retrofit's package-private RequestBuilder: the multipart body under construction.
 */
public final class HttpRequestBuilder {
    public MultipartBody.Builder multipartBuilder;
}
