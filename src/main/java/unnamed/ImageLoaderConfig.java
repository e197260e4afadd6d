package unnamed;

/**
 * The loading settings that go with an image request to {@link ImageLoader}. The app uses one
 * shared default, under the names its screens call it by; the loader then uses Glide's defaults.
 */
public final class ImageLoaderConfig {

    static final ImageLoaderConfig DEFAULT = new ImageLoaderConfig();

    public static ImageLoaderConfig getDefault() {
        return DEFAULT;
    }

    public static ImageLoaderConfig getConfig() {
        return DEFAULT;
    }

    public static ImageLoaderConfig defaults() {
        return DEFAULT;
    }
}
