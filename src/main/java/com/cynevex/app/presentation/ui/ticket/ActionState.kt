/*
 * Sealed states for an action: idle, loading, success, or an error message.
 */
package com.cynevex.app.presentation.ui.ticket

sealed class ActionState {
    object Idle : ActionState()
    object Loading : ActionState()
    object Success : ActionState()
    data class Error(val message: String) : ActionState()
}
