/*
 * Renders one trip row in a lazy list. It converts the stored TravelDoc to a TripItem, builds the
 * forward and return route actions, and shows a TripCard followed by a 10 dp gap.
 */
package com.cynevex.app.presentation.ui.trip

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TripItemContent(
    private val items: List<TravelDoc>,
    private val context: android.content.Context,
    private val onRepeat: (String) -> Unit,
    private val onTripClick: (String) -> Unit
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val doc = items[index]
        // Keying remember on doc reruns the conversion only when a different document appears at
        // this position.
        val mapped = androidx.compose.runtime.remember(doc) { doc.toTripItem() }
        // Keying on mapped, context and onRepeat keeps the same action instance across
        // recompositions, so TripCard receives stable lambdas until one of those values changes.
        val onOpenRoute = androidx.compose.runtime.remember(mapped, context, onRepeat) {
            com.cynevex.app.presentation.ui.trip.OpenRouteAction(mapped, context, onRepeat)
        }
        val onReturnRoute = androidx.compose.runtime.remember(mapped, context, onRepeat) {
            com.cynevex.app.presentation.ui.trip.ReturnRouteAction(mapped, context, onRepeat)
        }
        TripCard(mapped, onOpenRoute, onReturnRoute, onTripClick)
        Spacer(modifier = Modifier.height(10.dp))
    }
}
