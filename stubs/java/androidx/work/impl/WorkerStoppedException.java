package androidx.work.impl;

/**
 * Stand-in for WorkManager 2.10's WorkerStoppedException (the served WorkManager is 2.9.1): the
 * error a stopped worker's execution ends with; a is the stop reason.
 */
public final class WorkerStoppedException extends java.util.concurrent.CancellationException {
    public final int a;

    public WorkerStoppedException(int reason) {
        this.a = reason;
    }
}
