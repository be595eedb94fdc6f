/*
 * Distance given in two forms, as fractional kilometres and as whole metres.
 */
package com.cynevex.app.presentation.ui.home

data class CalculatePriceDistance(
    val km: Double,
    val meter: Int
)
