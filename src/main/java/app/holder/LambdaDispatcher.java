/*
 * Runs one of thirty one-argument bodies, chosen by kind, each using the two values captured at
 * construction. Kinds 0 to 3 work with request queues and scroll deltas. Kinds 4 to 14 pass both
 * captured values and the argument to screen helpers. The other kinds draw paths and indicators,
 * adjust layout values, set semantics, or write scaled sizes into holders. Kinds 17, 22, 23 and
 * the default call a method on the first value and return a d0.l2_2 handle. Kind 26 builds a kind
 * 27 dispatcher for its draw step, so one instance can create another.
 */
package app.holder;

import android.content.Context;
import android.view.View;

import com.cynevex.app.presentation.navigation.NavgraphKt;
import com.cynevex.app.presentation.ui.login.LoginScreenKt;
import com.cynevex.app.presentation.ui.promotions.PromotionsScreenKt;
import com.cynevex.app.presentation.ui.register.RegisterScreenKt;
import com.cynevex.app.presentation.ui.sendcode.SendCodeScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketChatScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketListState;
import com.cynevex.app.presentation.ui.ticket.TicketScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketViewModel;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel;
import com.cynevex.app.presentation.ui.wallet.TransactionListState;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import d1.c6_2;
import d1.e5_2;
import d1.g4_2;
import d1.q5_2;
import d1.r5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LambdaDispatcher implements Function1 {
   // Merged lambda bodies with signature (Object) -> Object.
   // `kind` selects the body; `first` and `second` are its captured values.
   public final int kind;
   /**
    * The types of first and second depend on kind and are cast inside each body. A mismatch throws
    * ClassCastException only when invoke runs, not at construction.
    */
   public final Object first;
   public final Object second;

   public LambdaDispatcher(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0 -> {
            // Kind 0 takes a Throwable and calls j on the captured queue's request vector with the
            // captured request.
            RequestQueue queue = (RequestQueue) this.first;
            PendingRequest request = (PendingRequest) this.second;
            Throwable cause = (Throwable) arg;

            queue.requests.j(request);

            return Unit.INSTANCE;
         }
         case 1 -> {
            DeltaTarget target = (DeltaTarget) this.first;
            OrientedNode node = (OrientedNode) this.second;
            long offset = a2.b_2.g(1.0F, ((ScrollEvent) arg).delta);
            ScrollOrientation orientation = node.orientation;

            KindSuspendLambda dummy = DragDefaults.noOpLambda;
            // The packed long keeps x in the high 32 bits and y in the low 32 bits. A vertical
            // node reads the low half and any other orientation reads the high half. For example,
            // a pair holding x=3 and y=5 yields 5 when the node is vertical.
            float position = Float.intBitsToFloat((int) (orientation == ScrollOrientation.Vertical ? offset & 4294967295L : offset >> 32));

            // target.kind 0 sends the float straight to the stored callback. Any other kind routes
            // it through the e1.n_2 holder's e method before passing it to e1.k.a.
            switch (target.kind) {
               case 0 -> {
                  FloatCallbackHolder internal = (FloatCallbackHolder) target.target;
                  internal.callback.invoke(position);
               }
               default -> {
                  e1.n_2 holder = (e1.n_2) target.target;
                  e1.k.a(holder.m, holder.e(position));
               }
            }

            return Unit.INSTANCE;
         }
         case 2 -> {
            ScrollFrame target = (ScrollFrame) this.first;
            ScrollStateHolder owner = (ScrollStateHolder) this.second;
            ScrollEvent event = (ScrollEvent) arg;
            // A reversed event sets the factor to -1, so the same delta is applied in the opposite
            // direction.
            float sign = event.reversed ? -1.0F : 1.0F;
            long delta = event.delta;
            target.scrollBy(1, a2.b_2.g(sign, owner.orientation == ScrollOrientation.Horizontal ? a2.b_2.a(delta, 0.0F, 1) : a2.b_2.a(delta, 0.0F, 2)));

            return Unit.INSTANCE;
         }
         case 3 -> {
            DeltaAccumulator state = (DeltaAccumulator) this.first;
            Function1 callback = (Function1) this.second;
            ((Long) arg).longValue();

            // Hand the accumulated delta to the callback and reset it
            float value = state.pendingDelta;
            // Clearing before the callback runs means any delta added during the callback starts a
            // new sum instead of being wiped afterwards.
            state.pendingDelta = 0.0F;
            callback.invoke(value);

            return Unit.INSTANCE;
         }
         // Kinds 4 to 14 only cast the captured values and the argument, and return whatever the
         // screen helper returns.
         case 4 -> {
            return NavgraphKt.appNavHostGraph((u5.a0_2) this.first, (g1.b1) this.second, (u5.y_2) arg);
         }
         case 5 -> {
            return LoginScreenKt.filterPhoneInput((Function1) this.first, (g1.b1) this.second, (String) arg);
         }
         case 6 -> {
            return PromotionsScreenKt.invokeDiscountList((g1.y2) this.first, (Context) this.second, (f0.o_2) arg);
         }
         case 7 -> {
            return RegisterScreenKt.onFullNameChanged((g1.b1) this.first, (g1.b1) this.second, (String) arg);
         }
         case 8 -> {
            return SendCodeScreenKt.handleSmsResult((z1.k) this.first, (g1.b1) this.second, (h.a_2) arg);
         }
         case 9 -> {
            return SendCodeScreenKt.registerSmsReceiver((Context) this.first, (e.k) this.second, (g1.k0_2) arg);
         }
         case 10 -> {
            return TicketChatScreenKt.PollingEffect((TicketViewModel) this.first, (String) this.second, (g1.k0_2) arg);
         }
         case 11 -> {
            return TicketScreenKt.addTicketListItems((TicketListState.Success) this.first, (Function1) this.second, (f0.o_2) arg);
         }
         case 12 -> {
            return TravelStatusScreenKt.showPhotoPreview((u5.n_2) this.first, (String) this.second, (String) arg);
         }
         case 13 -> {
            return TravelStatusScreenKt.observeLifecycleEvents((androidx.lifecycle.v_2) this.first, (TravelStatusViewModel) this.second, (g1.k0_2) arg);
         }
         case 14 -> {
            return WalletScreenKt.addTransactionListItems((TransactionListState.Success) this.first, (g1.b1) this.second, (f0.o_2) arg);
         }
         case 15 -> {
            // Kinds 15 and 16 share this drawing logic. They differ only in the state type and in
            // the flag read (A or C) that chooses between the static n call and the scope's own g
            // call.
            d0.l1_2 state = (d0.l1_2) this.first;
            s2.i1_2 path = (s2.i1_2) this.second;
            s2.h1_2 drawScope = (s2.h1_2) arg;

            if (state.A) {
               s2.h1_2.n(drawScope, path, drawScope.Y(state.y), drawScope.Y(state.z));
            } else {
               drawScope.g(path, drawScope.Y(state.y), drawScope.Y(state.z), 0.0F);
            }

            return Unit.INSTANCE;
         }
         case 16 -> {
            d0.n1_2 state = (d0.n1_2) this.first;
            s2.i1_2 path = (s2.i1_2) this.second;
            s2.h1_2 drawScope = (s2.h1_2) arg;

            if (state.C) {
               s2.h1_2.n(drawScope, path, drawScope.Y(state.y), drawScope.Y(state.z));
            } else {
               drawScope.g(path, drawScope.Y(state.y), drawScope.Y(state.z), 0.0F);
            }

            return Unit.INSTANCE;
         }
         case 17 -> {
            d0.m2_2 internal = (d0.m2_2) this.first;
            View save = (View) this.second;
            g1.k0_2 scope = (g1.k0_2) arg;
            // Calls a on the first value with the View, then returns a d0.l2_2 tagged 0 that holds
            // both. Kinds 22, 23 and the default follow the same pattern with tags 1, 2 and 3.
            internal.a(save);

            return new d0.l2_2(0, internal, save);
         }
         case 18 -> {
            e5_2 node = (e5_2) this.first;
            u.c_2 valueProvider = (u.c_2) this.second;
            b2.b0_2 constraints = (b2.b0_2) arg;
            float size = node.d.i.h();

            // Reads the low 32 bits of the constraints' x as a float. The block runs only when
            // that value and size are both numbers and the value is non-zero, which keeps the
            // division below from dividing by zero or producing NaN.
            float scale = Float.intBitsToFloat((int) (((b2.m0_2) constraints).x & 4294967295L));
            if (!Float.isNaN(size) && !Float.isNaN(scale) && scale != 0.0F) {
               float intrinsicScale = ((Number) valueProvider.d()).floatValue();
               // For example, size 10 and scale 20 give (10 + 20) / 20 = 1.5.
               float scaleFactor = (size + scale) / scale;

               b2.m0_2 mutable = (b2.m0_2) constraints;
               mutable.j(d1.f3_2.d(intrinsicScale, constraints));
               mutable.m(d1.f3_2.e(intrinsicScale, constraints));
               mutable.s(b2.a0_2.h(0.5F, scaleFactor));
            }

            return Unit.INSTANCE;
         }
         case 19 -> {
            String text = (String) this.first;
            Function0 callback = (Function0) this.second;
            c3.x_2 x_ = (c3.x_2) arg;

            sb.i_2[] properties = c3.v_2.a;
            c3.w_2 key = c3.t_2.t;
            sb.i_2 unusedField = c3.v_2.a[11];
            x_.a(key, 1.0F);
            c3.v_2.e(x_, text);
            aa.a_2 action = new aa.a_2(24, callback);
            x_.a(c3.l_2.b, new c3.a_2(null, action));
            return Unit.INSTANCE;
         }
         case 20 -> {
            g1.y2 state = (g1.y2) this.first;
            g1.y2 countState = (g1.y2) this.second;
            d2.e_2 drawScope = (d2.e_2) arg;

            // The first mark uses the colour held in state and is centred on half the spacing by
            // subtracting half the icon size.
            float iconSize = drawScope.C(g4_2.c);
            long color = ((b2.t_2) state.getValue()).a;
            float spacing = f1.h0_2.c;

            float offsetX = drawScope.C(spacing / 2);
            d2.e_2.k(drawScope, color, offsetX - (iconSize / 2), 0l, new d2.i_2(iconSize, 0.0f, 0, 0, 30), 108);

            // The second mark is drawn only when r3.f_2.a reports the count's k above zero. It is
            // placed at k converted by C, again shifted left by half the icon size.
            if (r3.f_2.a(((r3.f_2) countState.getValue()).k, 0) > 0) {
               d2.e_2.k(drawScope, ((b2.t_2) state.getValue()).a, drawScope.C(((r3.f_2) countState.getValue()).k) - (iconSize / 2), 0l, d2.h_2.a, 108);
            }

            return Unit.INSTANCE;
         }
         case 21 -> {
            e1.p0_2 state = (e1.p0_2) this.first;
            d0.k2_2 firstValue = (d0.k2_2) this.second;
            d0.k2_2 secondValue = (d0.k2_2) arg;
            d0.c0_2 pair = new d0.c0_2(firstValue, secondValue);

            // Replaces any earlier pair in the holder with the captured value paired with the
            // argument.
            state.a.setValue(pair);
            return Unit.INSTANCE;
         }
         case 22 -> {
            f.c_2 owner = (f.c_2) this.first;
            e.f_2 item = (e.f_2) this.second;
            g1.k0_2 scope = (g1.k0_2) arg;

            owner.a(item);
            return new d0.l2_2(1, owner, item);
         }
         case 23 -> {
            f.c_2 owner = (f.c_2) this.first;
            e.h_2 item = (e.h_2) this.second;
            g1.k0_2 scope = (g1.k0_2) arg;

            owner.a(item);
            return new d0.l2_2(2, owner, item);
         }
         case 24 -> {
            xb.u_2 scope = (xb.u_2) this.first;
            c6_2 receiver = (c6_2) this.second;
            z1.z_2 source = (z1.z_2) arg;

            // Hands a new SuspendTask, built from the argument and the captured receiver, to
            // xb.w_2.u with the captured scope, then returns Unit.
            xb.w_2.u(scope, null, new SuspendTask(source, receiver, null, 24), 3);
            return Unit.INSTANCE;
         }
         case 25 -> {
            g1.y2 state = (g1.y2) this.first;
            g1.b1 target = (g1.b1) this.second;
            a2.e_2 size = (a2.e_2) arg;

            // Both halves of the packed size are multiplied by the scale. For example, 100 by 40
            // at scale 2 becomes 200 by 80.
            float scale = ((Number) state.getValue()).floatValue();
            float scaleX = Float.intBitsToFloat((int) (size.a >> 32)) * scale;
            float scaleY = Float.intBitsToFloat((int) (size.a & 4294967295L)) * scale;
            // The holder is written only when either scaled half differs from its stored value, so
            // an unchanged size causes no state write.
            if (Float.intBitsToFloat((int) (((a2.e_2) target.getValue()).a >> 32)) != scaleX
                    || Float.intBitsToFloat((int) (((a2.e_2) target.getValue()).a & 4294967295L)) != scaleY) {
               // Pack both floats into one long: x in the high bits, y in the low bits
               long packed = (long) Float.floatToRawIntBits(scaleX) << 32 | Float.floatToRawIntBits(scaleY) & 4294967295L;
               target.setValue(new a2.e_2(packed));
            }

            return Unit.INSTANCE;
         }
         case 26 -> {
            b2.p0_2 modifier = (b2.p0_2) this.first;
            q5_2 parent = (q5_2) this.second;
            y1.c_2 scope = (y1.c_2) arg;

            // Computes the result once from the scope's e() and layout direction. A kind 27
            // dispatcher carries that result to the draw step, so drawing does not recompute it.
            b2.a0_2 result = modifier.a(scope.k_2.e(), scope.k_2.getLayoutDirection(), scope);
            LambdaDispatcher dispatcher = new LambdaDispatcher(27, result, parent);

            return scope.a(new a5.e0_2(26, dispatcher));
         }
         case 27 -> {
            b2.a0_2 result = (b2.a0_2) this.first;
            q5_2 parent = (q5_2) this.second;
            d2.e_2 drawScope = (d2.e_2) arg;

            b2.a0_2.l(drawScope, result, parent.a());
            return Unit.INSTANCE;
         }
         case 28 -> {
            g0.e_2 holder = (g0.e_2) this.first;
            g0.f_2 job = (g0.f_2) this.second;

            d3.d_2 ignored = (d3.d_2) arg;
            // Calls b on holder.y and clears it, then completes job.l with Unit and clears it.
            // Because of the null checks, a second call finds both fields empty and does nothing
            // more.
            d3.e_2 handle = holder.y;
            if (handle != null) {
               handle.b();
            }

            holder.y = null;
            xb.g1_2 pending = job.l;
            if (pending != null) {
               pending.M(Unit.INSTANCE);
            }

            job.l = null;
            return Unit.INSTANCE;
         }
         default -> {
            g0.s0_2 holder = (g0.s0_2) this.first;
            g1.k0_2 scope = (g1.k0_2) arg;
            // Default body: passes the captured second value to holder.m.i, then returns a d0.l2_2
            // tagged 3.
            holder.m.i(this.second);

            return new d0.l2_2(3, holder, this.second);
         }
      }
   }

   /**
    * This constructor always produces kind 25. Its first parameter is ignored.
    */
   public LambdaDispatcher(r5_2 ignored, u.p1_2 first, g1.b1 second) {
      this.kind = 25;
      this.first = first;
      this.second = second;
   }
}
