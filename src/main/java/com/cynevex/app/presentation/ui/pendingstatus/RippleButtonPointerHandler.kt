/*
 * Opens a pointer event scope and hands every event to rippleGesture, whose loop never exits on
 * its own, so this suspends until its coroutine is cancelled.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.rippleButtonPointerHandler(
    scope: CoroutineScope,
    isPressed: MutableState<Boolean>,
    progress: Animatable<Float, AnimationVector1D>,
    holdDuration: Int,
    onClick: () -> Unit
) {
    awaitPointerEventScope {
        rippleGesture(scope, isPressed, progress, holdDuration, onClick)
    }
}
