package unnamed;

import android.content.Context;

/**
 * Stand-in for emoji2's DefaultEmojiCompatConfig: the config of the system emoji font provider, or
 * null when the device has none (as here: no provider is installed).
 */
public final class EmojiConfigFactory {
    private EmojiConfigFactory() {
    }

    public static EmojiFontConfig create(Context context) {
        return context.getPackageManager().resolveContentProvider("com.google.android.gms.fonts", 0) == null
                ? null : new EmojiFontConfig(new FontMetadataLoader());
    }
}
