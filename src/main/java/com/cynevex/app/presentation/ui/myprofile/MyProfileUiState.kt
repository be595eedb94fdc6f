/*
 * Immutable profile screen state in which each field has a default, so MyProfileUiState() builds
 * an empty form with every flag false.
 */
package com.cynevex.app.presentation.ui.myprofile

data class MyProfileUiState(
    val firstName: String = "",
    val firstNameError: String = "",
    val lastName: String = "",
    val lastNameError: String = "",
    val nameAbbreviate: String = "",
    val activeSendButton: Boolean = false,
    val phone: String = "",
    val nationalCode: String = "",
    val birthDate: String = "",
    val isUpdating: Boolean = false,
    val hideFullName: Boolean = false
)
