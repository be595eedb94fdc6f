/*
 * Keeps the account-ban state in a StateFlow that starts as a default AccountBanState.
 * setAccountBanned publishes a new state built with true and a message, clearAccountBanned puts
 * back a fresh default state, and readers observe changes through getBanState. Every write goes
 * through the private mutable flow, so all holders of one instance see the same value.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.text.StringsKt;

public final class AccountBanManager {
   public static final int $stable = 8;
   /**
    * Only this class writes here; outside code reaches the state through the read-only banState
    * wrapper.
    */
   private final MutableStateFlow<AccountBanState> _banState;
   private final StateFlow<AccountBanState> banState;

   public AccountBanManager() {
      MutableStateFlow<AccountBanState> stateFlow = StateFlowKt.MutableStateFlow(new AccountBanState());
      this._banState = stateFlow;
      this.banState = FlowKt.asStateFlow(stateFlow);
   }

   public final void clearAccountBanned() {
      MutableStateFlow<AccountBanState> stateFlow = this._banState;
      stateFlow.setValue(new AccountBanState());
   }

   /**
    * Callers get the read-only asStateFlow wrapper built in the constructor, never _banState itself.
    */
   public final StateFlow<AccountBanState> getBanState() {
      return this.banState;
   }

   public final void setAccountBanned(String message) {
      MutableStateFlow<AccountBanState> stateFlow = this._banState;
      // A null, empty or whitespace-only message falls back to the fixed text below; for example "
      // " is blank and gets the default, while "x" is kept as given.
      String nonBlankMessage = null;
      if (message != null) {
         if (!StringsKt.isBlank(message)) {
            nonBlankMessage = message;
         }
      }

      if (nonBlankMessage != null) {
         message = nonBlankMessage;
      } else {
         message = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f.";
      }

      // By this point the message is never null or blank.
      AccountBanState state = new AccountBanState(true, message);
      stateFlow.setValue(state);
   }
}
