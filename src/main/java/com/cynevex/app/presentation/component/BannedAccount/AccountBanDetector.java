package com.cynevex.app.presentation.component.BannedAccount;

import ub.l_2;

/**
 * Stateless helper for ban responses. INSTANCE is the only instance because the constructor is
 * private.
 */
public final class AccountBanDetector {
   public static final int $stable = 0;
   public static final AccountBanDetector INSTANCE = new AccountBanDetector();

   private AccountBanDetector() {
   }

   /**
    * Returns message unchanged when it is non-null and l_2.N0 reports false for it. Otherwise
    * returns the fixed fallback text.
    */
   public final String extractBanMessage(String message) {
      if (message != null) {
         String nonBlankMessage;
         if (!l_2.N0(message)) {
            nonBlankMessage = message;
         } else {
            nonBlankMessage = null;
         }

         if (nonBlankMessage != null) {
            return nonBlankMessage;
         }
      }

      // This text is the same as the fallback in AccountBanManager.setAccountBanned, so change
      // both together.
      return "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f.";
   }

   /**
    * Returns true only for status code 403 together with a keyword match. A null statusCode always
    * gives false.
    */
   public final boolean isAccountBanned(Integer statusCode, String message) {
      // A null message becomes "" here, so the keyword checks never receive null.
      String trimmed = l_2.c1(message instanceof String ? message : "").toString();
      boolean hasBanKeyword;
      if (!l_2.B0(trimmed, "\u0645\u0633\u062f\u0648\u062f", true) && !l_2.B0(trimmed, "\u0628\u0644\u0627\u06a9", true) && !l_2.B0(trimmed, "\u063a\u06cc\u0631\u0641\u0639\u0627\u0644", true) && !l_2.B0(trimmed, "ban", true) && !l_2.B0(trimmed, "banned", true) && !l_2.B0(trimmed, "blocked", true)) {
         hasBanKeyword = false;
      } else {
         hasBanKeyword = true;
      }

      if (statusCode != null && statusCode.intValue() == 403 && hasBanKeyword) {
         return true;
      } else {
         return false;
      }
   }
}
