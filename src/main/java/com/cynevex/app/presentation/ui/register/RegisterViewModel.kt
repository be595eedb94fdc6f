/*
 * Holds the register submission as a RegisterState flow. submitProfile moves it to Loading, splits
 * the full name, awaits editProfile and ends in Success or Error; resetState returns it to Idle.
 */
package com.cynevex.app.presentation.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.presentation.ui.login.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Sends the register form through UserRepository.editProfile.
 */
class RegisterViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _state = MutableStateFlow<RegisterState>(RegisterState.Idle)
    val state: StateFlow<RegisterState> = _state.asStateFlow()

    fun resetState() {
        _state.value = RegisterState.Idle
    }

    fun submitProfile(fullName: String, birthDate: String, showFullName: Boolean) {
        viewModelScope.launch {
            _state.value = RegisterState.Loading

            // The first word is the first name and the rest the last name.
            val parts = fullName.trim().split(Regex("\\s+"), limit = 2)
            // For example, "  one  two three " trims and splits into "one" and "two three". A
            // single word gives an empty last name, and blank input gives an empty first name too.
            val result = userRepository.editProfile(
                firstName = parts[0],
                lastName = parts.getOrElse(1) { "" },
                birthDate = birthDate,
                showFullName = showFullName
            )
            // A failure without a message falls back to the fixed Persian text.
            _state.value = result.fold(
                onSuccess = { RegisterState.Success },
                onFailure = { error ->
                    RegisterState.Error(error.message ?: "خطا در ویرایش پروفایل")
                }
            )
        }
    }
}
