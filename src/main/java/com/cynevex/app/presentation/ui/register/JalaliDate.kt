package com.cynevex.app.presentation.ui.register

/**
 * A date in the Jalali (Persian) calendar; month and day count from 1.
 */
data class JalaliDate(val year: Int, val month: Int, val day: Int)
