package unnamed;

/** Stand-in for media3's MediaSourceEventListener. */
public interface MediaEventListener {
    /**
     * media3's listener reports load errors through onLoadError, which takes more arguments.
     */
    void onError(int windowIndex, Object periodId, Exception error);

    void onLoadData(int windowIndex, Object periodId, MediaLoadInfo loadInfo);
}
