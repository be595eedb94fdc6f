/*
 * Passes the prefill trip's destination coordinates to fetchAddress, returning its LocationInfo.
 */
package com.cynevex.app.presentation.ui.home

suspend fun HomeViewModel.fetchPrefillDestinationAddress(prefillData: PrefillTripData): LocationInfo {
    return fetchAddress(prefillData.destLat, prefillData.destLng)
}
