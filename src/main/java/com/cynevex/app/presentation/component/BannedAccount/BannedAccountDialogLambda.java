/*
 * Packs three object slots and two ints, and on invoke casts the objects to whatever the chosen
 * target takes and forwards them with the composer and changed value. The targets span several
 * screens: the banned and exited account dialogs, the promotion card and screen, a register
 * date-picker column entry, a splash update dialog card, the ticket chat screen and error state,
 * plus direct calls into d0.b_2 and g0.n_2. Both constructors fill the same six fields and differ
 * only in parameter order. Cases 0 to 7 hand the incoming changed value on and return the target's
 * result, while case 8 and the default build the changed value from a stored int instead.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel;
import com.cynevex.app.presentation.component.ExitedAccount.ExitedAccountDialogCardKt;
import com.cynevex.app.presentation.ui.promotions.PromotionsScreenKt;
import com.cynevex.app.presentation.ui.promotions.PromotionsViewModel;
import com.cynevex.app.presentation.ui.register.RegisterScreenKt;
import com.cynevex.app.presentation.ui.splash.SplashScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketChatScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketUiComponentsKt;
import com.cynevex.app.presentation.ui.ticket.TicketViewModel;

import g0.d0_2;

import g1.p_2;
import g1.v_2;

import u1.r_2;

import u5.n_2;

import xa.x_2;

/** Shared two-argument composable lambda; {@code kind} selects which body runs. */
public final class BannedAccountDialogLambda implements lb.e_2 {
   /**
    * Values 0 to 8 each pick one case; every other value falls to the default branch, which lays
    * out the slots differently from case 8.
    */
   public final int kind;
   /**
    * The three object slots have no fixed type: each case casts them, so pairing a kind with the
    * wrong objects fails with ClassCastException when invoke runs, not at construction.
    */
   public final Object first;
   /**
    * In cases 0 to 7 both ints are forwarded unchanged; in case 8 and the default one of them is
    * folded into the changed value.
    */
   public final int firstInt;
   public final Object second;
   public final Object third;
   public final int secondInt;

   /**
    * Takes the ints interleaved with the objects; the xa.c_2 third value is stored as a plain
    * Object like the other slots.
    */
   public BannedAccountDialogLambda(Object first, int firstInt, Object second, xa.c_2 third, int secondInt, int kind) {
      this.kind = kind;
      this.first = first;
      this.firstInt = firstInt;
      this.second = second;
      this.third = third;
      this.secondInt = secondInt;
   }

   /**
    * Same fields as the other constructor, with the three objects first and both ints after them.
    */
   public BannedAccountDialogLambda(Object first, Object second, Object third, int firstInt, int secondInt, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.firstInt = firstInt;
      this.secondInt = secondInt;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Each case reads the composer and changed value from the call arguments, except case 8 and
      // the default, which take changed from the stored ints.
      switch (this.kind) {
         case 0: {
            n_2 navigator = (n_2)this.first;
            AccountBanRootViewModel viewModel = (AccountBanRootViewModel)this.second;
            lb.e_2 content = (lb.e_2)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = (Integer)changedArg;
            return BannedAccountDialogCardKt.rerunBannedAccountDialog(navigator, viewModel, content, this.firstInt, this.secondInt, composer, changed);
         }
         case 1: {
            n_2 navigator = (n_2)this.first;
            AccountExitRootViewModel viewModel = (AccountExitRootViewModel)this.second;
            lb.e_2 content = (lb.e_2)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = (Integer)changedArg;
            return ExitedAccountDialogCardKt.ExitedAccountDialogUpdate(navigator, viewModel, content, this.firstInt, this.secondInt, composer, changed);
         }
         // firstInt sits between the two strings here, so it is the second argument to
         // invokePromotionCard, and secondInt comes after the callback.
         case 2: {
            String firstText = (String)this.first;
            String secondText = (String)this.second;
            lb.c_2 callback = (lb.c_2)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = (Integer)changedArg;
            return PromotionsScreenKt.invokePromotionCard(firstText, this.firstInt, secondText, callback, this.secondInt, composer, changed);
         }
         case 3: {
            lb.a_2 firstAction = (lb.a_2)this.first;
            lb.a_2 secondAction = (lb.a_2)this.second;
            PromotionsViewModel viewModel = (PromotionsViewModel)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = (Integer)changedArg;
            return PromotionsScreenKt.invokePromotionsScreen(firstAction, secondAction, viewModel, this.firstInt, this.secondInt, composer, changed);
         }
         // The range slot is cast to rb.d_2 and passed third, between firstInt and the callback.
         case 4: {
            String text = (String)this.first;
            rb.d_2 range = (rb.d_2)this.second;
            lb.c_2 callback = (lb.c_2)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = (Integer)changedArg;
            return RegisterScreenKt.datePickerColumnEntry(text, this.firstInt, range, callback, this.secondInt, composer, changed);
         }
         // Both action slots are forwarded in stored order: second then third become the first and
         // second actions.
         case 5: {
            String text = (String)this.first;
            lb.a_2 firstAction = (lb.a_2)this.second;
            lb.a_2 secondAction = (lb.a_2)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = (Integer)changedArg;
            return SplashScreenKt.redrawUpdateDialogCard(text, this.firstInt, firstAction, secondAction, this.secondInt, composer, changed);
         }
         case 6: {
            String text = (String)this.first;
            lb.a_2 action = (lb.a_2)this.second;
            TicketViewModel viewModel = (TicketViewModel)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = (Integer)changedArg;
            return TicketChatScreenKt.TicketChatScreenRecompose(text, action, viewModel, this.firstInt, this.secondInt, composer, changed);
         }
         case 7: {
            String text = (String)this.first;
            lb.a_2 action = (lb.a_2)this.second;
            r_2 modifier = (r_2)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = (Integer)changedArg;
            return TicketUiComponentsKt.invokeErrorState(text, action, modifier, this.firstInt, this.secondInt, composer, changed);
         }
         // The changed value comes from firstInt with its lowest bit set, for example firstInt 6
         // gives 6 | 1 = 7 before going through v_2.G; secondInt is passed as is, and the fixed
         // x_2.a value is returned.
         case 8: {
            r_2 modifier = (r_2)this.first;
            u1.e_2 alignment = (u1.e_2)this.second;
            o1.d_2 content = (o1.d_2)this.third;
            p_2 composer = (p_2)composerArg;
            d0.b_2.a(modifier, alignment, content, composer, v_2.G(this.firstInt | 1), this.secondInt);
            return x_2.a;
         }
         // Kinds such as 9 or -1 land here; first is passed as a plain Object without a cast,
         // changed is built from secondInt | 1 (for example 4 becomes 5), and firstInt goes to
         // g0.n_2.b directly.
         default: {
            d0_2 state = (d0_2)this.second;
            o1.d_2 content = (o1.d_2)this.third;
            p_2 composer = (p_2)composerArg;
            int changed = v_2.G(this.secondInt | 1);
            g0.n_2.b(this.first, this.firstInt, state, content, composer, changed);
            return x_2.a;
         }
      }
   }
}
