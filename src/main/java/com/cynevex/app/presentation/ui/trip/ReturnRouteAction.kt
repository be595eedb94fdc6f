/*
 * Builds prefill data for the reverse of a trip, which starts at the last destination, goes
 * through the earlier destinations backwards and ends at the original origin. It checks three
 * things in order: that destinations exist, that the last destination has coordinates, and that
 * the origin has coordinates. At the first failure it shows a toast and returns. The result is
 * serialized with Gson, URI-encoded and passed to onRepeat.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.Gson

internal class ReturnRouteAction(
    private val mapped: com.cynevex.app.presentation.ui.trip.TripItem,
    private val context: android.content.Context,
    private val onRepeat: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (mapped.destinations.isEmpty()) {
            android.widget.Toast.makeText(context, "\u0645\u0642\u0635\u062f\u06cc \u0628\u0631\u0627\u06cc \u0628\u0627\u0632\u06af\u0634\u062a \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        // Empty lists have already returned above, so last() cannot throw here.
        val finalDest = mapped.destinations.last()
        val finalLat = finalDest.lat
        val finalLng = finalDest.lng
        if (finalLat == null || finalLng == null) {
            android.widget.Toast.makeText(context, "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0645\u0642\u0635\u062f \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        val originLat = mapped.origin.lat
        val originLng = mapped.origin.lng
        if (originLat == null || originLng == null) {
            android.widget.Toast.makeText(context, "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0645\u0628\u062f\u0623 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        // Start at the last destination, visit the remaining stops in reverse and end at the origin.
        val destPrefill = mutableListOf<com.cynevex.app.presentation.ui.home.DestinationPoint>()
        // The loop starts at size - 2 because the last destination is already the new origin. With
        // three destinations it visits indices 1 then 0. With a single destination the range is
        // empty, so only the origin is added.
        for (i in mapped.destinations.size - 2 downTo 0) {
            val d = mapped.destinations[i]
            // Unlike the forward action, an intermediate stop without coordinates is skipped here
            // instead of cancelling the whole route.
            val dLat = d.lat ?: continue
            val dLng = d.lng ?: continue
            destPrefill.add(com.cynevex.app.presentation.ui.home.DestinationPoint(dLat, dLng, d.address))
        }
        destPrefill.add(com.cynevex.app.presentation.ui.home.DestinationPoint(originLat, originLng, mapped.origin.address))
        val prefill = com.cynevex.app.presentation.ui.home.PrefillTripData(
            originLat = finalLat, originLng = finalLng,
            destinations = destPrefill
        )
        val json = android.net.Uri.encode(Gson().toJson(prefill))
        onRepeat(json)
    }
}
