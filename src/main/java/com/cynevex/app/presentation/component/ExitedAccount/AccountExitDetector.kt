/*
 * Decides from an HTTP code and error text whether a failure means the account no longer exists,
 * and picks the message to show for it.
 */
package com.cynevex.app.presentation.component.ExitedAccount

object AccountExitDetector {
    fun isAccountExited(httpCode: Int?, errorMsg: String?): Boolean {
        val msg = (errorMsg ?: "").trim().lowercase()
        // A match needs a 401 and trimmed, lowercased text containing one of the listed phrases. A
        // null code or message gives false.
        val isAccountNotFound = httpCode == 401 && (
            msg.contains("یافت نشد") ||
            msg.contains("not found") ||
            msg.contains("کاربر یافت نشد")
        )
        return isAccountNotFound
    }

    fun extractExitMessage(errorMsg: String?): String =
        errorMsg?.takeIf { it.isNotBlank() }
            ?: "نشست شما منقضی شده است. لطفاً مجدداً وارد حساب کاربری خود شوید."
}
