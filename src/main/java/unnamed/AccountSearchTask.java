package unnamed;

/**
 * Merged task class; kind selects the body. Kind 1 (posted by EpgFragment.startPlayer one second
 * after the player is built): plays the stream of the playing channel when a program is chosen. A
 * restored player counts as playing; otherwise it pauses at once while the player area is hidden.
 * Kind 2 stands in for WhisperLink's any-account search switch of the endpoint discovery service:
 * no explorer here searches other accounts, so it only logs.
 */
public final class AccountSearchTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public AccountSearchTask(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            Logger2.info("EndpointDiscoveryService", "any account search: " + flag, null);
            return;
        }
        EpgFragment fragment = (EpgFragment) target;
        if (EpgFragment.playingChannel == null || fragment.playerManager == null || fragment.currentEvent == null) {
            return;
        }
        String url = fragment.mainActivity.getStreamData(EpgFragment.playingChannel.channelId).getUrl();
        fragment.playerManager.addMediaItem(AppUtils.buildPlaybackItem(url));
        fragment.playerManager.startPlayback();
        if (flag || fragment.playerLayout.isShown()) {
            EpgFragment.playerState = "resumed";
        } else {
            fragment.playerManager.pause();
        }
    }
}
