/*
 * Holds three suspend bodies for three-argument callbacks, chosen by kind. Kind 0 takes a
 * coroutine scope and an Offset, kind 1 takes a coroutine scope and a float, and any other kind
 * takes a press-gesture scope and an Offset. invoke unpacks and casts the arguments, builds a
 * fresh instance of the same kind around the given continuation, and runs its invokeSuspend with
 * Unit straight away. Each invokeSuspend body only rethrows a failed result and returns Unit, so
 * no body suspends, and the unpacked arguments are not handed to the new instance.
 */
package app.holder;

import androidx.compose.foundation.gestures.PressGestureScope;
import androidx.compose.ui.geometry.Offset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class KindSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   // Suspend lambdas of several call sites merged into one class;
   // `kind` selects the body
   public final int kind;

   /**
    * arity is passed on to SuspendLambda. Every instance that invoke builds uses 3, matching
    * Function3.
    */
   public KindSuspendLambda(int arity, int kind, Continuation continuation) {
      super(arity, continuation);

      this.kind = kind;
   }

  @Override
  public final Object invoke(Object first, Object second, Object third) {
    switch (this.kind) {
      case 0 -> {
        CoroutineScope coroutineScope = (CoroutineScope) first;
        // getPackedValue unboxes the Offset into its long form. A null argument throws
        // NullPointerException and a non-Offset argument throws ClassCastException, both before
        // any body runs.
        long offset = ((Offset) second).getPackedValue();
        Continuation continuation = (Continuation) third;

        // A new instance per call keeps each invocation's continuation separate from this one's.
        KindSuspendLambda lambda = new KindSuspendLambda(3, 0, continuation);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
      }
      case 1 -> {
        CoroutineScope coroutineScope = (CoroutineScope) first;
        ((Number) second).floatValue();
        Continuation continuation = (Continuation) third;

        KindSuspendLambda lambda = new KindSuspendLambda(3, 1, continuation);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
      }
      default -> {
        // Kind 2 and any other value land here and require a PressGestureScope rather than a
        // CoroutineScope.
        PressGestureScope scope = (PressGestureScope) first;
        long offset = ((Offset) second).getPackedValue();
        Continuation continuation = (Continuation) third;

        KindSuspendLambda lambda = new KindSuspendLambda(3, 2, continuation);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
      }
    }
  }

   @Override
   public final Object invokeSuspend(Object result) {
     switch (this.kind) {
       case 0 -> {
         CoroutineSingletons coroutinesResult = CoroutineSingletons.COROUTINE_SUSPENDED;
         // throwOnFailure rethrows the exception when the resumed result is a failure. Otherwise
         // the body completes at once with Unit.
         ResultKt.throwOnFailure(result);
         return Unit.INSTANCE;
       }
       case 1 -> {
         CoroutineSingletons coroutinesResult = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         return Unit.INSTANCE;
       }
       default -> {
         CoroutineSingletons coroutinesResult = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         return Unit.INSTANCE;
       }
     }
   }
}
