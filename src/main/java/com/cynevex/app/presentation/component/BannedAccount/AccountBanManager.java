package com.cynevex.app.presentation.component.BannedAccount;

import app.flow.a1;
import app.flow.j_2;
import app.flow.l0_2;
import app.flow.n0_2;
import app.flow.y0_2;

import ub.l_2;

/**
 * Holds the current ban state. setAccountBanned and clearAccountBanned are the only writers of
 * _banState.
 */
public final class AccountBanManager {
   public static final int $stable = 8;
   private final l0_2 _banState;
   private final y0_2 banState;

   public AccountBanManager() {
      // Starts not banned. clearAccountBanned writes an equal state, so clearing returns to this
      // starting point.
      l0_2 stateFlow = j_2.c(new AccountBanState(false, (String)null, 3, null));
      this._banState = stateFlow;
      this.banState = new n0_2(stateFlow);
   }

   public final void clearAccountBanned() {
      l0_2 stateFlow = this._banState;
      ((a1) stateFlow).k((Object)null, new AccountBanState(false, (String)null, 3, null));
   }

   /**
    * Callers get the n0_2 wrapper built in the constructor, never _banState itself.
    */
   public final y0_2 getBanState() {
      return this.banState;
   }

   public final void setAccountBanned(String message) {
      l0_2 stateFlow = this._banState;
      String nonBlankMessage = null;
      if (message != null) {
         if (!l_2.N0(message)) {
            nonBlankMessage = message;
         }
      }

      // A null or N0-true message falls back to the same fixed text as AccountBanDetector.
      if (nonBlankMessage != null) {
         message = nonBlankMessage;
      } else {
         message = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f.";
      }

      AccountBanState state = new AccountBanState(true, message);
      ((a1) stateFlow).k((Object)null, state);
   }
}
