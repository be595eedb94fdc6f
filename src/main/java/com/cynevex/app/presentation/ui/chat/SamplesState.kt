/*
 * Three states: loading, success, or failure carrying an error message.
 */
package com.cynevex.app.presentation.ui.chat

sealed class SamplesState {
    object Loading : SamplesState()
    object Success : SamplesState()
    data class Fail(val message: String) : SamplesState()
}
