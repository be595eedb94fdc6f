/*
 * Stores a message and an action and, when invoked with a scope, a composer and a changed value,
 * forwards them to the banned-account card content when kind is 0 and to the exited-account card
 * content for every other kind.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import com.cynevex.app.presentation.component.ExitedAccount.ExitedAccountDialogCardKt;

import d0.v_2;

import g1.p_2;

import lb.f_2;

public final class BannedAccountContentLambda implements f_2 {
   /**
    * Only 0 is matched exactly; any other value takes the default branch.
    */
   public final int kind;
   public final String message;
   public final lb.a_2 action;

   public BannedAccountContentLambda(String message, lb.a_2 action, int kind) {
      this.kind = kind;
      this.message = message;
      this.action = action;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      // The scope is cast to d0.v_2, so a value of another type fails here with ClassCastException
      // before any content runs.
      int kind = this.kind;
      v_2 scope = (v_2)scopeArg;
      p_2 composer = (p_2)composerArg;
      int changed = (Integer)changedArg;
      switch (kind) {
         case 0:
            return BannedAccountDialogCardKt.bannedAccountDialogCardContent(this.message, this.action, scope, composer, changed);
         default:
            return ExitedAccountDialogCardKt.ExitedAccountDialogCardContent(this.message, this.action, scope, composer, changed);
      }
   }
}
