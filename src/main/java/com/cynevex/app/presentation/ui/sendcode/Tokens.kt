/*
 * Immutable pair of access and refresh token strings, carried inside LoginData.
 */
package com.cynevex.app.presentation.ui.sendcode

data class Tokens(
    val accessToken: String,
    val refreshToken: String
)
