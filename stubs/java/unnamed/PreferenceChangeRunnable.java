package unnamed;

/**
 * Stand-in for WhisperLink's registrar task: kind 3 re-announces the discovery records. Kind 13 is
 * the writer thread of Firebase Realtime Database's tubesock WebSocketWriter: it writes the queued
 * frames to the channel until the writer is closed or the thread interrupted.
 */
public class PreferenceChangeRunnable implements Runnable {
    public final ServiceRegistryImpl registry;
    public final int kind;

    public PreferenceChangeRunnable(ServiceRegistryImpl registry, int kind) {
        this.registry = registry;
        this.writer = null;
        this.kind = kind;
    }

    public final WebSocketWriter writer;

    public PreferenceChangeRunnable(WebSocketWriter writer, int kind) {
        this.registry = null;
        this.writer = writer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            registry.announceDiscoveryRecords();
        } else if (kind == 13) {
            try {
                while (!writer.closed && !Thread.interrupted()) {
                    writer.channel.write(writer.queue.take());
                }
                // Frames still queued when it stops are written out.
                for (int i = 0; i < writer.queue.size(); i++) {
                    writer.channel.write(writer.queue.take());
                }
            } catch (java.io.IOException e) {
                writer.socket.handleReceiverError(new com.google.firebase.database.tubesock.WebSocketException("IO Exception", e));
            } catch (InterruptedException e) {
                // the writer thread is stopped by an interrupt
            }
        }
    }
}
