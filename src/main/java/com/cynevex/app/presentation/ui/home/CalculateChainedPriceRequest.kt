/*
 * Wraps the RoutePoint list that is sent when asking for a chained price.
 */
package com.cynevex.app.presentation.ui.home

data class CalculateChainedPriceRequest(
    val points: List<RoutePoint>
)
