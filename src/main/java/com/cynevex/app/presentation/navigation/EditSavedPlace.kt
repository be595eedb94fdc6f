/*
 * Serializable navigation route that opens the edit-place screen and carries an integer placeId.
 */
package com.cynevex.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class EditSavedPlace(
    val placeId: Int
)
