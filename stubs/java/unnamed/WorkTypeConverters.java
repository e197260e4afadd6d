package unnamed;

/** Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback: told when loading ends. */
public interface WorkTypeConverters {
    void onLoaded(Object metadataRepo);

    void onFailed(Throwable error);
}
