/*
 * Keeps TimedSuspendHost.awaitTimed's state, including timeNanos, across suspensions. On
 * resumption it saves the result, flags label and re-enters awaitTimed with zero arguments, so the
 * method takes its values from this object.
 */
package app.holder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DurationSuspendState extends ContinuationImpl {
   public long timeNanos;
   public Object result;
   public int label;
   public final TimedSuspendHost outer;

   public DurationSuspendState(TimedSuspendHost outer, Continuation continuation) {
      super(continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.awaitTimed(0L, 0L, this);
   }
}
