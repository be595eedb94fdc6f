/*
 * Passes a destination point's lat and long to fetchAddress, returning its LocationInfo.
 */
package com.cynevex.app.presentation.ui.home

suspend fun HomeViewModel.fetchDestinationAddress(dest: DestinationPoint): LocationInfo {
    return fetchAddress(dest.lat, dest.long)
}
