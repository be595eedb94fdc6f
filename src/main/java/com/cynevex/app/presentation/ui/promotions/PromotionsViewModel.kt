/*
 * Loads the user's discount codes on creation and again on each getDiscountCodes call, keeping
 * loading, list and error in one immutable state. Each call first raises isLoading, then replaces
 * the state with either the fetched list or an error text.
 */
package com.cynevex.app.presentation.ui.promotions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PromotionsViewModel(
    private val repository: PromotionsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(PromotionsUiState())
    val uiState: StateFlow<PromotionsUiState> = _uiState.asStateFlow()

    init {
        getDiscountCodes()
    }
    fun getDiscountCodes() {
        viewModelScope.launch {
            // The previous list and error stay visible until the response arrives.
            _uiState.value = _uiState.value.copy(isLoading = true)

            try {
                val response = repository.getMyDiscountCodes()

                // The list is used only when the status is successful and the body is non-null.
                // Otherwise a fixed error is set and the earlier list is kept.
                if (response.isSuccessful && response.body() != null) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        discounts = response.body()!!.data,
                        error = null
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = "خطا در دریافت کدهای تخفیف"
                    )
                }

            } catch (e: Exception) {
                // A thrown exception, such as a network failure, ends loading and puts its message
                // into error.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message
                )
            }
        }
    }
}
