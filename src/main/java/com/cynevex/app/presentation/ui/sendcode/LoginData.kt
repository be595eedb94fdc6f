/*
 * Holds a token pair, a role string and a nullable status value.
 */
package com.cynevex.app.presentation.ui.sendcode

data class LoginData(
    val tokens: Tokens,
    val role: String,
    val status: String?
)
