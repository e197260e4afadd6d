package unnamed;

/** Stand-in for emoji2's MetadataRepoLoader: loads the emoji metadata and reports to the callback. */
public interface MetadataLoader {
    void load(LoadCallback callback);
}
