/*
 * Price payload: a whole-number price plus its distance and duration breakdowns.
 */
package com.cynevex.app.presentation.ui.home

data class CalculatePriceData(
    val price: Long,
    val distance: CalculatePriceDistance,
    val duration: CalculatePriceDuration
)
