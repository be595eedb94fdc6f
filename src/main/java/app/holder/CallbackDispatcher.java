/*
 * Runs one of eighteen one-argument callback bodies, chosen by kind, and each body works on the
 * single g1.b1 holder passed at construction. Kinds 0, 1 and 14 read a Function1 out of the holder
 * and call it with the argument. Kinds 2 to 10 pass the holder and the argument to screen-level
 * helpers and return whatever the helper returns. The remaining kinds write the argument, or a
 * value picked from it, into the holder and return Unit. Kind 1 differs from 0 and 14 because it
 * returns the stored function's float result.
 */
package app.holder;

import com.cynevex.app.presentation.navigation.NavgraphKt;
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelScreenKt;
import com.cynevex.app.presentation.ui.register.RegisterScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketChatScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketScreenKt;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher implements Function1 {
   // Merged callbacks that all capture one state holder

   public final int kind;
   /**
    * Every kind uses this holder. Kinds 0, 1 and 14 require it to hold a Function1, or the cast in
    * invoke throws ClassCastException.
    */
   public final g1.b1 state;

   public CallbackDispatcher(int kind, g1.b1 state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0:
            {
               Float pixels = (Float) arg;
               // getClass() throws NullPointerException on a null Float, so a missing value fails
               // here before the stored function is reached.
               pixels.getClass();
               ((Function1) this.state.getValue()).invoke(pixels);
               return Unit.INSTANCE;
            }
         case 1:
            {
               Float pixels = (Float) arg;
               pixels.getClass();
               // The stored function must return a Number. Its float value becomes this callback's
               // result, whereas kind 0 discards the function's result and returns Unit.
               return ((Number) ((Function1) this.state.getValue()).invoke(pixels)).floatValue();
            }
         // Kinds 2 to 10 only cast the argument and delegate. An argument of the wrong type throws
         // ClassCastException before the helper runs.
         case 2:
            return NavgraphKt.setLoginValue(this.state, (String) arg);
         case 3:
            return EndOfTravelScreenKt.togglePointFromList(this.state, (String) arg);
         case 4:
            return EndOfTravelScreenKt.togglePoint(this.state, (String) arg);
         case 5:
            return EndOfTravelScreenKt.setDriver(this.state, (k3.w_2) arg);
         case 6:
            // This helper takes the argument first and the holder second, the reverse order of its
            // neighbours.
            return RegisterScreenKt.setDayOfMonth((Integer) arg, this.state);
         case 7:
            return TicketChatScreenKt.updateInputText(this.state, (String) arg);
         case 8:
            return TicketScreenKt.setLimitedText(this.state, (String) arg);
         case 9:
            return TicketScreenKt.setSubjectText(this.state, (String) arg);
         case 10:
            return WalletScreenKt.updateWalletInput(this.state, (String) arg);
         case 11:
            {
               s2.y_2 position = (s2.y_2) arg;
               this.state.setValue(position);
               return Unit.INSTANCE;
            }
         case 12:
            {
               x0.h_2 choice = (x0.h_2) arg;
               f3.g_2 selected;
               // The flag c decides which member is stored. For example, a choice with c true
               // stores choice.b, and one with c false stores choice.a.
               if (choice.c) {
                  selected = choice.b;
               } else {
                  selected = choice.a;
               }

               this.state.setValue(selected);
               return Unit.INSTANCE;
            }
         case 13:
            {
               List list = (List) arg;
               g1.b1 target = this.state;
               // When the holder is null, nothing is written; the list is dropped and Unit is
               // still returned.
               if (target != null) {
                  target.setValue(list);
               }

               return Unit.INSTANCE;
            }
         case 14:
            {
               a2.b_2 offset = (a2.b_2) arg;
               ((Function1) this.state.getValue()).invoke(offset);
               return Unit.INSTANCE;
            }
         case 15:
            {
               s2.y_2 position = (s2.y_2) arg;
               this.state.setValue(position);
               return Unit.INSTANCE;
            }
         case 16:
            {
               s2.y_2 position = (s2.y_2) arg;
               this.state.setValue(position);
               return Unit.INSTANCE;
            }
         // Kinds 11, 15 and 16 and every unlisted kind store the s2.y_2 argument directly in the
         // holder.
         default:
            {
               s2.y_2 position = (s2.y_2) arg;
               this.state.setValue(position);
               return Unit.INSTANCE;
            }
      }
   }
}
