package unnamed;

import java.util.concurrent.CountDownLatch;

/** Stand-in for media3's ConditionVariable as the background audio-manager init releases it. */
public class InitLatch {
    final CountDownLatch latch = new CountDownLatch(1);

    public void release() {
        latch.countDown();
    }

    public void block() throws InterruptedException {
        latch.await();
    }
}
