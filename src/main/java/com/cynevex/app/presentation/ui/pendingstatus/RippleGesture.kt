/*
 * Runs a press-and-hold loop: a press starts a progress animation lasting holdDuration ms that
 * fires onClick when it finishes, and releasing earlier cancels it. Either way progress snaps to
 * zero on release, and isPressed is true for the length of the hold.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun AwaitPointerEventScope.rippleGesture(
    scope: CoroutineScope,
    isPressed: MutableState<Boolean>,
    progress: Animatable<Float, AnimationVector1D>,
    holdDuration: Int,
    onClick: () -> Unit
) {
    while (true) {
        val down = awaitPointerEvent()
        // Only events with at least one pressed pointer start a hold; any other event is skipped.
        if (down.changes.firstOrNull { it.pressed } != null) {
            isPressed.value = true
            // Set by the animation once it reaches 1f; read on release to choose between
            // cancelling and a plain reset.
            val completed = Ref.BooleanRef()
            val job: Job = scope.launch {
                rippleHoldProgress(progress, holdDuration, completed, onClick)
            }
            // Wait until no pointer is pressed any more
            var event = down
            while (true) {
                event = awaitPointerEvent()
                if (!event.changes.any { it.pressed }) break
            }
            if (!completed.element) {
                job.cancel()
                scope.launch { resetRippleProgress(progress) }
            } else {
                scope.launch { resetRippleProgressOnRelease(progress) }
            }
            isPressed.value = false
        }
    }
}
