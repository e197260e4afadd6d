package unnamed;

/**
 * Stand-in for WhisperLink's platform: the app id is the application's package.
 */
public final class Platform {

    static final Platform INSTANCE = new Platform();

    public static Platform getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return ServiceContainer.getInstance().getAppId();
    }
}
