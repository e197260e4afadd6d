package unnamed;

/** Stand-in for emoji2's FontRequestEmojiCompatConfig: its metadata loader. */
public class EmojiFontConfig {
    public final Object metadataLoader;

    public EmojiFontConfig(Object metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
