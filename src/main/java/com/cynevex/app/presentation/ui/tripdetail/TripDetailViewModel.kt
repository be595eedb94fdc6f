/*
 * Loads one trip by the id from its navigation route and turns the response into display-ready
 * state for a trip detail screen. Creating the ViewModel starts the load. The trip fetch fills the
 * date, price, driver and route fields, then one extra request per point id fills the positive and
 * negative point lists. All results reach a single StateFlow through atomic updates, while a fetch
 * failure is sent once as a toast effect. Helpers convert times to the Tehran zone, digits to
 * Persian and image paths to full URLs.
 */
package com.cynevex.app.presentation.ui.tripdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.cynevex.app.data.repository.ApiResult
import com.cynevex.app.data.repository.ApiServiceRepository
import com.cynevex.app.data.remote.dto.travel.LocationDto
import com.cynevex.app.presentation.component.convertIsoToPersian
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.navigation.TripDetail
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * A region zone rather than a fixed offset, so conversions follow that zone's rules.
 */
private val IRAN_ZONE: ZoneId = ZoneId.of("Asia/Tehran")

class TripDetailViewModel(
    private val repository: ApiServiceRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    // Decoded from saved state once, at construction; its tripId is the only argument the loads
    // below use.
    val travelArgs: TripDetail = savedStateHandle.toRoute<TripDetail>()

    private var _uiState = MutableStateFlow(TripDetailUiState())
    val uiState: StateFlow<TripDetailUiState> = _uiState.asStateFlow()

    // With no replay or buffer, an effect emitted while nothing collects is dropped, and emit
    // waits for any active collectors.
    private val _effect = MutableSharedFlow<Effects>()
    val effect: SharedFlow<Effects> = _effect.asSharedFlow()

    init {
        // Loading starts as soon as the ViewModel exists, so collectors first see the default
        // state.
        loadTravelData()
    }

    // Relative paths are resolved against the media host.
    private fun buildImageUrl(imagePath: String?): String {
        // Null or empty paths yield an empty string instead of a URL.
        if (imagePath.isNullOrEmpty()) return ""
        // Absolute URLs pass through unchanged; otherwise slashes are trimmed on both sides, so
        // "/img/a.png" joins the host with exactly one slash.
        return if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
            imagePath
        } else {
            "${"https://media.example/".trimEnd('/')}/${imagePath.trimStart('/')}"
        }
    }

    // Converts an ISO 8601 timestamp to Iran time and returns HH:mm with leading zeros.
    private fun extractTimeWithIranZone(isoTimestamp: String): String {
        if (isoTimestamp.isEmpty()) return "--:--"
        return try {
            // Parsing needs an explicit offset or Z, so a timestamp without one throws and falls
            // back to the placeholder; 05:30Z becomes 09:00 when the zone's offset is +03:30.
            val instant = OffsetDateTime.parse(isoTimestamp)
                .atZoneSameInstant(IRAN_ZONE)
            // Force HH:mm so minutes like 9 become 09
            "%02d:%02d".format(instant.hour, instant.minute)
        } catch (e: Exception) {
            "--:--"
        }
    }

    // Returns display string based on showfullName flag
    private fun getDriverDisplayName(firstName: String?, lastName: String?, showFullName: Boolean): String {
        val first = firstName?.trim().orEmpty()
        val last = lastName?.trim().orEmpty()
        // Full-name mode joins the trimmed parts and falls back to a fixed text when both are
        // empty.
        return if (showFullName) {
            "$first $last".trim().ifBlank { "محمل" }
        } else {
            val f = first.firstOrNull()?.toString().orEmpty()
            val l = last.firstOrNull()?.toString().orEmpty()
            // Short mode uses initials: "Ali" and "Rezaei" give "A.R", and a single present name
            // gives just its initial.
            when {
                f.isNotBlank() && l.isNotBlank() -> "$f.$l"
                f.isNotBlank() -> f
                l.isNotBlank() -> l
                else -> "محمل"
            }
        }
    }

    private fun loadTravelData() {
        viewModelScope.launch {
            when (val result = repository.getTravelById(travelArgs.tripId)) {
                is ApiResult.Success -> {
                    val item = result.data
                    // Point lookups are launched before the state update below, each in its own
                    // coroutine, and update keeps their list additions and these field changes
                    // from overwriting each other.
                    getPointsDetails(item?.points)
                    // Missing data falls back field by field: price becomes 0, score "0", a null
                    // driver means the full name is shown, and a null origin becomes zero
                    // coordinates with a fixed address text; finalPrice and discountPercent stay
                    // null.
                    _uiState.update { currentState ->
                        currentState.copy(
                            date = convertIsoToPersian(item?.createdAt.orEmpty()).toPersianDigit().ifEmpty { "----" },
                            time = extractTimeWithIranZone(item?.createdAt.orEmpty()).toPersianDigit(),
                            cost = (item?.price ?: 0L).toPersianPrice.toPersianDigit(),
                            finalPrice = item?.priceWithDiscount?.toPersianPrice?.toPersianDigit(),
                            discountPercent = item?.discount?.discountPercent,
                            driverName = getDriverDisplayName(
                                item?.driverSnapshot?.firstName.orEmpty(),
                                item?.driverSnapshot?.lastName.orEmpty(),
                                item?.driver?.showfullName ?: true
                            ),
                            driverPhoto = buildImageUrl(item?.driver?.image?.path),
                            carType = "${item?.carSnapshot?.carModel.orEmpty()} ${item?.carSnapshot?.carColor.orEmpty()}".trim().toPersianDigit().ifEmpty { "بدون اطلاعات" },
                            tripScore = (item?.point?.toString() ?: "0").toPersianDigit(),
                            description = item?.description.orEmpty(),
                            driverFirstName = item?.driverSnapshot?.firstName.orEmpty(),
                            driverLastName = item?.driverSnapshot?.lastName.orEmpty(),
                            showFullName = item?.driver?.showfullName ?: true,
                            origin = item?.origin ?: LocationDto(lat = 0.0, lng = 0.0, address = "نامشخص"),
                            destinations = item?.destinations?.map {
                                // Coordinates are copied as they are, while a null address gets
                                // the same fixed text as the origin.
                                LocationDto(lat = it.lat, lng = it.lng, address = it.address ?: "نامشخص")
                            } ?: emptyList(),
                            status = item?.status
                        )
                    }
                }
                is ApiResult.Error -> {
                    // On failure the state is left unchanged, so the screen keeps its defaults.
                    _effect.emit(Effects.ShowToast("خطا در دریافت اطلاعات"))
                }
            }
        }
    }

    // Because this is public, calling it again appends the same names again; the lists grow with
    // every successful lookup.
    fun getPointsDetails(ids: List<String>?) {
        if (!ids.isNullOrEmpty()) {
            // Requests run concurrently, so names land in completion order rather than id order,
            // and duplicate ids add duplicate names.
            ids.forEach { id ->
                viewModelScope.launch {
                    when (val res = repository.getPointDetails(id)) {
                        is ApiResult.Success -> {
                            // Null data and errors are ignored, so a failed lookup simply leaves
                            // that point out.
                            res.data?.let { point ->
                                _uiState.update { currentState ->
                                    if (point.positive) {
                                        currentState.copy(
                                            positivePoints = currentState.positivePoints + point.name
                                        )
                                    } else {
                                        currentState.copy(
                                            negativePoints = currentState.negativePoints + point.name
                                        )
                                    }
                                }
                            }
                        }
                        is ApiResult.Error -> { }
                    }
                }
            }
        }
    }

    // One-shot events, kept apart from uiState so they are not replayed to new collectors the way
    // state is.
    sealed class Effects {
        data class ShowToast(val message: String) : Effects()
    }
}
