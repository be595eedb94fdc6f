/*
 * Wraps the compose rule with the steps the place and trip tests repeat. These are waiting for a
 * text and tapping its first match, and opening a profile-menu row from home. It also taps a point
 * on the map view found in the activity's view tree.
 */
package com.cynevex.app.places

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.cynevex.app.MainActivity
import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import com.cynevex.app.waitFor
import com.cynevex.app.shown
import com.cynevex.app.homeShown

/** Reaching the screens as a user does: through home's profile button and the profile menu. */
class AppUi(private val compose: AndroidComposeTestRule<*, MainActivity>) {
    fun shown(text: String, substring: Boolean = false) = compose.shown(text, substring)

    fun waitFor(text: String, substring: Boolean = false) = compose.waitFor(text, substring)

    /**
     * Clicks the first match, since the same text may appear on more than one node.
     */
    fun click(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    fun openMenu(item: String) {
        compose.homeShown()
        compose.onAllNodesWithContentDescription("Home").onFirst().performClick()
        click(item)
    }

    /** Taps the full-screen map, as a finger would, at the given point. */
    fun tapMap(lat: Double, lng: Double) {
        // Waits up to 15 seconds for a usable map view, then taps it on the UI thread as a user's
        // click at that point.
        compose.waitUntil(15_000) { mapView() != null }
        compose.runOnUiThread { mapView()!!.clickMapByUser(LatLng(lat, lng)) }
    }

    private fun mapView(): MapView? {
        var found: MapView? = null
        // The view tree is searched on the UI thread, and the result comes back through the
        // captured variable.
        compose.runOnUiThread { found = find(compose.activity.window.decorView) }
        return found
    }

    /**
     * Depth-first, and the first match wins. A map view that is disabled or not attached is passed
     * over, and the search goes on through later children.
     */
    private fun find(v: View): MapView? = when {
        v is MapView && v.isEnabled && v.isAttachedToWindow -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
}
