/*
 * Duration given in two forms, as whole seconds and as whole minutes.
 */
package com.cynevex.app.presentation.ui.home

data class CalculatePriceDuration(
    val seconds: Int,
    val minutes: Int
)
