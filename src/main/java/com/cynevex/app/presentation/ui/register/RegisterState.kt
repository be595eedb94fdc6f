package com.cynevex.app.presentation.ui.register

/**
 * States of the profile submission on the register screen.
 */
sealed class RegisterState {
    object Idle : RegisterState()
    object Loading : RegisterState()
    object Success : RegisterState()
    data class Error(val message: String) : RegisterState()
}
