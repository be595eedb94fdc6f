/*
 * Keeps OwnerSuspendHost.awaitOwner's state, including the SuspendOwner in owner, between
 * suspensions. On resumption it saves the result and flags label, then calls the static awaitOwner
 * with a null second argument so it continues from this object.
 */
package app.holder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerSuspendState extends ContinuationImpl {
   public SuspendOwner owner;
   public Object result;
   public int label;
   public final OwnerSuspendHost outer;

   public OwnerSuspendState(OwnerSuspendHost outer, Continuation continuation) {
      super(continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return OwnerSuspendHost.awaitOwner(this.outer, null, this);
   }
}
