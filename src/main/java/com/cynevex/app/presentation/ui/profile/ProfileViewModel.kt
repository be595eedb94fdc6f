/*
 * Runs the profile screen. On creation it fetches the signed-in user's profile and publishes a
 * display name in uiState. Failed fetches, apart from 403, send one-off toast effects. Logout goes
 * through userRepository: isLoggingOut blocks overlapping calls, and logoutError keeps the failure
 * text until clearError resets it.
 */
package com.cynevex.app.presentation.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.repository.ApiResult
import com.cynevex.app.data.repository.ApiServiceRepository
import com.cynevex.app.presentation.ui.login.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val repository: ApiServiceRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    sealed class ProfileEffects {
        data class ShowToast(val message: String) : ProfileEffects()
    }

    /**
     * This flow has no replay or buffer, so a toast emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val _effect = MutableSharedFlow<ProfileEffects>()
    val effect: SharedFlow<ProfileEffects> = _effect.asSharedFlow()

    init {
        getProfile()
    }

    private val _isLoggingOut = MutableStateFlow(false)
    val isLoggingOut: StateFlow<Boolean> = _isLoggingOut.asStateFlow()

    private val _logoutError = MutableStateFlow<String?>(null)
    val logoutError: StateFlow<String?> = _logoutError.asStateFlow()

    fun clearError() {
        _logoutError.value = null
    }

    fun getProfile() {
        viewModelScope.launch {
            when (val response = repository.getMyProfile()) {
                is ApiResult.Success -> {
                    // A success that carries null data leaves the state unchanged and shows no
                    // toast.
                    val profile = response.data ?: return@launch
                    // When the full name is hidden, only the initials are kept: firstName "Jo" and
                    // lastName "Lee" give "J . L", and a missing name part becomes an empty
                    // initial.
                    val displayName = if (profile.showFullName) {
                        "${profile.firstName} ${profile.lastName}"
                    } else {
                        "${profile.firstName?.firstOrNull() ?: ""} . ${profile.lastName?.firstOrNull() ?: ""}"
                    }

                    _uiState.update {
                        it.copy(username = displayName)
                    }
                }

                is ApiResult.Error -> {
                    // A 403 is ignored silently; other errors show a toast
                    if (response.code != 403) {
                        // A fixed localized message is sent; the error's own details are not
                        // shown.
                        _effect.emit(ProfileEffects.ShowToast("مشکل در دریافت اطلاعات"))
                    }
                }
            }
        }
    }

    fun logout(onSuccess: () -> Unit) {
        // The flag is read before launching, so a second logout call while one is running does
        // nothing.
        if (_isLoggingOut.value) return

        viewModelScope.launch {
            _isLoggingOut.value = true
            // An earlier error is cleared so the UI does not show stale text during the new
            // attempt.
            _logoutError.value = null

            val result = userRepository.logout()
            result.onSuccess {
                _isLoggingOut.value = false
                // The flag is reset before the callback runs, so any follow-up work sees the
                // logout as finished.
                onSuccess()
            }.onFailure { throwable ->
                _isLoggingOut.value = false
                // A fixed localized message is used when the throwable has no message.
                _logoutError.value =
                    throwable.message ?: "خطا در خروج از حساب"
            }
        }
    }
}
