/*
 * Decides from an API status and message whether the account is banned, and picks the text the ban
 * dialog shows. Both functions depend only on their arguments and keep no state.
 */
package com.cynevex.app.presentation.component.BannedAccount

object AccountBanDetector {

   /**
    * Returns message unchanged when it is non-null and isBlank reports false for it. Otherwise
    * returns the fixed fallback text.
    */
   fun extractBanMessage(message: String?): String {
      if (message != null) {
         val nonBlankMessage: String?
         if (!message.isBlank()) {
            nonBlankMessage = message
         } else {
            nonBlankMessage = null
         }

         if (nonBlankMessage != null) {
            return nonBlankMessage
         }
      }

      return "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f."
   }

   /**
    * True only when statusCode is 403 and the message contains any of the six keywords, with case
    * ignored; a null message counts as empty. Example: (403, "User BLOCKED") gives true, while
    * (401, "blocked") and (403, null) give false.
    */
   fun isAccountBanned(statusCode: Int?, message: String?): Boolean {
      val trimmed = (message ?: "").trim()
      val hasBanKeyword: Boolean
      if (!trimmed.contains("\u0645\u0633\u062f\u0648\u062f", true) && !trimmed.contains("\u0628\u0644\u0627\u06a9", true) && !trimmed.contains("\u063a\u06cc\u0631\u0641\u0639\u0627\u0644", true) && !trimmed.contains("ban", true) && !trimmed.contains("banned", true) && !trimmed.contains("blocked", true)) {
         hasBanKeyword = false
      } else {
         hasBanKeyword = true
      }

      if (statusCode != null && statusCode == 403 && hasBanKeyword) {
         return true
      } else {
         return false
      }
   }
}
