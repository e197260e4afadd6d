/*
 * Adds a multipart body part to the request builder's multipart builder; the one shared INSTANCE
 * serves every caller.
 */
package unnamed;

import okhttp3.MultipartBody;

public final class MultipartPartSetter extends ParameterApplier {

    public static final MultipartPartSetter INSTANCE = new MultipartPartSetter();

    public MultipartPartSetter() {
        super(0);
    }

    @Override
    public final void addPart(HttpRequestBuilder builder, Object part) {
        MultipartBody.Part part2 = (MultipartBody.Part) part;
        // Null parts are skipped; any non-Part object throws ClassCastException at the cast above.
        if (part2 != null) {
            final MultipartBody.Builder builder2 = builder.multipartBuilder;
            builder2.addPart(part2);
        }
    }
}
