/*
 * Continuation that keeps the state for a suspending call to SuspendOwner.execute. On resume it
 * stores the result and calls execute again with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public Object cachedValue;
   public SuspendState state;
   public final SuspendOwner owner;

   public SuspendContinuation(SuspendOwner owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The OR sets the highest bit (Integer.MIN_VALUE) and leaves the lower bits of label intact,
      // before control goes back into execute.
      this.label |= -2147483648;
      return this.owner.execute(null, this);
   }
}
