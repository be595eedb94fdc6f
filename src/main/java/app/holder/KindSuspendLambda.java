package app.holder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Every kind completes at once and returns Unit; none of the bodies suspends.
 */
public final class KindSuspendLambda extends SuspendLambda implements Function3 {
   // Suspend lambdas of several call sites merged into one class;
   // `kind` selects the body
   public final int kind;

   /**
    * The arity goes to SuspendLambda, while invoke always builds lambdas of arity 3.
    */
   public KindSuspendLambda(int arity, int kind, Continuation continuation) {
      super(arity, continuation);

      this.kind = kind;
   }

  @Override
  public final Object invoke(Object first, Object second, Object third) {
    switch (this.kind) {
      case 0 -> {
        xb.u_2 coroutineScope = (xb.u_2) first;
        long offset = ((a2.b_2) second).a;
        Continuation continuation = (Continuation) third;

        // Each call runs a fresh lambda of the same kind and returns Unit without waiting.
        KindSuspendLambda lambda = new KindSuspendLambda(3, 0, continuation);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
      }
      case 1 -> {
        xb.u_2 coroutineScope = (xb.u_2) first;
        ((Number) second).floatValue();
        // A null or non-Number second argument still throws on this unboxing.
        Continuation continuation = (Continuation) third;

        KindSuspendLambda lambda = new KindSuspendLambda(3, 1, continuation);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
      }
      default -> {
        GestureScope scope = (GestureScope) first;
        long offset = ((a2.b_2) second).a;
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
     // All three bodies are the same: they pass result to o0.c_2.X and then return Unit.
     switch (this.kind) {
       case 0 -> {
         CoroutineSingletons coroutinesResult = CoroutineSingletons.COROUTINE_SUSPENDED;
         o0.c_2.X(result);
         return Unit.INSTANCE;
       }
       case 1 -> {
         CoroutineSingletons coroutinesResult = CoroutineSingletons.COROUTINE_SUSPENDED;
         o0.c_2.X(result);
         return Unit.INSTANCE;
       }
       default -> {
         CoroutineSingletons coroutinesResult = CoroutineSingletons.COROUTINE_SUSPENDED;
         o0.c_2.X(result);
         return Unit.INSTANCE;
       }
     }
   }
}
