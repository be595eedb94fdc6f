/*
 * Holds the editable profile screen state and drives its load and save round trips through the
 * repository. A single MutableStateFlow of MyProfileUiState is the only state. onEvents is the one
 * public entry: it turns field edits into copies of that state, and it runs the load, the full
 * save and the name-visibility save as coroutines on viewModelScope. One-shot results such as
 * toasts and navigation go out through a separate SharedFlow, so a new collector does not get them
 * again the way it gets uiState. Loading starts from init, so the profile is requested as soon as
 * the ViewModel is created.
 */
package com.cynevex.app.presentation.ui.myprofile

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.repository.ApiResult
import com.cynevex.app.data.repository.ApiServiceRepository
import com.cynevex.app.presentation.component.extractDate
import com.cynevex.app.presentation.component.toEnglishDigit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyProfileViewModel(private val repository: ApiServiceRepository) : ViewModel() {

    private var _uiState = MutableStateFlow(MyProfileUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * With no replay and no buffer, emit suspends until the current collectors take the value. An
     * effect emitted while nothing is collecting is dropped.
     */
    private val _effect = MutableSharedFlow<Effects>()
    val effect = _effect.asSharedFlow()

    init {
        onEvents(Events.GetProfile)
    }

    private fun getProfile() {
        viewModelScope.launch {
            val result = repository.getMyProfile()
            when (result) {
                is ApiResult.Success -> {
                    // A success with null data leaves the state as it was and shows no message.
                    result.data?.let { data ->
                        val name = data.firstName ?: ""
                        val family = data.lastName ?: ""
                        val finalFamily = family.trim()
                        val finalName = name.trim()
                        // Built from the trimmed parts while the state keeps the untrimmed ones,
                        // so " Sara " and "Amini " give "Sara.Amini".
                        val managerName = finalName + "." + finalFamily
                        // The state stores the inverse of the server flag, and both save paths
                        // invert it back before sending.
                        val hide = data.showFullName.not()
                        _uiState.update {
                            it.copy(
                                firstName = name,
                                lastName = family,
                                nameAbbreviate = managerName,
                                phone = data.mobile ?: "",
                                birthDate = extractDate(data.birth_date),
                                hideFullName = hide
                            )
                        }
                    }
                }

                is ApiResult.Error -> {
                    _effect.emit(Effects.ShowToast(message = "مشکل در دریافت اطلاعات"))
                }
            }
        }
    }

    @Stable
    sealed class Events {
        data object GetProfile : Events()
        data class UpdateFirstName(val firstName: String) : Events()
        data class UpdateLastName(val lastName: String) : Events()
        data class UpdatePhone(val phone: String) : Events()
        data class UpdateHideName(val hideIt: Boolean) : Events()
        data class UpdateBirthDate(val birthDate: String) : Events()
        data object UpdateProfile : Events()
        data object SendFullNameState : Events()
    }

    private fun sendFullNameState() {
        // Set before the launch so the busy flag is up at once. The coroutine clears it after
        // either result.
        _uiState.update { it.copy(isUpdating = true) }
        viewModelScope.launch {
            // Only the visibility flag is passed here, and the other fields of the state are not
            // sent.
            val result = repository.editMyProfile(
                showFullName = uiState.value.hideFullName.not()
            )
            when (result) {
                is ApiResult.Success -> {
                    _effect.emit(Effects.ShowToast(message = "اطلاعات با موفقیت ذخیره شد"))
                }

                is ApiResult.Error -> {
                    _effect.emit(Effects.ShowToast(message = "اشکال در ذخیره اطلاعات"))
                }
            }
            _uiState.update { it.copy(isUpdating = false) }
        }
    }

    private fun updateProfile() {
        _uiState.update { it.copy(isUpdating = true) }
        // Both checks run even when the first fails, so each empty field gets its own message. A
        // field that passes has its earlier message cleared to an empty string.
        val firstNameError =
            if (uiState.value.firstName.isEmpty()) {
                _uiState.update {
                    it.copy(firstNameError = "نام نمی‌تواند خالی باشد")
                }
                true
            } else {
                _uiState.update {
                    it.copy(firstNameError = "")
                }
                false
            }
        val lastNameError =
            if (uiState.value.lastName.isEmpty()) {
                _uiState.update {
                    it.copy(lastNameError = "نام خانوادگی نمی‌تواند خالی باشد")
                }
                true
            } else {
                _uiState.update {
                    it.copy(lastNameError = "")
                }
                false
            }
        // Returning here must also drop isUpdating, since no coroutine will run to clear it.
        if (firstNameError || lastNameError) {
            _uiState.update { it.copy(isUpdating = false) }
            return
        }
        viewModelScope.launch {
            val result = repository.editMyProfile(
                firstName = uiState.value.firstName,
                lastName = uiState.value.lastName,
                phone = uiState.value.phone.toEnglishDigit(),
                showFullName = uiState.value.hideFullName.not(),
                birthDate = uiState.value.birthDate
            )
            when (result) {
                is ApiResult.Success -> {
                    _effect.emit(Effects.ShowToast(message = "اطلاعات با موفقیت ذخیره شد"))
                    // Emitted after the toast, so a collector sees the message before it is sent
                    // on.
                    _effect.emit(Effects.GoToPending)
                }

                is ApiResult.Error -> {
                    _effect.emit(Effects.ShowToast(message = "اشکال در ذخیره اطلاعات"))
                }
            }
            // Runs after either branch, so the busy flag clears whether the save succeeded or
            // failed.
            _uiState.update { it.copy(isUpdating = false) }
        }
    }

    @Stable
    sealed class Effects {
        data class ShowToast(val message: String) : Effects()
        object GoToPending : Effects()
    }

    /**
     * Every UI action enters here. Name, phone and visibility edits also turn on activeSendButton,
     * while a birth date change only replaces the date.
     */
    fun onEvents(event: Events) {
        when (event) {
            is Events.GetProfile -> getProfile()
            is Events.UpdateFirstName -> {
                _uiState.update {
                    it.copy(
                        activeSendButton = true,
                        firstName = event.firstName
                    )
                }
            }

            is Events.UpdateLastName -> {
                _uiState.update {
                    it.copy(
                        activeSendButton = true,
                        lastName = event.lastName
                    )
                }
            }

            is Events.UpdatePhone -> {
                _uiState.update {
                    it.copy(
                        activeSendButton = true,
                        phone = event.phone
                    )
                }
            }

            is Events.UpdateProfile -> updateProfile()
            is Events.UpdateBirthDate -> {
                _uiState.update {
                    it.copy(
                        birthDate = event.birthDate
                    )
                }
            }

            is Events.UpdateHideName -> {
                _uiState.update {
                    it.copy(
                        hideFullName = event.hideIt,
                        activeSendButton = true
                    )
                }
            }

            is Events.SendFullNameState -> sendFullNameState()
        }
    }
}
