/*
 * Keeps DeltaAccumulator.dispatchDeltas' values and resume point across a suspension. On
 * resumption it saves the result and re-enters dispatchDeltas with null arguments, so the method
 * reads its inputs back from this object.
 */
package app.holder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ContinuationState extends ContinuationImpl {
   public xa.c_2 continuation;
   public Function0 callback;
   public float threshold;
   public Object result;
   public int label;
   public final DeltaAccumulator outer;

   public ContinuationState(DeltaAccumulator outer, Continuation continuation) {
      super(continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, which is the Kotlin coroutine convention marking this object
      // as a resumed state for the callee to reuse.
      this.label |= Integer.MIN_VALUE;
      return this.outer.dispatchDeltas(null, null, this);
   }
}
