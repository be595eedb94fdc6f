/*
 * Passes the prefill trip's origin coordinates to fetchAddress, returning its LocationInfo.
 */
package com.cynevex.app.presentation.ui.home

suspend fun HomeViewModel.fetchPrefillOriginAddress(prefillData: PrefillTripData): LocationInfo {
    return fetchAddress(prefillData.originLat, prefillData.originLng)
}
