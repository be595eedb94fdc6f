package com.cynevex.app.presentation.ui.travelstatus

import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import kotlin.math.max

// Helpers of the travel status screen for image URLs, driver names and fitting the map to trip points.

private fun buildSafeImageUrl(path: String?): String? {
    val clean = path?.trim()?.takeIf { it.isNotBlank() } ?: return null

    // Paths without one of these prefixes get exactly one leading slash, so "//img/a.png" becomes
    // "/img/a.png".
    val normalized = when {
        clean.startsWith("content://") -> clean
        clean.startsWith("http://") -> clean
        clean.startsWith("https://") -> clean
        else -> "/" + clean.trimStart('/')
    }

    // Only spaces are encoded.
    return normalized.replace(" ", "%20")
}

private fun fitMapToTravelBounds(
    view: MapView,
    lat1: Double?,
    lng1: Double?,
    lat2: Double?,
    lng2: Double?,
    lat3: Double?,
    lng3: Double?
) {
    val points = ArrayList<LatLng>()
    if (lat1 != null && lng1 != null) {
        points.add(LatLng(lat1, lng1))
    }
    if (lat2 != null && lng2 != null) {
        points.add(LatLng(lat2, lng2))
    }
    if (lat3 != null && lng3 != null) {
        points.add(LatLng(lat3, lng3))
    }
    if (points.isEmpty()) {
        return
    }
    // A single point has no span, so a fixed close zoom is used.
    if (points.size == 1) {
        view.moveCamera(points.first(), 0.5f)
        view.setZoom(15.0f, 0.5f)
        return
    }
    val minLat = points.minOf { it.latitude }
    val maxLat = points.maxOf { it.latitude }
    val minLng = points.minOf { it.longitude }
    val maxLng = points.maxOf { it.longitude }
    // The latitude span is kept apart because the center offset uses only it; latitudes 35.0 and
    // 35.4 give a center latitude of 35.2 - 0.14 = 35.06.
    val latSpan = maxLat - minLat
    val span = max(latSpan, maxLng - minLng)
    // Wider spans get a smaller zoom level
    val zoom = when {
        // Bounds are exclusive, so a span of exactly 1.0 gets 9.0f and 0.3 gets 10.0f.
        span > 5.0 -> 5.0f
        span > 2.0 -> 7.0f
        span > 1.0 -> 8.0f
        span > 0.5 -> 9.0f
        span > 0.2 -> 10.0f
        span > 0.1 -> 11.0f
        span > 0.05 -> 12.0f
        span > 0.02 -> 12.5f
        span > 0.01 -> 13.0f
        else -> 14.0f
    }
    // The center is moved down by part of the latitude span
    view.moveCamera(LatLng((minLat + maxLat) / 2 - latSpan * 0.35, (minLng + maxLng) / 2), 0.5f)
    view.setZoom(zoom, 0.5f)
}

private fun getDriverDisplayName(firstName: String?, lastName: String?, showFullName: Boolean): String {
    val first = (firstName ?: "").trim()
    val last = (lastName ?: "").trim()
    if (showFullName) {
        val fullName = "$first $last".trim()
        if (fullName.isNotBlank()) {
            return fullName
        }
    } else {
        val firstInitial = first.firstOrNull()?.toString() ?: ""
        val lastInitial = last.firstOrNull()?.toString() ?: ""
        if (firstInitial.isNotBlank() && lastInitial.isNotBlank()) {
            return "$firstInitial.$lastInitial"
        }
        if (firstInitial.isNotBlank()) {
            return firstInitial
        }
        if (lastInitial.isNotBlank()) {
            return lastInitial
        }
    }
    // Used when every name part is empty or blank.
    return "\u0631\u0627\u0646\u0646\u062f\u0647"
}
