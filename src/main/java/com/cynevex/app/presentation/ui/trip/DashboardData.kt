/*
 * Wraps the dashboard statistics, and stats stays null when the payload leaves it out.
 */
package com.cynevex.app.presentation.ui.trip

data class DashboardData(
    val stats: Stats?
)
