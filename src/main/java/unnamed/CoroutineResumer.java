/*
 * Resumes a suspended SuspendingOperation: invokeSuspend stores the delivered result, sets the top
 * bit of state while keeping its other bits, and calls the owner's execute again with this object
 * as the continuation.
 */
package unnamed;

public final class CoroutineResumer extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SuspendingOperation owner;
    public Object result;
    public int state;
    public int label;

    public CoroutineResumer(SuspendingOperation owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        this.state |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
