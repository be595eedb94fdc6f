/*
 * Polls the user's profile every five seconds while the status is pending or rejected, and
 * publishes status, rejection reason, checking flag and error through a StateFlow.
 * startCheckingProfile sets the status and launches at most one polling coroutine. Each round
 * calls checkProfileOnce, which maps the server status and stops polling once that status is no
 * longer pending. A failed request only sets errorMessage, so polling goes on.
 */
package com.cynevex.app.presentation.ui.pending

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynevex.app.presentation.ui.login.UserRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PendingViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Only this class writes the state, and every update copies the current value so that fields
     * it does not touch carry over.
     */
    private val _uiState = MutableStateFlow(PendingUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Null when nothing is polling, and checked so that a second loop is not launched.
     */
    private var pollingJob: Job? = null

    /**
     * یک بار فراخوانی می‌کند و وضعیت/دلیل رد را بروزرسانی می‌کند.
     */
    private suspend fun checkProfileOnce() {
        _uiState.value = _uiState.value.copy(isChecking = true, errorMessage = null)

        val result = userRepository.getMyProfile()
        // On failure the status stays as it was, and the loop tries again after the delay.
        if (result.isFailure) {
            _uiState.value = _uiState.value.copy(
                isChecking = false, errorMessage = result.exceptionOrNull()?.message
            )
            return
        }

        val data = result.getOrNull()?.data
        android.util.Log.d("PendingViewModel", "Profile data: $data")
        android.util.Log.d("PendingViewModel", "reject_description: ${data?.reject_description}")
        // A missing status counts as pending. For example, " Accepted " becomes "accepted", while
        // any value not matched below falls to PENDING.
        val raw = data?.status?.trim()?.lowercase() ?: "pending"
        val newStatus = when (raw) {
            "accepted"   -> ProfileStatus.ACCEPTED
            "incomplete" -> ProfileStatus.INCOMPLETE
            "rejected"   -> ProfileStatus.REJECTED
            else         -> ProfileStatus.PENDING
        }

        val reason = if (newStatus == ProfileStatus.REJECTED) {
            data?.reject_description ?: "دلیل مشخص نشده است"
        } else {
            ""
        }

        _uiState.value = _uiState.value.copy(
            status = newStatus,
            rejectReason = reason,
            isChecking = false,
            errorMessage = null
        )

        // فقط وقتی واقعاً هنوز در حال بررسی است، پولینگ را ادامه بده
        if (newStatus != ProfileStatus.PENDING) {
            // This runs inside the polling coroutine, so cancelling it makes the following delay
            // throw and the loop ends after this round. A REJECTED result also stops polling here.
            stopChecking()
        }
    }

    fun startCheckingProfile(initialStatus: ProfileStatus) {
        // The status is shown at once, before any check has run.
        _uiState.value = _uiState.value.copy(status = initialStatus)

        // ✅ اگر دیگر «در حال بررسی» و «رد شده» نیستیم، دیگر چک نکن
        if (initialStatus != ProfileStatus.PENDING && initialStatus != ProfileStatus.REJECTED) {
            // اگر از قبل در حال پولینگ است، متوقفش کن
            stopChecking()
            return
        }

        // اگر پولینگ قبلی زنده است، جدید شروع نکن
        if (pollingJob?.isActive == true) return

        // Launched in viewModelScope, so the loop also ends when the ViewModel is cleared. The
        // first check runs immediately and the wait comes after it.
        pollingJob = viewModelScope.launch {
            while (isActive) {
                checkProfileOnce()
                delay(5000)
            }
        }
    }


    private fun stopChecking() {
        pollingJob?.cancel()
        pollingJob = null
    }

    override fun onCleared() {
        super.onCleared()
        stopChecking()
    }
}
