package unnamed;

import android.content.Context;

/** Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader: the context it loads for. */
public class EmojiLoaderTask {
    public final Context context;

    public EmojiLoaderTask(Context context) {
        this.context = context.getApplicationContext();
    }
}
