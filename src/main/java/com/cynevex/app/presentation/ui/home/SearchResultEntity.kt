package com.cynevex.app.presentation.ui.home

/**
 * A place picked for the route, as the destinations editor lists it under its label.
 */
data class SearchResultEntity(
    val address: String
)
