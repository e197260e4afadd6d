/*
 * Holds the saved state of a suspended call on a ConnectionOwner: the label, two saved locals and
 * the result. On resumption it stores the result, sets the top bit of label, and calls
 * ConnectionOwner.access$getFailureListeners again with itself.
 */
package unnamed;

import java.io.FileInputStream;

public final class ConnectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public FileInputStream L$1;
    public int label;
    public Object result;
    public final ConnectionOwner this$0;

    public ConnectionContinuation(final ConnectionOwner this$0, final kotlin.coroutines.Continuation c) {
        super(c);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConnectionOwner.access$getFailureListeners(this.this$0, this);
    }
}
