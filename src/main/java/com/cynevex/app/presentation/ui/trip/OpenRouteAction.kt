/*
 * Builds trip prefill data from a trip's origin and its destinations in their stored order,
 * serializes it to JSON with Gson, URI-encodes it and passes the string to onRepeat. If any
 * coordinate is missing, it shows a short toast and returns without calling onRepeat.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.Gson

internal class OpenRouteAction(
    private val mapped: com.cynevex.app.presentation.ui.trip.TripItem,
    private val context: android.content.Context,
    private val onRepeat: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val originLat = mapped.origin.lat
        val originLng = mapped.origin.lng
        if (originLat == null || originLng == null) {
            android.widget.Toast.makeText(context, "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0645\u0628\u062f\u0623 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        val destPrefill = mapped.destinations.map { dest ->
            if (dest.lat == null || dest.lng == null) {
                android.widget.Toast.makeText(context, "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0628\u0631\u062e\u06cc \u0645\u0642\u0635\u062f\u0647\u0627 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f", android.widget.Toast.LENGTH_SHORT).show()
                // Because map is inline, this return leaves invoke itself and not just the lambda,
                // so one destination without coordinates cancels the whole action.
                return
            }
            com.cynevex.app.presentation.ui.home.DestinationPoint(dest.lat!!, dest.lng!!, dest.address)
        }
        val prefill = com.cynevex.app.presentation.ui.home.PrefillTripData(
            originLat = originLat, originLng = originLng,
            destinations = destPrefill
        )
        // Uri.encode escapes characters such as braces and quotes so that the JSON can sit inside
        // a URI string.
        val json = android.net.Uri.encode(Gson().toJson(prefill))
        onRepeat(json)
    }
}
