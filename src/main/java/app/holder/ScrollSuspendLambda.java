/*
 * Suspend body that receives a ScrollFrame and calls update on the frame's state holder with that
 * holder's current target and the stored duration. invoke copies this lambda around the frame
 * through create and runs invokeSuspend once with Unit. The body never suspends and always returns
 * Unit.
 */
package app.holder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScrollSuspendLambda extends SuspendLambda implements Function2 {
   public Object frame;
   public final long duration;

   public ScrollSuspendLambda(long duration, Continuation continuation) {
      super(2, continuation);
      this.duration = duration;
   }

   @Override
   public final Continuation create(Object value_frame, Continuation continuation) {
      ScrollSuspendLambda lambda = new ScrollSuspendLambda(this.duration, continuation);
      // create copies the duration and stores the frame, so the new instance's invokeSuspend can
      // read it.
      lambda.frame = value_frame;
      return (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object value_frame, Object continuation) {
      ScrollSuspendLambda lambda = (ScrollSuspendLambda) this.create((ScrollFrame) value_frame, (Continuation) continuation);
      Unit result = Unit.INSTANCE;
      lambda.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Throws if the resumed result is a failure, before any state is touched.
      o0.c_2.X(result);
      ScrollStateHolder state = ((ScrollFrame) this.frame).state;
      state.update(state.currentTarget, this.duration, 1);
      return Unit.INSTANCE;
   }
}
