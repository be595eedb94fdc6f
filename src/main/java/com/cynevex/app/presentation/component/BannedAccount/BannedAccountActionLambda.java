/*
 * Stores a message, an action and a flags value and, when invoked with a composer and a changed
 * value, forwards all five to one of two card functions picked by kind.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import com.cynevex.app.presentation.component.ExitedAccount.ExitedAccountDialogCardKt;

import g1.p_2;

public final class BannedAccountActionLambda implements lb.e_2 {
   /**
    * 0 selects the banned-account card; any other value, negatives included, selects the
    * exited-account card.
    */
   public final int kind;
   public final String message;
   public final lb.a_2 action;
   public final int flags;

   public BannedAccountActionLambda(String message, lb.a_2 action, int flags, int kind) {
      this.kind = kind;
      this.message = message;
      this.action = action;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      p_2 composer = (p_2)composerArg;
      // The second argument is unboxed from Integer, so a null here throws NullPointerException.
      int changed = (Integer)changedArg;
      switch (kind) {
         case 0:
            return BannedAccountDialogCardKt.rerunBannedAccountDialogCard(this.message, this.action, this.flags, composer, changed);
         default:
            return ExitedAccountDialogCardKt.ExitedAccountDialogCardUpdate(this.message, this.action, this.flags, composer, changed);
      }
   }
}
